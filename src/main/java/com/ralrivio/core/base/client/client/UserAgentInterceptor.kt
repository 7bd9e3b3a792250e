package com.ralrivio.core.base.client.client

import android.os.Build
import com.ft.sdk.FTAutoTrack
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that adds a `user-agent` header to all requests.
 */
class UserAgentInterceptor(private val packageName: String) : Interceptor {

    /**
     * Locale.ROOT keeps the upper-casing the same on any device locale, giving
     * "RalriVio-PRODUCTION/8.13.0 (<package>; build:491; android <release>)
     * Retrofit/provider(?)".
     */
    fun generateUserAgent(packageName: String): String =
        "RalriVio-${"production".uppercase(Locale.ROOT)}/8.13.0" +
                " ($packageName; build:491; android ${Build.VERSION.RELEASE})" +
                " Retrofit/provider(?)"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any user-agent the caller already set.
        val newRequestBuilder = chain.request().newBuilder()
            .header("user-agent", generateUserAgent(packageName))
        return chain.proceed(FTAutoTrack.trackRequestBuilder(newRequestBuilder))
    }
}
