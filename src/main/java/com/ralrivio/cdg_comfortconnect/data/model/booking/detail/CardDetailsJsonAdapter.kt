/*
 * Reads and writes CardDetails as a JSON object through Moshi. fromJson walks the keys, matches
 * each against options by index, reads all three values through one shared string adapter, and
 * skips unknown keys. No property has a default, so it needs no mask or reflective constructor.
 * toJson always writes the three stored properties; the computed cardType is not written.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardDetails>() {
    /**
     * Index order here must match the when branches in fromJson: 0 for PaymentMethod, 1 for
     * CardSummary, 2 for ExpiryDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PaymentMethod", "CardSummary", "ExpiryDate")

    /**
     * paymentMethod, cardSummary and exDate are all read and written with this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    override fun fromJson(reader: JsonReader): CardDetails {
        reader.beginObject()
        var paymentMethod: String? = null
        var cardSummary: String? = null
        var exDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and value consumed, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> cardSummary = nullableStringAdapter.fromJson(reader)
                2 -> exDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its property null, so an empty JSON object produces a
        // CardDetails with all three fields null.
        return CardDetails(
            paymentMethod = paymentMethod,
            cardSummary = cardSummary,
            exDate = exDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardDetails?) {
        // Passing null throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PaymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("CardSummary")
        nullableStringAdapter.toJson(writer, value_.cardSummary)
        writer.name("ExpiryDate")
        nullableStringAdapter.toJson(writer, value_.exDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CardDetails").append(')')
    }
}
