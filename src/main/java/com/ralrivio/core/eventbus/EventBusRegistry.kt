package com.ralrivio.core.eventbus

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber as Logger
import androidx.lifecycle.LifecycleObserver as as5
import org.greenrobot.eventbus.EventBus as oz3

class EventBusRegistry(
    private val context: Context,
    private val lifecycle: Lifecycle,
) : as5 {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.i("destroy")

        if (oz3.getDefault().isRegistered(context)) {
            oz3.getDefault().unregister(context)
        }

        // Removed last, so no further lifecycle callbacks reach this object after ON_DESTROY.
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Logger.i("start")

        // The j check keeps p from running again for the same context.
        if (oz3.getDefault().isRegistered(context).not()) {
            oz3.getDefault().register(context)
        }
    }
}
