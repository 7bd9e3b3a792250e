/*
 * Reports visibility through onShownCallback, passing true on lifecycle start and false on
 * destroy.
 */
package com.obsatix.comfort.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.EventSubscriber

class OnShownListener : EventSubscriber {

    /**
     * Must be assigned before either event fires, or the call throws.
     */
    lateinit var onShownCallback: (Boolean) -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onShownCallback(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        onShownCallback(true)
    }
}
