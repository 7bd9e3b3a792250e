package com.ralrivio.marketplace.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** The app process's own lifecycle. */
object AppLifecycle {
    /** True while some activity of the app is started (on screen). */
    fun isInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
