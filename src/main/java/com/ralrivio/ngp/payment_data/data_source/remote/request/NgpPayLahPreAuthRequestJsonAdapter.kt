/*
 * Converts NgpPayLahPreAuthRequest to and from a JSON object with six string keys, using one
 * shared String adapter for every field. fromJson accepts keys in any order and matches each
 * against the options table by index. It fills nullable locals and builds the request only after
 * the object closes. A missing or null field therefore raises an error instead of producing a
 * partial object. toJson writes the same six keys in a fixed order, so a round trip keeps all
 * values.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NullableProblems", "DuplicatedCode", "SpellCheckingInspection", "ClassName")
class NgpPayLahPreAuthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpPayLahPreAuthRequest>() {
    /**
     * Key order here fixes the indices that selectName returns, and the when branches in fromJson
     * rely on them, so reordering these names would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceUDID", "cardRegRef", "amt",
        "bookingRefNum", "pdtId", "paymentMode")


    /**
     * A single String adapter serves all six properties because every field is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceUDID")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NgpPayLahPreAuthRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NgpPayLahPreAuthRequest {
        var deviceUDID: String? = null
        var cardRegRef: String? = null
        var amount: String? = null
        var bookingRefNum: String? = null
        var pdtId: String? = null
        var paymentMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 to 5 for a known key and -1 for any other name.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws here at once, before the final
                // missing-property checks run.
                0 -> deviceUDID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUDID",
                    "deviceUDID", reader)
                1 -> cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardRegRef",
                    "cardRegRef", reader)
                // The JSON key amt is held in the local amount and later passed to the amt
                // property.
                2 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amt",
                    "amt", reader)
                3 -> bookingRefNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingRefNum",
                    "bookingRefNum", reader)
                4 -> pdtId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdtId",
                    "pdtId", reader)
                5 -> paymentMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
                    "paymentMode", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // are ignored; a repeated known key keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and the first such field in this
        // argument order throws missingProperty.
        return NgpPayLahPreAuthRequest(
            deviceUDID = deviceUDID ?: throw Util.missingProperty("deviceUDID", "deviceUDID",
                reader),
            cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef",
                reader),
            amt = amount ?: throw Util.missingProperty("amt", "amt", reader),
            bookingRefNum = bookingRefNum ?: throw Util.missingProperty("bookingRefNum", "bookingRefNum", reader),
            pdtId = pdtId ?: throw Util.missingProperty("pdtId", "pdtId", reader),
            paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader)
        )
    }

    /**
     * Null is rejected here; to write a nullable request, callers must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: NgpPayLahPreAuthRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceUDID")
        stringAdapter.toJson(writer, value_.deviceUDID)
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("amt")
        stringAdapter.toJson(writer, value_.amt)
        writer.name("bookingRefNum")
        stringAdapter.toJson(writer, value_.bookingRefNum)
        writer.name("pdtId")
        stringAdapter.toJson(writer, value_.pdtId)
        writer.name("paymentMode")
        stringAdapter.toJson(writer, value_.paymentMode)
        writer.endObject()
    }
}
