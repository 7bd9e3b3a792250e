/*
 * Interceptor that resends the request through a separate client with exponential backoff when the
 * first response's code is in retryErrorCodes. retryRequest returns the first response outside the
 * retry codes. It returns null after maxRetries attempts or on any exception, and intercept then
 * keeps the original response.
 */
package com.ralrivio.ngp.core_network.interceptor

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.core_network.client.NgpBaseOkhttpClient
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking

class RetryInterceptor(
    private val maxRetries: Int,
    private val retryErrorCodes: List<Int>,
    private val initialDelayInMillis: Long,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val clientWithoutRetry: NgpBaseOkhttpClient
) : Interceptor {

    private fun retryRequest(request: Request): Response? {
        val client: OkHttpClient = clientWithoutRetry()
        var retryCount = 0
        var delayInMillis = initialDelayInMillis
        return try {
            while (retryCount < maxRetries) {
                // The wait runs before every attempt and blocks the calling OkHttp thread. With
                // initialDelayInMillis 500 and maxRetries 3, the waits are 500, 1000 and 2000 ms.
                runBlocking(coroutineDispatcherProvider.io) {
                    delay(delayInMillis)
                }
                val response = client.newCall(request).execute()
                if (response.code !in retryErrorCodes) {
                    return response
                }
                // Responses that still carry a retry code are closed so their connections are
                // released before the next attempt.
                response.close()
                delayInMillis *= 2 // Exponential Backoff
                retryCount++
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        if (response.code in retryErrorCodes) {
            val retryResponse = retryRequest(request)

            if (retryResponse != null) {
                // The original is closed only when a replacement exists; otherwise it is returned
                // open to the caller.
                response.close()
                response = retryResponse
            }
        }

        return response
    }
}
