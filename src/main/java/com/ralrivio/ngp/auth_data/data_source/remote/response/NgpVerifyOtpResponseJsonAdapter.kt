/*
 * Reads and writes NgpVerifyOtpResponse as a JSON object whose "verified" boolean and
 * "otpSessionToken" string are both required. fromJson collects each value into a nullable local
 * while scanning the keys, skips any key outside the options list, and builds the object only
 * after endObject. An explicit JSON null for either key throws unexpectedNull inside the loop. A
 * key that never appears throws missingProperty when the constructor arguments are evaluated.
 * toJson refuses a null object and otherwise writes the two keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpVerifyOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpVerifyOtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verified",
            "otpSessionToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "verified")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "otpSessionToken")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("NgpVerifyOtpResponse").append(')') }

    override fun fromJson(reader: JsonReader): NgpVerifyOtpResponse {
        // Nullable locals tell a key never seen apart from one that was read; a repeated key
        // overwrites the earlier value.
        var verified: Boolean? = null
        var otpSessionToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    verified = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("verified", "verified", reader)
                }
                1 -> {
                    otpSessionToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("otpSessionToken", "otpSessionToken", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"verified":true} throws missingProperty for otpSessionToken; the arguments are
        // checked in declaration order, so verified is tested first.
        return NgpVerifyOtpResponse(
            verified = verified ?: throw Util.missingProperty("verified", "verified",
                    reader),
            otpSessionToken = otpSessionToken ?: throw
                    Util.missingProperty("otpSessionToken", "otpSessionToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpVerifyOtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.verified)
        writer.name("otpSessionToken")
        stringAdapter.toJson(writer, value_.otpSessionToken)
        writer.endObject()
    }
}
