/*
 * Builds an OkHttpClient from a subclass-supplied base builder, cache and interceptors. Each
 * invoke() call runs execute(), which sets 60-second connect, write and read timeouts and appends
 * interceptors in a fixed order. It applies the redirect flag to both plain and SSL redirects,
 * then hands the builder to FTAutoTrack for the finished client. Interceptors placed by
 * prepareBuilder come before every one added here.
 */
package com.ralrivio.core.base.client.okhttp

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.base.remote.interceptor.CommonRetryInterceptor
import com.ralrivio.core.di.addFTLogInterceptor
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.MockInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ft.sdk.FTAutoTrack
import com.moczul.ok2curl.CurlInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

abstract class CommonBaseOkHttpClient {
    protected abstract val shouldAllowRedirect: Boolean
    protected abstract val logger: LogTypeLogger
    protected abstract val cacheResponse: Cache
    protected abstract val userAgentInterceptor: UserAgentInterceptor
    protected abstract val chuckInterceptor: ChuckerInterceptor
    protected abstract val networkLogInterceptor: NetworkLogInterceptor
    protected abstract val deviceInfoInterceptor: DeviceInfoInterceptor

    /**
     * When null, no retry interceptor is added, and the chain goes straight from device info to
     * the debug-mode interceptors.
     */
    protected abstract val retryInterceptor: CommonRetryInterceptor?

    open fun addInterceptorsWhenDebugMode(
        builder: OkHttpClient.Builder,
        logger: LogTypeLogger
    ) {
        if (BuildConfig.DEBUG) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            builder.addInterceptor(MockInterceptor())
            builder.addInterceptor(CurlInterceptor(object : com.moczul.ok2curl.logger.Logger { override fun log(message: String) {
                //write log curl
                Timber.tag(CurlInterceptor::class.java.simpleName).d(message)
            } }))
        }
        // This is outside the debug check, so Chucker is added in every build unless a subclass
        // overrides this method.
        builder.addInterceptor(chuckInterceptor)
    }

    private fun addRetryInterceptorIfNeeded(builder: OkHttpClient.Builder) {
        retryInterceptor?.let(builder::addInterceptor)
    }

    protected abstract fun prepareBuilder(): OkHttpClient.Builder

    /**
     * OkHttp runs application interceptors in the order they are added. User agent, network log
     * and device info therefore see each request before retry, the debug ones, Chucker and the FT
     * log interceptor, and see the response after them.
     */
    private fun execute(): OkHttpClient {
        return prepareBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .cache(cacheResponse)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(networkLogInterceptor)
            .addInterceptor(deviceInfoInterceptor)
            .also(::addRetryInterceptorIfNeeded)
            .apply {
                addInterceptorsWhenDebugMode(this, logger)
            }
            .also(::addFTLogInterceptor)
            .followSslRedirects(shouldAllowRedirect)
            .followRedirects(shouldAllowRedirect)
            .run(FTAutoTrack::trackOkHttpBuilder)
    }

    /**
     * A new builder and client are made on every call; nothing is kept between calls.
     */
    operator fun invoke(): OkHttpClient {
        return execute()
    }
}
