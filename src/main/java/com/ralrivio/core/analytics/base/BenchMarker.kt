package com.ralrivio.core.analytics.base

import com.ft.sdk.garble.bean.Status

/** Times the app start (splash, first screen) and reports thermal status. */
interface BenchMarker {
    fun onAppStart()
    fun onSplashStart()
    fun onSplashEnd()
    fun onAppVisible()
    fun benchmarkThermals(status: Status, payload: HashMap<String, Any>)
}
