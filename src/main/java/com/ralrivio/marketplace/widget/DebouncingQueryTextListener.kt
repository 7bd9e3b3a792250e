/*
 * Debounces text edits for a query field: each afterTextChanged cancels the pending job and
 * launches a main-dispatcher coroutine that waits debounceMillis, then passes the text, or null
 * when it is empty, to the callback. Registering as a lifecycle observer in init lets ON_DESTROY
 * cancel whichever wait is still pending.
 */
package com.ralrivio.marketplace.widget

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : TextWatcher, LifecycleObserver {
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null
    private var debounceMillis: Long = 400

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        job?.cancel()
    }

    override fun afterTextChanged(editable: Editable?) {
        job?.cancel()
        job = scope.launch {
            editable?.let {
                // Typing 'a' then 'b' within 400 ms cancels the first wait, so only "ab" is
                // delivered, 400 ms after the last change.
                delay(debounceMillis)
                onDebouncingQueryTextChange(
                    if (it.isNotEmpty()) {
                        it.toString()
                    } else {
                        null
                    }
                )
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }
}
