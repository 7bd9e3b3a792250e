/*
 * Buffers logs in a list guarded by one lock and hands a full batch to the listener when a log
 * arrives with the buffer already at bufferSize; every read returns a copy.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

import timber.log.Timber

class LogCache(
    private val bufferSize: Int = 32,
    private val cacheLimitListener: CacheLimitListener
) {
    private val lock = Any()
    private val currentCache = mutableListOf<ODRDLog>()

    fun add(log: ODRDLog) {
        var logsToSend: List<ODRDLog>? = null
        
        synchronized(lock) {
            Timber.d("${currentCache.size} currentLog: $log")
            // With bufferSize 32, the 33rd add sends logs 1–32 and leaves only the new log cached.
            if (currentCache.size < bufferSize) {
                currentCache.add(log)
            } else {
                // SAFE COPY
                logsToSend = currentCache.toList()
                currentCache.clear()
                currentCache.add(log)
            }
        }
        
        // The listener runs outside the lock, so other threads can keep adding while it handles
        // the batch.
        logsToSend?.let {
            cacheLimitListener.onCacheLimitReached(it)
        }
    }

    fun clearCache() {
        synchronized(lock) {
            currentCache.clear()
        }
    }

    fun get(): List<ODRDLog> {
        synchronized(lock) {
            return currentCache.toList()
        }
    }

    fun printEntries() {
        val snapshot = synchronized(lock) { currentCache.toList() }
        Timber.d(snapshot.joinToString("\n") { it.toString() })
    }
    
    fun size(): Int {
        synchronized(lock) {
            return currentCache.size
        }
    }
}
