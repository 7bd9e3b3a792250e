/*
 * Records app startup timings in milliseconds into one shared map. That map is sent as a single
 * background log entry when the app becomes visible. The start time is taken at construction, set
 * 500 ms before the clock. The splash callbacks store offsets from it, and onAppVisible adds the
 * gap since the last splash callback. The expected order is splash start, splash end, then
 * visible. Keys from earlier calls stay in the map until overwritten.
 */
package com.ralrivio.analytics

import com.ralrivio.core.analytics.base.BenchMarker
import com.ft.sdk.FTLogger
import com.ft.sdk.garble.bean.Status
import timber.log.Timber

class BenchMarkerImpl(private val logger: FTLogger) : BenchMarker {

    private val timings = HashMap<String, Any>()
    private var appStartTime: Long = 0
    private var lastSplashTime: Long = 0

    init {
        onAppStart()
        val appStart = (System.currentTimeMillis() - 500).toString() + " app start at BenchMarker"
        Timber.tag("APPSTART").i("$appStart")
    }

    override fun onAppStart() {
        appStartTime = System.currentTimeMillis() - 500
    }

    override fun onSplashStart() {
        val currentTime = System.currentTimeMillis()
        val timeSinceStart = currentTime - appStartTime
        timings["SplashScreenStartTime"] = timeSinceStart
        lastSplashTime = currentTime
    }

    override fun onSplashEnd() {
        val currentTime = System.currentTimeMillis()
        // Counted from app start, like SplashScreenStartTime, so the duration below is the
        // time the splash was shown.
        val previous = currentTime - appStartTime

        timings["SplashScreenEndTime"] = previous
        try {
            // Example: a start offset of 300 and an end offset of 1,100 give a SplashDuration of
            // 800.
            timings["SplashDuration"] = (timings["SplashScreenEndTime"] as Long) - (timings["SplashScreenStartTime"] as Long)
        } catch (e: Exception) {
            // SplashScreenStartTime may be missing; the duration is then skipped
        }
        lastSplashTime = currentTime
    }

    override fun onAppVisible() {
        val currentTime = System.currentTimeMillis()
        val timeSinceStart = currentTime - appStartTime
        // If no splash callback ran, lastSplashTime is still 0, so Splash2SF holds the raw clock
        // value.
        val previous = currentTime - lastSplashTime
        timings["Splash2SF"] = previous

        timings["AppVisibleTime"] = timeSinceStart

        logger.logBackground("Benchmark", Status.INFO, timings)
    }

    override fun benchmarkThermals(status: Status, payload: HashMap<String, Any>) {
        // Only ERROR thermal statuses are logged; all others are dropped.
        if(status == Status.ERROR) {
            logger.logBackground("ThermalStatus", status, payload)
        }
    }
}
