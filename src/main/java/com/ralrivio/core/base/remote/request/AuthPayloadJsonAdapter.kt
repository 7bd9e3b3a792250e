/*
 * Converts AuthPayload to and from a JSON object with three required string keys. fromJson accepts
 * the keys in any order by matching them against options, whose indexes pair with its when
 * branches. It builds the object only after the whole object is read. toJson writes the keys in a
 * fixed order. One String adapter from the given Moshi serves all three fields.
 */
package com.ralrivio.core.base.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthPayload>() {

    /**
     * The order here must match the when branches in fromJson: 0 access_token, 1 refresh_token, 2
     * client_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "refresh_token", "client_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(AuthPayload)"

    override fun fromJson(reader: JsonReader): AuthPayload {
        var accessToken: String? = null
        var refreshToken: String? = null
        var clientId: String? = null
        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of counting as a missing key.
                0 -> accessToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                2 -> clientId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("clientId", "client_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws here, so all three are required and none has a
        // default.
        return AuthPayload(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                    "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", reader),
                clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthPayload?) {
        // Null is never written as JSON null; callers must use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }
}
