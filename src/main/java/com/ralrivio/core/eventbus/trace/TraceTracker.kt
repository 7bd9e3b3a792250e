/*
 * Turns EventBus trace events into Firebase Performance traces. Between onCreate and onDestroy the
 * tracker is registered on the default bus. Start and stop events arrive on background threads and
 * go through synchronized helpers that share the fbTraces map, keyed by trace name, so at most one
 * trace per name runs at a time.
 */
package com.ralrivio.core.eventbus.trace

import com.google.firebase.perf.metrics.Trace
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.firebase.perf.FirebasePerformance
import androidx.lifecycle.DefaultLifecycleObserver

class TraceTracker : DefaultLifecycleObserver {

    private lateinit var fbPerf: FirebasePerformance

    /**
     * Holds running traces by name; an entry exists from its start until its stop.
     */
    private val fbTraces = hashMapOf<String, Trace>()

    @Synchronized
    private fun startTrace(trace: String) {
        // A start for a name that is already running is ignored, so the first start time is kept.
        if (fbTraces[trace] == null) {
            Timber.i("start - $trace")
            val fbTrace = fbPerf.newTrace(trace)
            fbTrace.start()
            fbTraces[trace] = fbTrace
        }
    }

    @Synchronized
    private fun stopTrace(trace: String) {
        // remove returns null for a name never started or already stopped, so such a stop does
        // nothing.
        fbTraces.remove(trace)?.apply {
            Timber.i("stop - $trace")
            this.stop()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        Timber.i("start")

        if (EventBus.getDefault().isRegistered(this).not()) {
            // fbPerf is set before registration, so no event can reach startTrace without it.
            fbPerf = FirebasePerformance.getInstance()

            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        Timber.i("destroy")

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * BACKGROUND delivery can run on different threads, which is why both helpers are
     * synchronized.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: TraceStartEvent) {
        startTrace(event.trace)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: TraceStopEvent) {
        stopTrace(event.trace)
    }
}
