/*
 * Reads and writes NgpSendOtpResponse as a JSON object with the required string keys "status" and
 * "message", using one shared string adapter for both. fromJson walks the object's keys, matching
 * them by index against the options list, and skips unknown keys along with their values. A key
 * given as JSON null fails at once with unexpectedNull, while a key that never appears fails after
 * the object closes with missingProperty. When a key repeats, the last value wins.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpSendOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpSendOtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("NgpSendOtpResponse").append(')') }

    override fun fromJson(reader: JsonReader): NgpSendOtpResponse {
        var status: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here because status is non-null in the data
                    // class.
                    status = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok"} passes the loop but throws missingProperty for message here.
        return NgpSendOtpResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpSendOtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
