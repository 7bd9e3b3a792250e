/*
 * An OkHttp interceptor that retries a request when its status code is in retryErrorCodes, then
 * returns the retry's result in place of the first response. intercept proceeds down the chain
 * once. On a listed code it hands the same request to retryRequest, which runs it on the client
 * got by invoking clientWithoutRetry. If every retry fails or throws, the original response is
 * returned.
 */
package com.ralrivio.core.base.remote.interceptor

import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CommonRetryInterceptor(
    private val maxRetries: Int,
    private val retryErrorCodes: List<Int>,
    private val initialDelayInMillis: Long,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val clientWithoutRetry: CommonBaseOkHttpClient,
) : Interceptor {
    
    /**
     * Returns the first response whose code is not listed. It returns null if all maxRetries
     * attempts give listed codes, if any attempt throws, or at once if maxRetries is 0. Each
     * attempt waits first; for example, 500 ms initial delay with 3 retries waits 500, 1000 and
     * 2000 ms.
     */
    private fun retryRequest(request: Request): Response? {
        val client: OkHttpClient = clientWithoutRetry()
        var attempt = 0
        var delay = initialDelayInMillis
        try {
            while (attempt < maxRetries) {
                // runBlocking holds the interceptor's calling thread for the whole wait.
                runBlocking(coroutineDispatcherProvider.io) {
                    delay(delay)
                }
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.code !in retryErrorCodes) {
                    return response
                }

                // Each discarded response is closed so its body is released before the next
                // attempt.
                response.close()
                attempt++
                // Exponential backoff between retries
                delay *= 2
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code !in retryErrorCodes) {
            return response
        }

        // The original response is closed only when a retry replaces it; otherwise it goes back to
        // the caller still open.
        val retryResponse = retryRequest(request)
        if (retryResponse != null) {
            response.close()
        }
        return retryResponse ?: response
    }
}
