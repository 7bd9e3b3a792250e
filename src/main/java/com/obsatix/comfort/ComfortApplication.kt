package com.obsatix.comfort

import android.app.Application
import com.obsatix.comfort.util.getAppScope2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Application.launchInAppScope(
    block: CoroutineScope.() -> Unit
) {
    this.runOnIoDispatcher(block)
}

inline fun timeBlock(functionName: String, block: () -> Unit) {
    val start = System.currentTimeMillis()
    block()
    val time = System.currentTimeMillis() - start
}

private fun Application.runOnIoDispatcher(
    block: CoroutineScope.() -> Unit
) {
    // Returns as soon as the job is launched; block runs later on the IO dispatcher in the scope
    // from getAppScope2.
    getAppScope2(this).launch(context = Dispatchers.IO) { block() }
}
