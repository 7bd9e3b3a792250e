/*
 * Converts LoginResponse to and from JSON using snake_case keys. fromJson walks the object once,
 * sends each name to a branch by its index in the options table and skips unknown names. It checks
 * the required fields only after the object closes. toJson writes all four keys in a fixed order.
 * The three string fields share one non-null String adapter, while expires_in uses a separate
 * nullable Int adapter.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * Positions 0 to 3 are the indices matched by the when branches in fromJson, so reordering
     * either list breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "expires_in",
        "token",
        "token_type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "expiresIn"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var accessToken: String? = null
        // This starts at 0 to mirror the constructor default. A reply without "expires_in"
        // therefore yields 0, while an explicit JSON null overwrites it with null.
        var expiresIn: Int? = 0
        var token: String? = null
        var tokenType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the Kotlin property and the JSON key, here accessToken and
                // access_token.
                0 -> accessToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> expiresIn = nullableIntAdapter.fromJson(reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                3 -> tokenType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginResponse(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            expiresIn = expiresIn,
            token = token ?: throw Util.missingProperty("token", "token", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        // A null expiresIn is passed to the nullable adapter as a JSON null. Whether the key then
        // appears depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.expiresIn)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
