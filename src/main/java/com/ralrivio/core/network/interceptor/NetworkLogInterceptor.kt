/*
 * Logs HTTP calls passing through the OkHttp chain. intercept times each call, forwards it, and
 * passes the response or the thrown exception to a local handle. handle builds a LogType.Api event
 * from the method, status, URL, request body, headers, response body and elapsed milliseconds.
 * Each event goes to the LogTypeLogger and, in shortened form, to the Crashlytics log via
 * reportToFB.
 */
package com.ralrivio.core.network.interceptor

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.util.logs.LogType
import com.ralrivio.core.util.logs.LogTypeLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.internal.isProbablyUtf8
import okio.Buffer

/** An OkHttp interceptor which logs request and response information. */
class NetworkLogInterceptor(
    private val logger: LogTypeLogger
) : Interceptor {
    val moshi = provideMoshi()

    private fun formatted(request: Request): String {
        val buffer = Buffer()
        // Writes the request body into a local buffer so its text can be read; with no body the
        // buffer stays empty.
        request.body?.writeTo(buffer)
        val charset: Charset = request.body?.contentType()?.charset(UTF_8) ?: UTF_8
        return if (buffer.isProbablyUtf8()) {
            buffer.readString(charset)
        } else {
            request.body.toString()
        }
    }

    private fun formatted(response: Response?, exception: Exception? = null): String {
        return response?.let {
            // peekBody copies the body without consuming it, so the caller of intercept can still
            // read the response.
            response.peekBody(Long.MAX_VALUE).string()
        } ?: "Response from ${response?.request?.url?.encodedPath} " +
                "ended up with exception $exception"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.nanoTime()

        // Integer division truncates, so 2,500,000 ns elapsed gives 2.
        fun elapsedMs() = (System.nanoTime() - startTime) / 1_000_000

        fun Request.hasBooking():Boolean = this.url.encodedPath.contains("bookings/fare")
        fun handle(response: Response?, exception: Exception?, apiResponseTime: Long) {
            // These two checks skip logging and reporting for IOExceptions on bookings/fare paths
            // and for any GET that got no response.
            if (exception is IOException && request.hasBooking()) return
            if(response == null && request.method.equals("GET", true)) return
            val logEvent = LogType.Api(
                response?.code ?: -1,
                "${request.method} - ${response?.code ?: -1} - ${request.url}",
                formatted(request),
                request.headers.toMap(),
                if (response != null) formatted(response, exception) else "Response from ${request.url.encodedPath} ended up with exception $exception",
                apiResponseTime.toString(),
            )
            reportToFB(logEvent.httpCode.toString(), logEvent.url, logEvent.request, logEvent.response)
            logger.log(logEvent)
        }

        val nonNullResponse: Response
        try {
            nonNullResponse = chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged first and then rethrown, so callers still see the original
            // exception.
            handle(response = null, e, elapsedMs())
            throw e
        }
        handle(nonNullResponse, null, elapsedMs())
        return nonNullResponse
    }
    private val crashlytics = FirebaseCrashlytics.getInstance()
    private fun reportToFB(
        status: String,
        route: String,
        requestJson: String,
        responseJson: String
    ) {
        // Only routes containing getProfile carry bodies: a literal "null" becomes empty and the
        // request is shortened by truncate. Other routes send just status and route.
        val msg = if (route.contains("getProfile")) {
            "$status, $route, ${requestJson.replaceEmptyIfNull().truncate(1024)}, ${responseJson.replaceEmptyIfNull()}"
        } else {
            "$status, $route"
        }
        val logType = "NetworkLog"
        crashlytics.log("[$logType] $msg")
    }
}
