/*
 * Ties the given Context's subscription on the default EventBus to a lifecycle. The Context is
 * registered at ON_CREATE and unregistered at ON_DESTROY, after which this observer detaches
 * itself.
 */
package com.obsatix.comfort.main.eventbus

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import unnamed.EventSubscriber
import unnamed.Logger

class EventBusRegistry(
    private val context: Context,
    private val lifecycle: Lifecycle
) : EventSubscriber {

    init {
        this.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Logger.facade.log("start")
        // The Context, not this object, is the subscriber, so it needs @Subscribe methods, or
        // EventBus throws on register.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault()
                .register(context)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.facade.log("destroy")
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context)
        }
        lifecycle.removeObserver(this)
    }
}
