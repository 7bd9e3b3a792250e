/*
 * Converts DefaultPaymentRequest to and from a JSON object with Moshi. fromJson matches each key
 * against options, keeps the values in nullable locals, and builds the request only after the
 * object ends. toJson writes both fields in a fixed order through the same delegate adapters. Both
 * fields are required: an explicit JSON null fails at once, and a missing key fails after the
 * loop.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultPaymentRequest>() {
    /**
     * The order of these names sets the indexes that selectName returns, so cardRegRef is 0 and
     * paymentMethodCode is 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cardRegRef", "paymentMethodCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cardRegRef"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "paymentMethodCode"
    )

    override fun fromJson(reader: JsonReader): DefaultPaymentRequest {
        var cardRegRef: String? = null
        // These locals are nullable so that a key absent from the JSON can be told apart from one
        // that was read.
        var paymentMethodCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, each read overwrites the previous one, so the last value wins.
                0 -> cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardRegRef",
                    "cardRegRef",
                    reader
                )

                1 -> paymentMethodCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentMethodCode",
                    "paymentMethodCode",
                    reader
                )
            }
        }
        reader.endObject()
        // For input {"cardRegRef":"a"}, paymentMethodCode stays null and missingProperty is thrown
        // here.
        return DefaultPaymentRequest(
            cardRegRef = cardRegRef ?: throw Util.missingProperty(
                "cardRegRef",
                "cardRegRef",
                reader
            ),
            paymentMethodCode = paymentMethodCode ?: throw Util.missingProperty(
                "paymentMethodCode",
                "paymentMethodCode",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultPaymentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value.cardRegRef)
        writer.name("paymentMethodCode")
        intAdapter.toJson(writer, value.paymentMethodCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DefaultPaymentRequest").append(')')
    }
}
