/*
 * Sets the user-agent header on every outgoing request to a fixed string built from the package
 * name and the device's Android release.
 */
package com.ralrivio.ngp.core_network.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(
    private val packageName: String
) : Interceptor {

    private fun generateUserAgent(packageName: String): String {
        return "ExampleCab-${"production".uppercase()}/7.0.8 (${packageName}; build:212; android ${Build.VERSION.RELEASE}) Retrofit/provider(?)"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // header replaces any user-agent value already on the request rather than adding a second
        // one.
        requestBuilder.header(
            "user-agent",
            generateUserAgent(packageName = packageName)
        )

        return chain.proceed(requestBuilder.build())
    }
}
