/*
 * Builds the OkHttp client for NGP requests. FullStory's interceptors go on the builder first.
 * Then one interceptor copies each request, adds JSON content-type and app-version headers, adds
 * bearer-token and device headers when allowed, and hands the copy to FTAutoTrack before sending
 * it on. The authenticator is set last on the builder this method returns.
 */
package com.ralrivio.ngp.core_network.client

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.base.remote.interceptor.CommonRetryInterceptor
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

internal class NgpClient(
    override val cacheResponse: Cache,
    private val prefs: AuthPrefs,
    override val chuckInterceptor: ChuckerInterceptor,
    override val userAgentInterceptor: UserAgentInterceptor,
    override val networkLogInterceptor: NetworkLogInterceptor,
    override val deviceInfoInterceptor: DeviceInfoInterceptor,
    private val authenticator: Authenticator,
    private val deviceUuid: String,
    private val shouldAttachAuthorizationHeader: Boolean,
    override val shouldAllowRedirect: Boolean,
    override val logger: LogTypeLogger,
    override val retryInterceptor: CommonRetryInterceptor?,
    private val appVersion: String

) : CommonBaseOkHttpClient() {

    override fun prepareBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().apply {
            FS.okhttp_addInterceptors(this)
        }

        // Adds common headers, plus auth and device headers for logged-in users
        builder.addInterceptor(
            Interceptor { chain ->
                val request: Request = chain.request()
                // The request is rebuilt with its own URL, method and body so that headers can be
                // added to the copy.
                val builder = request.newBuilder().url(request.url)
                    .method(request.method, request.body)

                // addHeader appends rather than replaces, so a header the request already has
                // stays, and this value is added beside it.
                builder.addHeader("Content-Type", "application/json")
                builder.addHeader("x-app-version", appVersion)

                // A caller that sets its own Authorization header skips all three added headers,
                // including the device ones.
                if (shouldAttachAuthorizationHeader && prefs.isUserLoggedIn && request.header("Authorization") == null) {
                    val token = prefs.ngpAccessToken
                    // orEmpty keeps a null stored token from being written as the text "null".
                    builder.addHeader("Authorization", "Bearer ${token.orEmpty()}")
                    builder.addHeader("X-Device-Type", "ANDROID")
                    builder.addHeader("X-Device-Udid", deviceUuid)
                }

                // The builder goes to FTAutoTrack, and the request it returns is the one that
                // proceeds down the chain.
                chain.proceed(FTAutoTrack.trackRequestBuilder(builder))
            }
        )

        Timber.tag("DI_NGP").w("NGP client injected")

        // The builder is returned unbuilt, with the authenticator attached for OkHttp's
        // authentication challenges.
        return builder.authenticator(authenticator)
    }
}
