/*
 * Creates Handlers, on the main looper by default, that are bound to a LifecycleOwner, so that
 * each Handler's pending work is cleared when that owner is destroyed.
 */
package com.ralrivio.core.di

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleHandlerFactory(
    private val handlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
) {

    fun create(owner: LifecycleOwner): Handler {
        // A destroyed owner never sends onDestroy again, so the Handler's pending work would never
        // be cleared; that case is rejected.
        when (owner.lifecycle.currentState) {
            Lifecycle.State.DESTROYED -> {
                throw IllegalStateException("Cannot create a Handler for a destroyed life-cycle")
            }
            else -> Unit
        }
        return handlerFactory.invoke().also {
            owner.lifecycle.addObserver(LifecycleObserverHandler(it))
        }
    }

}
