/*
 * Tracks the resumed and the most recently paused AppCompatActivity through activity lifecycle
 * callbacks. It holds both only through weak references, so it never keeps an activity alive.
 * Resuming sets the current activity; pausing empties it and records the paused activity as
 * previous. An activity that is not an AppCompatActivity sets the matching slot to null. The
 * values change only while this delegate is registered for lifecycle callbacks.
 */
package com.ralrivio.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

class ActivityOwnerDelegate : Application.ActivityLifecycleCallbacks, ActivityOwner {

    private var foreground: WeakReference<AppCompatActivity>? = null

    override val activity: AppCompatActivity?
        get() = foreground?.get()

    private var background: WeakReference<AppCompatActivity>? = null

    override val previousActivity: AppCompatActivity?
        get() = background?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        foreground = if (activity is AppCompatActivity) {
            WeakReference<AppCompatActivity>(activity)
        } else {
            null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears the referent rather than the field, so activity reads null from pause until the
        // next resume.
        foreground?.clear()
        background = if (activity is AppCompatActivity) {
            WeakReference<AppCompatActivity>(activity)
        } else {
            null
        }
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
