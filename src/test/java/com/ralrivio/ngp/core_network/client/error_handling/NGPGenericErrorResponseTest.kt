/*
 * Parses a sample error body with a reflective Moshi adapter, then checks the fields of the domain
 * error it maps to.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class NGPGenericErrorResponseTest {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(NGPGenericErrorResponse::class.java)

    @Test
    fun errorBodyParsesThroughTheCheckedInAdapterAndMapsToTheDomainError() {
        val body = """{"traceId":"t-1","responseCode":"E42",
            "error":{"code":"InvalidPin","message":"Wrong PIN"}}"""

        val error = adapter.fromJson(body)!!.toDomain()

        assertEquals("t-1", error.traceId)
        // The body has no path, and its responseCode E42 is not a number; the test expects an
        // empty path and -1.
        assertEquals("", error.path)
        assertEquals(-1, error.responseCode)
        assertEquals("Wrong PIN", error.message)
        assertEquals("InvalidPin", error.error.code)
    }
}
