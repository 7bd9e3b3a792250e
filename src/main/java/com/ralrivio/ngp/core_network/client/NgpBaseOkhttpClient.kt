/*
 * Base for building an OkHttpClient: subclasses supply the cache, interceptors, authenticator and
 * prefs, and build the client in execute, which invoke calls. The debug helper adds body logging,
 * network logging, a mock interceptor and curl logging only in debug builds, and adds the Chucker
 * interceptor in every build.
 */
package com.ralrivio.ngp.core_network.client

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.ngp.core_network.interceptor.UserAgentInterceptor
import com.ralrivio.ngp.core_util.mock_interceptor.MockInterceptor
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.moczul.ok2curl.CurlInterceptor
import timber.log.Timber

abstract class NgpBaseOkhttpClient {
    protected abstract val cacheResponse: Cache
    protected abstract val userAgentInterceptor: UserAgentInterceptor
    protected abstract val chuckInterceptor: ChuckerInterceptor
    protected abstract val authenticator: Authenticator
    protected abstract val prefs: AuthPrefs

    protected abstract fun execute(): OkHttpClient

    operator fun invoke(): OkHttpClient = execute()

    /**
     * Interceptors run in the order they are added, so both loggers added before MockInterceptor
     * see each request before it does.
     */
    open fun addInterceptorsWhenDebugMode(
        builder: OkHttpClient.Builder,
        logger: LogTypeLogger
    ) {
        if (BuildConfig.DEBUG) {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(httpLoggingInterceptor)

            builder.addInterceptor(NetworkLogInterceptor(logger))

            val mockInterceptor = MockInterceptor()
            builder.addInterceptor(mockInterceptor)

            // Each request's curl command is written to Timber, tagged with the CurlInterceptor
            // class name.
            val loggingInterceptor = CurlInterceptor(object : com.moczul.ok2curl.logger.Logger { override fun log(message: String) {
                Timber.tag(CurlInterceptor::class.java.simpleName).d(message)
            } })
            builder.addInterceptor(loggingInterceptor)
        }
        // Outside the debug check, so Chucker is always added, and it comes after the debug
        // interceptors.
        builder.addInterceptor(chuckInterceptor)
    }
}
