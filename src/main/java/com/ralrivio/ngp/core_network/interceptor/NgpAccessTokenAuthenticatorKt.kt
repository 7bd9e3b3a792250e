/*
 * Helpers for the authenticator. rewriteRequestWith copies the request with exactly one Bearer
 * Authorization header and a JSON Content-Type, built through FTAutoTrack. getRetryCount walks
 * priorResponse links, giving 0 on the first challenge.
 */
package com.ralrivio.ngp.core_network.interceptor

import com.ft.sdk.FTAutoTrack
import okhttp3.Request
import okhttp3.Response

fun Response.rewriteRequestWith(token: String): Request {
    return FTAutoTrack.trackRequestBuilder(
        this.request.newBuilder().removeHeader("Authorization")
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json")
    )
}

fun Response.getRetryCount(): Int {
    var result = 0
    var response = this.priorResponse
    while (response != null) {
        result++
        response = response.priorResponse
    }
    return result
}
