/*
 * Suspends a coroutine until LiveData emits a value that passes a predicate, then resumes it with
 * that value and stops observing.
 */
package com.ralrivio.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UntilObserver<T>(private val predicate: (T) -> Boolean,
                       private val liveData: LiveData<T>,
                       private val continuation: Continuation<T>): Observer<T> {

    override fun onChanged(value: T) {
        if(predicate(value)) {
            // Detaching before resuming keeps later emissions from resuming the same continuation
            // twice, which fails.
            liveData.removeObserver(this)
            continuation.resume(value)
        }
    }
}
