/*
 * Reads and writes VerifyThisDeviceRequest as a JSON object with required type and payload keys,
 * handing each value to an adapter obtained from the Moshi instance. On read, each value is
 * checked for explicit null as it arrives and for absence once the object ends. On write, type
 * always comes before payload.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyThisDeviceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyThisDeviceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    /**
     * The enum adapter comes from Moshi, so how names such as PIN map to JSON strings is decided
     * there.
     */
    private val verifyTypeAdapter: JsonAdapter<VerifyThisDeviceRequest.VerifyType> =
        moshi.adapter(VerifyThisDeviceRequest.VerifyType::class.java, emptySet(), "type")

    /**
     * This adapter handles the nested object, where pinCode and otpSessionToken may each be null
     * or absent.
     */
    private val payloadRequestAdapter: JsonAdapter<VerifyThisDeviceRequest.PayloadRequest> =
        moshi.adapter(VerifyThisDeviceRequest.PayloadRequest::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): VerifyThisDeviceRequest {
        reader.beginObject()

        var type: VerifyThisDeviceRequest.VerifyType? = null
        var payload: VerifyThisDeviceRequest.PayloadRequest? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = verifyTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> payload = payloadRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
            }
        }

        reader.endObject()
        // Input with type but no payload key, such as {"type":"PIN"}, passes this check and fails
        // at the next one.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (payload == null) {
            throw Util.missingProperty("payload", "payload", reader)
        }
        return VerifyThisDeviceRequest(type = type, payload = payload)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VerifyThisDeviceRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        verifyTypeAdapter.toJson(writer, value_.type)

        writer.name("payload")
        payloadRequestAdapter.toJson(writer, value_.payload)

        writer.endObject()
    }

    /**
     * Capacity 45: 21 prefix characters, 23 for the type name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("VerifyThisDeviceRequest").append(')')
        }
}
