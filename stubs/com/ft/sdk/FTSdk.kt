// Stand-in for the Guance (FT) mobile SDK (ft-sdk, not served): configuration holders and the install/init
// calls the app makes; nothing is collected or sent.
package com.ft.sdk

import com.ft.sdk.garble.bean.UserData

/**
 * Install only keeps the configuration, and each init and user-binding call ignores its argument,
 * so nothing starts collecting, unlike the FT SDK, whose install and init set up collection.
 */
object FTSdk {
    @Volatile
    var config: FTSDKConfig? = null
        private set

    @JvmStatic
    fun install(config: FTSDKConfig) {
        this.config = config
    }

    @JvmStatic
    fun initRUMWithConfig(config: FTRUMConfig) = Unit

    @JvmStatic
    fun initLogWithConfig(config: FTLoggerConfig) = Unit

    @JvmStatic
    fun initTraceWithConfig(config: FTTraceConfig) = Unit

    @JvmStatic
    fun bindRumUserData(userData: UserData) = Unit

    @JvmStatic
    fun unbindRumUserData() = Unit
}

enum class CacheDiscard { DISCARD, DISCARD_OLDEST }

enum class ErrorMonitorType(val value: Int) { ALL(0xFFFF), BATTERY(1), MEMORY(2), CPU(4) }

enum class DeviceMetricsMonitorType(val value: Int) { ALL(0xFFFF), BATTERY(1), MEMORY(2), CPU(4), FPS(8) }

class FTSDKConfig private constructor(val datakitUrl: String) {
    var env: String = ""
        private set
    var isDebug: Boolean = false
        private set

    /**
     * Of these setters only setDebug and setEnv keep their value; the rest return the builder
     * unchanged.
     */
    fun enableFileDataStore() = this
    fun enableLimitWithCacheSize(bytes: Long) = this
    fun setCacheDiscard(discard: CacheDiscard) = this
    fun setDebug(debug: Boolean) = apply { isDebug = debug }
    fun setEnv(env: String) = apply { this.env = env }
    fun enableDataIntegerCompatible() = this

    companion object {
        @JvmStatic
        fun builder(datakitUrl: String) = FTSDKConfig(datakitUrl)
    }
}

class FTRUMConfig {
    fun setRumAppId(id: String) = this
    fun setEnableTraceUserAction(enable: Boolean) = this
    fun setEnableTraceUserView(enable: Boolean) = this
    fun setEnableTraceWebView(enable: Boolean) = this
    fun setEnableTraceUserResource(enable: Boolean) = this
    fun setSamplingRate(rate: Float) = this
    fun setExtraMonitorTypeWithError(type: Int) = this
    fun setDeviceMetricsMonitorType(type: Int) = this
    fun setEnableTrackAppUIBlock(enable: Boolean) = this
    fun setEnableTrackAppCrash(enable: Boolean) = this
    fun setEnableTrackAppANR(enable: Boolean) = this
    fun setResourceUrlHandler(handler: (String) -> Boolean) = this
}

class FTLoggerConfig {
    fun setEnableLinkRumData(enable: Boolean) = this
    fun setEnableCustomLog(enable: Boolean) = this
    fun setSamplingRate(rate: Float) = this
}

class FTTraceConfig {
    fun setSamplingRate(rate: Float) = this
    fun setEnableAutoTrace(enable: Boolean) = this
    fun setEnableLinkRUMData(enable: Boolean) = this
    fun setEnableWebTrace(enable: Boolean) = this
}
