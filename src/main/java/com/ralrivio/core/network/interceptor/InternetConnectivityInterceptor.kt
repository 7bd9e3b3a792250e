package com.ralrivio.core.network.interceptor

import android.content.Context
import com.ralrivio.core.util.network.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * An interceptor used to check if there is internet connection available.
 */
public class InternetConnectivityInterceptor(context: Context) : Interceptor {

    /**
     * Holds the application context so the interceptor never keeps an Activity alive.
     */
    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // The local connection is checked before internet reachability. Each failure throws its
        // own IOException subclass carrying the URL, so callers can tell the two apart.
        if (!NetworkUtils.isConnectionOn(applicationContext)) {
            throw NoConnectivityException(chain.request().url.toString())
        }
        if (!NetworkUtils.isInternetAvailable()) {
            throw NoInternetException(chain.request().url.toString())
        }
        return chain.proceed(chain.request())
    }

    /**
     * Exception triggered when no connectivity available.
     */
    public data class NoConnectivityException(val origin: String) : IOException()

    /**
     * Exception triggered when no internet is available.
     */
    public data class NoInternetException(val origin: String) : IOException()
}
