/*
 * Reports visibility to a callback from lifecycle events: true on each ON_START and false on
 * ON_DESTROY. ON_STOP is ignored, so a stopped owner still counts as shown until it is destroyed.
 */
package com.ralrivio.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver

class OnShownObserver(private val callback: (isShown: Boolean) -> Unit) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        callback.invoke(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback.invoke(false)
    }
}
