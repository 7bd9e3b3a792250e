/*
 * A single shared instance, created lazily with double-checked locking, skips events that come
 * within 500 ms of the previous call.
 */
package com.ralrivio.core.utils

class DebounceEventHelper private constructor() {

    private var lastEventTimeMs: Long = 0
    private val now: Long get() = System.currentTimeMillis()

    fun debounceEvent(event: () -> Unit) {
        if (now - lastEventTimeMs >= 500L) {
            event()
        }
        // The time is updated even when the event is skipped, so calls at 0, 400 and 800 ms run
        // only the first.
        lastEventTimeMs = now
    }

    companion object {
        @Volatile
        private var instance: DebounceEventHelper? = null

        fun getInstance(): DebounceEventHelper {
            return instance ?: synchronized(this) {
                instance ?: DebounceEventHelper().also { instance = it }
            }
        }
    }
}
