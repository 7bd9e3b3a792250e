/*
 * Coroutine scope on the main thread whose SupervisorJob keeps one failing child from cancelling
 * the others.
 */
package com.obsatix.comfort.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

class AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    fun cancel() {
        // Once cancelled, coroutines launched in this scope start already cancelled.
        coroutineContext.cancel()
        coroutineContext.cancelChildren()
    }
}
