package com.ralrivio.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Await the value of a LiveData until it satisfies predicate.
 * The value is returned as soon as it satisfies predicate.
 * It will wait indefinitely for the value to satisfy predicate.
 */
suspend fun <T> LiveData<T>.awaitUntil(
    // If you don't use postValue, tell caller Dispatchers.Main.immediate
    context: CoroutineContext = Dispatchers.Main.immediate,
    predicate: (T) -> Boolean,
): T =
    withContext(context) {
        // The observer removes itself on the first matching value, so the continuation resumes
        // only once.
        suspendCancellableCoroutine { continuation ->
            val observer =
                object : Observer<T> {
                    override fun onChanged(value: T) {
                        if (predicate(value)) {
                            removeObserver(this)
                            continuation.resume(value)
                        }
                    }
                }
            // observeForever needs the main thread, hence the Main default; any current value is
            // delivered right away.
            observeForever(observer)
            // Detaches the observer on cancel so it isn't kept when nothing ever matches.
            continuation.invokeOnCancellation {
                removeObserver(observer)
            }
        }
    }

/**
 * Does nothing while value is null; the posted result lands later, so back-to-back calls may read
 * a stale value.
 */
fun <T> MutableLiveData<T>.postUpdate(action: (T) -> T) {
    this.value?.let { currentData ->
        postValue(action(currentData))
    }
}

fun <T> MutableLiveData<T>.update(action: (T) -> T) {
    this.value?.let { currentData ->
        value = action(currentData)
    }
}
