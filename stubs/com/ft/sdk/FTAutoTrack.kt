// Stand-in for the Guance (FT) mobile SDK's auto-track entry points (ft-sdk, not served): only the members the
// app calls; tracks nothing.
package com.ft.sdk

import android.app.Application

object FTAutoTrack {
    @JvmStatic
    fun startApp(application: Application?) = Unit
}
