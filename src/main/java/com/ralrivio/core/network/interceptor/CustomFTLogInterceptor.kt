/*
 * Hooks into the FT SDK resource interceptor through a ContentHandlerHelper that copies text
 * request and response bodies into the SDK's data map under the df_ keys. Response bodies are read
 * with peekBody, capped at BYTE_COUNT_LIMIT, so the caller can still read them. Request bodies are
 * serialized by a private extension that returns an empty string on failure. Exceptions add
 * nothing to the map.
 */
package com.ralrivio.core.network.interceptor

import com.ralrivio.core.network.CONTENT_TYPE
import com.ralrivio.core.network.FORM_URL_ENCODED_CONTENT_TYPE
import com.ralrivio.core.network.JSON_CONTENT_TYPE
import com.ralrivio.core.network.XML_CONTENT_TYPE
import com.ft.sdk.FTResourceInterceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

/**
 * Extends [FTResourceInterceptor] to provide a custom handling of request/response body
 */
public class CustomFTLogInterceptor :
    FTResourceInterceptor(object : FTResourceInterceptor.ContentHandlerHelper {
        override fun onException(e: Exception?, data: HashMap<String, Any>?) = Unit

        override fun onResponse(response: Response, data: HashMap<String, Any>) {
            val contentType = response.header(CONTENT_TYPE).orEmpty()
            if (contentType.contains(JSON_CONTENT_TYPE) || contentType.contains(XML_CONTENT_TYPE)) {
                // peekBody copies at most BYTE_COUNT_LIMIT bytes and leaves the original body
                // readable. Longer bodies are cut off at the limit.
                val responseBody = response.peekBody(BYTE_COUNT_LIMIT).string()
                data[DATA_RESPONSE_BODY] = responseBody
            }
        }

        override fun onRequest(request: Request, data: HashMap<String, Any>) {
            // A missing header becomes an empty string, so nothing is recorded. Form-encoded
            // bodies are captured for requests but not for responses.
            val contentType = request.header(CONTENT_TYPE).orEmpty()
            if (contentType.contains(JSON_CONTENT_TYPE) ||
                contentType.contains(FORM_URL_ENCODED_CONTENT_TYPE) ||
                contentType.contains(XML_CONTENT_TYPE)
            ) {
                // A null body is stored as an empty string, so the key is still set.
                val requestBody = request.body?.string().orEmpty()
                data[DATA_REQUEST_BODY] = requestBody
            }
        }
    }) {

    public companion object {
        public const val DATA_RESPONSE_BODY: String = "df_response_body"
        public const val DATA_REQUEST_BODY: String = "df_request_body"

        // 32 MiB.
        public const val BYTE_COUNT_LIMIT: Long = 1024L * 1024L * 32L
    }
}

/**
 * Writes the body into an in-memory buffer and decodes it as UTF-8. Any exception is logged and
 * turned into an empty string instead of being thrown.
 */
private fun RequestBody.string(): String {
    return try {
        val buffer = Buffer()
        writeTo(buffer)
        buffer.readUtf8()
    } catch (e: Exception) {
        Timber.d("Can't read request body: $e")
        ""
    }
}
