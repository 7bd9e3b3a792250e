/*
 * Adds a bearer token and a fixed time zone header to each request, passing the builder through
 * FTAutoTrack, then sends it. Outside the login path, it resends the request while the status
 * equals ERROR_HTTP_CODE, up to three extra tries counted in a field shared by every request
 * through this instance.
 */
package com.ralrivio.core.base.client.client

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.client.ERROR_HTTP_CODE
import com.ft.sdk.FTAutoTrack
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(
    private val authPrefs: AuthPrefs
) : Interceptor {

    /**
     * Starts at 0 and goes back to 0 only after a successful non-login response, so failures on
     * different requests add up: from 0, one request can be sent 4 times in total (0→1→2→3, then
     * the response is returned).
     */
    private var attempt = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = newRequest(chain.request())
        return execute(chain, request)
    }

    private fun newRequest(request: Request): Request {
        return FTAutoTrack.trackRequestBuilder(addHearsFor(request))
    }

    private fun addHearsFor(request: Request): Request.Builder {
        val builder = request.newBuilder()

        builder.header("Authorization", "Bearer ${authPrefs.ngpAccessToken.orEmpty()}")
        builder.header("TimeZone", "Asia/Singapore")

        return builder
    }

    @Throws(IOException::class)
    private fun execute(chain: Interceptor.Chain, request: Request): Response {
        var response = chain.proceed(request)

        if (request.url.encodedPath == "/virta/login") {
            return response
        }

        if (response.isSuccessful) {
            attempt = 0
        } else if (response.code == ERROR_HTTP_CODE && attempt < 3) {
            attempt++
            val newRequest = newRequest(request)
            // Frees the failed response before the chain proceeds again.
            response.close()
            return execute(chain, newRequest)
        }
        return response
    }
}
