/*
 * Ties EventBus registration of the given context to a lifecycle: the constructor attaches this
 * observer, ON_CREATE registers the context as a subscriber, and ON_DESTROY unregisters it and
 * then detaches the observer.
 */
package com.ralrivio.core.eventbus

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber
import androidx.lifecycle.LifecycleObserver
import org.greenrobot.eventbus.EventBus

class EventBusRegistry(
    private val context: Context,
    private val lifecycle: Lifecycle,
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Timber.i("destroy")

        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context)
        }

        // Removing the observer last means this instance gets no further lifecycle callbacks after
        // destroy.
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Timber.i("start")

        // Registering the same subscriber twice makes EventBus throw, so a repeated create must
        // check first.
        if (EventBus.getDefault().isRegistered(context).not()) {
            EventBus.getDefault().register(context)
        }
    }
}
