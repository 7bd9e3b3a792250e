/*
 * Converts CardDetail to and from a JSON object with four string keys, all handled by one shared
 * String adapter. Reading accepts the keys in any order and skips unknown keys with their values.
 * It throws at once on a JSON null, and after the object closes it throws for any of the four keys
 * that never appeared. Writing emits all four keys in a fixed order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CardDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CardDetail>() {
    /**
     * Each key's position in this list is the index selectName returns and the branch number
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PaymentMethod","CardSummary","ExpiryDate","EstimatedZigPointsEarned")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    override fun fromJson(reader: JsonReader): CardDetail {
        reader.beginObject()
        var paymentMethod: String? = null
        var cardSummary: String? = null
        var expiryDate: String? = null
        var estimatedZigPointsEarned: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paymentMethod", "PaymentMethod", reader)
                1 -> cardSummary = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardSummary", "CardSummary", reader)
                2 -> expiryDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("expiryDate", "ExpiryDate", reader)
                3 -> estimatedZigPointsEarned = stringAdapter.fromJson(reader) ?: throw unexpectedNull("estimatedZigPointsEarned", "EstimatedZigPointsEarned", reader)
                -1 -> {
                    // Both calls are needed to step past an unknown name and its value, whatever
                    // the value's type.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so only the first is reported. If
        // CardSummary and ExpiryDate are both absent, the error names cardSummary.
        return CardDetail(paymentMethod ?: throw missingProperty("paymentMethod", "PaymentMethod", reader), cardSummary ?: throw missingProperty("cardSummary", "CardSummary", reader), expiryDate ?: throw missingProperty("expiryDate", "ExpiryDate", reader), estimatedZigPointsEarned ?: throw missingProperty("estimatedZigPointsEarned", "EstimatedZigPointsEarned", reader))
    }

    override fun toJson(writer: JsonWriter, response: CardDetail?) {
        // Rejects null instead of writing JSON null; wrapping with nullSafe() handles nullable
        // values.
        if (response == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("PaymentMethod")
        stringAdapter.toJson(writer, response.paymentMethod)
        writer.name("CardSummary")
        stringAdapter.toJson(writer, response.cardSummary)
        writer.name("ExpiryDate")
        stringAdapter.toJson(writer, response.expiryDate)
        writer.name("EstimatedZigPointsEarned")
        stringAdapter.toJson(writer, response.estimatedZigPointsEarned)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardDetail)"


}
