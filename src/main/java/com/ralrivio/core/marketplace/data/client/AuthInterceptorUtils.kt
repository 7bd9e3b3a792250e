/*
 * Serialises an AuthToken to JSON with the shared Moshi instance, then Base64-encodes the bytes in
 * the given charset (UTF-8 by default). It returns null if Moshi throws an IOException.
 */
@file:JvmName("AuthInterceptorKt")

package com.ralrivio.core.marketplace.data.client

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.marketplace.data.model.AuthToken
import okio.ByteString.Companion.encode
import java.io.IOException
import java.nio.charset.Charset

fun AuthToken.encodeBase64(charset: Charset = Charsets.UTF_8): String? {
    return try {
        val toJson =
            provideMoshi().adapter(AuthToken::class.java).toJson(this)
        val stringAsBytes = toJson.encode(charset)
        stringAsBytes.base64()
    } catch (ex: IOException) {
        null
    }
}
