/*
 * Reports whether a throwable stems from one of three no-connectivity exception types.
 */
package com.ralrivio.core.util.extension

import com.ralrivio.core.network.interceptor.InternetConnectivityInterceptor

fun Throwable.isNoConnectionError() : Boolean {
    // When a cause exists, only the cause is tested, not the wrapper.
    val error = this.cause ?: this
    return error is InternetConnectivityInterceptor.NoConnectivityException ||
        error is InternetConnectivityInterceptor.NoInternetException ||
        error is com.ralrivio.core.data.client.NoInternetException
}
