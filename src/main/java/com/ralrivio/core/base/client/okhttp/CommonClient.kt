/*
 * Concrete client that passes its constructor values to CommonBaseOkHttpClient and supplies the
 * base builder. Because prepareBuilder runs before the shared setup, the FullStory interceptors
 * and AuthInterceptor come ahead of the user agent and other common interceptors.
 */
package com.ralrivio.core.base.client.okhttp

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.base.client.client.AuthInterceptor
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.base.remote.interceptor.CommonRetryInterceptor
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.util.logs.LogTypeLogger
import com.fullstory.FS
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient

class CommonClient(
    override val cacheResponse: Cache,
    override val chuckInterceptor: ChuckerInterceptor,
    override val userAgentInterceptor: UserAgentInterceptor,
    override val networkLogInterceptor: NetworkLogInterceptor,
    override val deviceInfoInterceptor: DeviceInfoInterceptor,
    private val ngpAuthenticator: Authenticator,
    private val authInterceptor: AuthInterceptor,
    override val shouldAllowRedirect: Boolean,
    override val logger: LogTypeLogger,
    override val retryInterceptor: CommonRetryInterceptor?
) : CommonBaseOkHttpClient() {
    /**
     * OkHttp consults the authenticator when a response demands authentication, such as a 401.
     * This happens before the application interceptors, AuthInterceptor included, receive that
     * response.
     */
    override fun prepareBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .apply(FS::okhttp_addInterceptors)
            .addInterceptor(authInterceptor)
            .authenticator(ngpAuthenticator)
    }
}
