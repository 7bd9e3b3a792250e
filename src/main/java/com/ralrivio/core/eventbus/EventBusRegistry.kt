package com.ralrivio.core.eventbus

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.Logger
import androidx.lifecycle.LifecycleObserver as as5
import unnamed.oz3

class EventBusRegistry(
    private val context: Context,
    private val lifecycle: Lifecycle,
) : as5 {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.info("destroy")

        if (oz3.c().j(context)) {
            oz3.c().r(context)
        }

        // Removed last, so no further lifecycle callbacks reach this object after ON_DESTROY.
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Logger.info("start")

        // The j check keeps p from running again for the same context.
        if (oz3.c().j(context).not()) {
            oz3.c().p(context)
        }
    }
}
