/*
 * Reads and writes AuthResponse as a JSON object with snake_case names. fromJson matches each name
 * against options and fails on a null or missing token. It records in mask0 whether token_type
 * appeared, which decides the constructor to call. toJson writes all three names in a fixed order.
 */
package com.ralrivio.core.base.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class AuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
            "token_type")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tokenType")

    /**
     * Found by reflection the first time token_type is absent, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AuthResponse>? = null

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(AuthResponse)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        // All bits start set; only bit 2 (value 4), which stands for the third parameter
        // tokenType, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                    }
                }
                2 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    // Cleared even for an explicit null, so null counts as given: -1 and
                    // 0xfffffffb gives 0xfffffffb, which is -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the unknown key and its value, so unlisted fields are ignored
                    // rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffb only when token_type was read, so its value, null or not,
        // goes to the normal constructor.
        return if (mask0 == 0xfffffffb.toInt()) {
            AuthResponse(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                tokenType = tokenType
            )
        } else {
            // With token_type absent, mask0 stays -1, and bit 2 still set makes this constructor
            // use the default null for tokenType; the trailing null fills the marker parameter.
            val localConstructor = constructorRef ?:
            AuthResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                tokenType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
