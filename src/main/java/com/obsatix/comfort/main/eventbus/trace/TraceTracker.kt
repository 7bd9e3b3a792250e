/*
 * Times street-hail steps with Firebase Performance traces driven by EventBus events. A pairing
 * event starts a trace under the event's name, and a state event carrying the same name stops it.
 * Running traces are held in a map keyed by name. Both map operations are synchronized because the
 * handlers are delivered on EventBus background threads. Bus registration follows the owner's
 * lifecycle.
 */
package com.obsatix.comfort.main.eventbus.trace

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.DefaultLifecycleObserver
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger
import unnamed.StreetHailPairingEvent
import unnamed.StreetHailStateEvent
import org.greenrobot.eventbus.Subscribe

class TraceTracker : DefaultLifecycleObserver {
    private val traces = HashMap<String, Trace>()
    private lateinit var fbPerf: FirebasePerformance

    @Synchronized
    private fun startTrace(name: String) {
        // A second start for a name that is already running is ignored, so the first start time is
        // kept.
        if (traces[name] == null) {
            Logger.facade.log("start - $name")

            val trace = fbPerf.newTrace(name)
            trace.start()
            traces[name] = trace
        }
    }

    @Synchronized
    private fun stopTrace(name: String) {
        // The trace is removed before it is stopped, so a stop for an unknown or already stopped
        // name does nothing, and the name can be started again later.
        val trace = traces.remove(name)
        if (trace != null) {
            Logger.facade.log("stop - $name")

            trace.stop()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (!EventBus.getDefault().isRegistered(this)) {
            // fbPerf is set before registration, and events arrive only after it, so startTrace
            // never sees it uninitialised.
            fbPerf = FirebasePerformance.getInstance()
            EventBus.getDefault()
                .register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * BACKGROUND delivers on a bus background thread when the event is posted from the main
     * thread, and otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: StreetHailPairingEvent) {
        startTrace(event.name)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: StreetHailStateEvent) {
        stopTrace(event.name)
    }
}
