/*
 * Debug-only interceptor that gives URLs containing "announcements" a canned JSON announcement
 * list and lets every other request through unchanged. The real request is still sent, so the
 * mocked response keeps the real request and headers. Only the code, protocol, message and body
 * are replaced.
 */
package com.ralrivio.core.network.interceptor

import com.ralrivio.core.BuildConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber
import java.io.IOException

/**
 * Canned payload of three announcements that differ only in announcementID.
 */
public const val GET_NOTIFICATION_FAKE_JSON: String = """
{"message":"Success","responseCode":0,"announcements":[
    {
        "title":"Hello",
        "subtitle":"Hello subtitle",
        "date":"2020-12-31T00:00:00+08:00",
        "announcementID":"1234",
        "imageUrl":"",
        "url":""
    },
     {
        "title":"Hello",
        "subtitle":"Hello subtitle",
        "date":"2020-12-31T00:00:00+08:00",
        "announcementID":"12345",
        "imageUrl":"",
        "url":""
     },
     {
        "title":"Hello",
        "subtitle":"Hello subtitle",
        "date":"2020-12-31T00:00:00+08:00",
        "announcementID":"123456",
        "imageUrl":"",
        "url":""
     }
]}
"""

public const val SUCCESS_CODE: Int = 200

public class MockInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws in any non-debug build, so a release client with this interceptor fails on its
        // first request.
        if (!BuildConfig.DEBUG) throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode")

        // Matching is a substring test on the full URL, so a query or path segment containing the
        // word also matches.
        val url = chain.request().url.toUri().toString()
        val responseString: String
        when {
            url.contains("announcements") -> {
                Timber.d("announcements")
                responseString = GET_NOTIFICATION_FAKE_JSON
            }
            else -> responseString = ""
        }

        // An empty responseString means no mock applies.
        return if (responseString.isNotEmpty()) {
            val realResponse = chain.proceed(chain.request())
            // The real body is closed before it is replaced so its resources are released. The
            // status message is then set to the whole JSON text.
            realResponse.body?.close()
            realResponse
                .newBuilder()
                .code(SUCCESS_CODE)
                .protocol(Protocol.HTTP_1_1)
                .message(responseString)
                .body(
                    responseString.toByteArray()
                        .toResponseBody("application/json".toMediaTypeOrNull())
                )
                .addHeader("content-type", "application/json")
                .build()
        } else {
            chain.proceed(chain.request())
        }
    }
}
