package com.ralrivio.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent as l
import androidx.lifecycle.LifecycleObserver as ActiveLocationListener

/**
 * Reports true on every start and false only on destroy; stop reports nothing.
 */
class OnShownObserver(private val callback: (isShown: Boolean) -> Unit) : ActiveLocationListener {

    @l(Lifecycle.Event.ON_START)
    fun onStart() {
        callback.invoke(true)
    }

    @l(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback.invoke(false)
    }
}
