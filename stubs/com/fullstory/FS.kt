// Stand-in for the FullStory session-recording SDK (com.fullstory:instrumentation-full, not served):
// only the members the app calls; records nothing.
package com.fullstory

import android.app.Application
import android.content.Context

object FS {
    /** Called from Application.attachBaseContext before anything else. */
    @JvmStatic
    fun init(application: Application, base: Context) = Unit
}
