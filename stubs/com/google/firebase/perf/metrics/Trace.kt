// Stand-in for Firebase Performance's Trace (firebase-perf, not served): keeps start and stop times.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startTimeMillis: Long = 0L
        private set
    var stopTimeMillis: Long = 0L
        private set

    fun start() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        stopTimeMillis = System.currentTimeMillis()
    }
}
