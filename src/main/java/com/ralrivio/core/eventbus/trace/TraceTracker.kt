package com.ralrivio.core.eventbus.trace

import com.google.firebase.perf.metrics.Trace
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber as Logger
import androidx.lifecycle.LifecycleOwner as bs5
import org.greenrobot.eventbus.EventBus as oz3
import org.greenrobot.eventbus.Subscribe as peb
import com.google.firebase.perf.FirebasePerformance as qd4
import androidx.lifecycle.DefaultLifecycleObserver as zc3

class TraceTracker : zc3 {

    private lateinit var fbPerf: qd4

    /**
     * Keyed by trace name; an entry exists only while that trace is running.
     */
    private val fbTraces = hashMapOf<String, Trace>()

    @Synchronized
    private fun startTrace(trace: String) {
        // A repeated start for a running name is ignored and keeps the original timing.
        if (fbTraces[trace] == null) {
            Logger.i("start - $trace")
            val fbTrace = fbPerf.newTrace(trace)
            fbTrace.start()
            fbTraces[trace] = fbTrace
        }
    }

    @Synchronized
    private fun stopTrace(trace: String) {
        // Unknown or already-stopped names do nothing; removal lets the name start fresh later.
        fbTraces.remove(trace)?.apply {
            Logger.i("stop - $trace")
            this.stop()
        }
    }

    override fun onCreate(owner: bs5) {
        super.onCreate(owner)

        Logger.i("start")

        if (oz3.getDefault().isRegistered(this).not()) {
            // fbPerf is set before registration, so no event can reach startTrace without it.
            fbPerf = qd4.getInstance()

            oz3.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: bs5) {
        super.onDestroy(owner)

        Logger.i("destroy")

        if (oz3.getDefault().isRegistered(this)) {
            oz3.getDefault().unregister(this)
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
