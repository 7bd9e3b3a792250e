/*
 * OkHttp interceptor that adds a bearer Authorization header and a fixed TimeZone header to
 * requests, and resends them after a 401 response. intercept builds the first request. execute
 * then passes /virta/login responses through as they are, and on a 401 rebuilds the headers from
 * AuthPrefs and calls itself again.
 */
package com.ralrivio.core.marketplace.data.client

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class AuthInterceptor(
    private val configRepository: ConfigDataContract.Repository,
    private val authPrefs: AuthPrefs,
) : Interceptor {

    /**
     * One counter for every call through this instance, reset only on a successful response; it
     * allows at most three rebuilt retries before a 401 is returned.
     */
    private var attempt = 0
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return execute(chain, newRequest(chain.request()))
    }

    @Throws(IOException::class)
    private fun execute(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        if (request.url.encodedPath == "/virta/login") {
            return response
        }
        return if (response.isSuccessful) {
            attempt = 0
            response
        } else if (response.code == 401 && attempt < 3
        ) {
            attempt++
            val newReq = newRequest(request)
            // The rejected response is closed before proceeding again so its body and connection
            // are released.
            response.close()
            execute(chain, newReq)
        } else {
            response
        }
    }

    private fun newRequest(request: Request): Request {
        return addHearsFor(request).build()
    }

    private fun addHearsFor(request: Request): Request.Builder {
        val builder = request.newBuilder()
        // The config flag picks the token source; a null NGP token yields the value "Bearer " with
        // no token after it.
        if (configRepository.isNgpEnabled) {
            builder.header(AUTHORIZATION, "Bearer ${authPrefs.ngpAccessToken ?: ""}")
        } else {
            builder.header(AUTHORIZATION, "Bearer ${authPrefs.oneCPAccessToken}")
        }
        builder.header("TimeZone", "Asia/Singapore")
        return builder
    }
}
