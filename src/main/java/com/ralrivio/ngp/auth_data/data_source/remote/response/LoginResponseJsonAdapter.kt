/*
 * Reads and writes LoginResponse as a JSON object with the string keys refreshToken and
 * accessToken. fromJson walks the object's keys, matches each against the options table and skips
 * unknown keys together with their values. It then builds the response from whatever was found,
 * and a missing key leaves that token null because neither constructor parameter has a default.
 * toJson rejects a null value and writes the two keys in the order refreshToken, then accessToken.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
public class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * The order sets what selectName returns: 0 is refreshToken and 1 is accessToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken", "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "refreshToken")

    override fun toString(): String = buildString(capacity = 35) {
            append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var refreshToken: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> refreshToken = nullableStringAdapter.fromJson(reader)
                1 -> accessToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginResponse(
            refreshToken = refreshToken,
            accessToken = accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }
}
