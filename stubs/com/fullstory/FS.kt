// Stand-in for FullStory's session-recording SDK (com.fullstory:instrumentation-full), which no
// registry serves. Only the calls the app makes; nothing is recorded or sent.
package com.fullstory

import android.app.Application
import android.content.Context

object FS {
    /** A page view; [start] marks it as shown. */
    class PageView internal constructor(val name: String, val properties: Map<String, *>?) {
        fun start() {}
    }

    /** Called from Application.attachBaseContext before anything else. */
    @JvmStatic
    fun init(application: Application, base: Context) = Unit

    @JvmStatic
    fun identify(uid: String, userVars: Map<String, *>?) {}

    @JvmStatic
    fun event(name: String, properties: Map<String, *>?) {}

    @JvmStatic
    fun page(pageName: String, properties: Map<String, *>?): PageView = PageView(pageName, properties)
}
