/*
 * Fails outgoing OkHttp requests early with IOException subclasses when NetworkStatusChecker
 * reports no connection or no internet access. Otherwise the request passes on unchanged. The
 * connection check runs first.
 */
package com.obsatix.comfort.util.interceptor

import android.content.Context
import com.obsatix.comfort.core.remote.network.NetworkStatusChecker
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class InternetConnectivityInterceptor(context: Context): Interceptor {
    /**
     * Holding the application context, not the one passed in, avoids keeping an Activity alive for
     * as long as the interceptor lives.
     */
    private val appContext: Context = context.applicationContext


    override fun intercept(chain: Interceptor.Chain): Response {
        if(!NetworkStatusChecker.isConnected(appContext))
            throw NoConnectivityException()

        if(!NetworkStatusChecker.hasInternetAccess())
            throw NoInternetException()


        return chain.proceed(chain.request())

    }

    /**
     * Both types extend IOException, which fits the exceptions OkHttp's intercept may throw. Their
     * messages match, so callers can tell the cases apart only by type.
     */
    class NoConnectivityException: IOException(){
        override val message: String
            get() = "Please check your network connection and try again"
    }
    class NoInternetException: IOException(){
        override val message: String
            get() = "Please check your network connection and try again"
    }
}
