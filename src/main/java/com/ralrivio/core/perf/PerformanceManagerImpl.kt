/*
 * Keeps at most one running Firebase Performance trace per name in a map, adding it on start and
 * removing it on stop.
 */
package com.ralrivio.core.perf

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import timber.log.Timber

class PerformanceManagerImpl : PerformanceManager {
    private val fbPerf: FirebasePerformance by lazy { FirebasePerformance.getInstance() }
    private val fbTraces = hashMapOf<String, Trace>()


    /**
     * A repeated start for a name already running does nothing, so the first start time is kept.
     */
    override fun startTrace(trace: String) = if (fbTraces[trace] == null) {
        Timber.d("start - $trace")
        val fbTrace = fbPerf.newTrace(trace)
        fbTrace.start()
        fbTraces[trace] = fbTrace
    } else {
        Unit
    }

    override fun stopTrace(trace: String) {
        // Removing before stopping makes a stop for an unknown or already stopped name a no-op.
        val fbTrace = fbTraces.remove(trace)
        if (fbTrace != null) {
            Timber.d("stop - $trace")
            fbTrace.stop()
        }
    }
}
