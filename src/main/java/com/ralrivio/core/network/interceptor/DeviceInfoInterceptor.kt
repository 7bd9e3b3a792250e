/*
 * Adds an x-device-info header that carries a given encoded device description, then passes the
 * builder through FTAutoTrack.trackRequestBuilder before sending. getDeviceInfo builds that value
 * as JSON from Build fields, caller-supplied identifiers and a fixed app version string.
 */
package com.ralrivio.core.network.interceptor

import android.os.Build
import com.ralrivio.core.network.DEVICE_TYPE
import com.ralrivio.core.util.extension.encodeToBase64
import com.ft.sdk.FTAutoTrack
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

public class DeviceInfoInterceptor(private val deviceInfo: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().newBuilder()
        // addHeader appends, so an x-device-info header already on the request is kept next to
        // this one.
        newBuilder.addHeader("x-device-info", deviceInfo)

        return chain.proceed(FTAutoTrack.trackRequestBuilder(newBuilder))
    }

    public companion object {
        public fun getDeviceInfo(packageName: String, appUuid: String, pushToken: String): String {
            val info = JSONObject()
            info.put("platform", DEVICE_TYPE)
            info.put("osVersion", Build.VERSION.RELEASE)
            info.put("model", Build.MODEL)
            info.put("udid", appUuid)
            info.put("appVersion", "8.13.0")
            info.put("appName", packageName)
            info.put("pushToken", pushToken)

            return info.toString().encodeToBase64()
        }
    }
}
