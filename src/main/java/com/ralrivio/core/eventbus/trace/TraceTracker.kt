package com.ralrivio.core.eventbus.trace

import com.google.firebase.perf.metrics.Trace
import org.greenrobot.eventbus.ThreadMode
import unnamed.Logger
import androidx.lifecycle.LifecycleOwner as bs5
import unnamed.oz3
import org.greenrobot.eventbus.Subscribe as peb
import unnamed.qd4
import androidx.lifecycle.DefaultLifecycleObserver as zc3

class TraceTracker : zc3 {

    private lateinit var fbPerf: qd4

    /**
     * Keyed by trace name; an entry exists only while that trace is running.
     */
    private val fbTraces = hashMapOf<String, Trace>()

    private fun startTrace(trace: String) {
        // A repeated start for a running name is ignored and keeps the original timing.
        if (fbTraces[trace] == null) {
            Logger.info("start - $trace")
            val fbTrace = fbPerf.e(trace)
            fbTrace.start()
            fbTraces[trace] = fbTrace
        }
    }

    private fun stopTrace(trace: String) {
        // Unknown or already-stopped names do nothing; removal lets the name start fresh later.
        fbTraces.remove(trace)?.apply {
            Logger.info("stop - $trace")
            this.stop()
        }
    }

    override fun onCreate(owner: bs5) {
        super.onCreate(owner)

        Logger.info("start")

        if (oz3.c().j(this).not()) {
            oz3.c().p(this)

            // fbPerf is set only here, so events must arrive after onCreate.
            fbPerf = qd4.c()
        }
    }

    override fun onDestroy(owner: bs5) {
        super.onDestroy(owner)

        Logger.info("destroy")

        if (oz3.c().j(this)) {
            oz3.c().r(this)
        }
    }

    @peb(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: TraceStartEvent) {
        startTrace(event.trace)
    }

    @peb(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: TraceStopEvent) {
        stopTrace(event.trace)
    }
}
