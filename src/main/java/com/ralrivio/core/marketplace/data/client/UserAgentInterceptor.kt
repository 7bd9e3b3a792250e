/*
 * OkHttp interceptor that replaces the user-agent header on each request with a string built from
 * the app's package name and the device's Android release.
 */
package com.ralrivio.core.marketplace.data.client

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class UserAgentInterceptor constructor(
    private val packageName: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        return chain.proceed(
            original.newBuilder()
                .header("user-agent", generateUserAgent(packageName))
                .build()
        )
    }

    fun generateUserAgent(packageName: String): String {
        // Locale.ROOT keeps the uppercase result PRODUCTION whatever the device locale is.
        val env = "production".uppercase(Locale.ROOT)
        // For example, package p on Android 14 gives SampleRide-PRODUCTION/7.0.8 (p; build:212;
        // android 14) Retrofit/provider(?).
        return """SampleRide-${env}/7.0.8 ($packageName; build:212; android ${Build.VERSION.RELEASE}) Retrofit/provider(?)"""
    }


}
