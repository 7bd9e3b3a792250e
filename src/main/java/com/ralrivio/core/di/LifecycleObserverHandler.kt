/*
 * When the observed owner is destroyed, clears the Handler; the null token matches every pending
 * callback and message.
 */
package com.ralrivio.core.di

import android.os.Handler

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverHandler (private val handler: Handler): DefaultLifecycleObserver{
    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy(owner)
    }
}
