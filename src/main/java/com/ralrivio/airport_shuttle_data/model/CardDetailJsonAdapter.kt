/*
 * Converts CardDetail to and from JSON objects for Moshi, using one String adapter for all four
 * capitalised keys. fromJson collects each key into a nullable local while walking the object,
 * then builds CardDetail only after endObject, so key order in the input does not matter. toJson
 * writes the same four keys in a fixed order.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardDetail>() {
  /**
   * selectName returns the index in this list, so indices 0 to 3 must stay in step with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("PaymentMethod", "CardSummary", "ExpiryDate",
      "EstimatedZigPointsEarned")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethod")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CardDetail").append(')')
    }

  override fun fromJson(reader: JsonReader): CardDetail {
    var paymentMethod: String? = null
    var cardSummary: String? = null
    var expiryDate: String? = null
    var estimatedZigPointsEarned: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON null
        // throws straight away.
        0 -> paymentMethod = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentMethod", "PaymentMethod", reader)
        1 -> cardSummary = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardSummary", "CardSummary", reader)
        2 -> expiryDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expiryDate", "ExpiryDate", reader)
        3 -> estimatedZigPointsEarned = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("estimatedZigPointsEarned",
            "EstimatedZigPointsEarned", reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null and raises a missing-property error, unlike the null
    // error raised in the loop.
    return CardDetail(
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
            "PaymentMethod", reader),
        cardSummary = cardSummary ?: throw Util.missingProperty("cardSummary", "CardSummary",
            reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "ExpiryDate",
            reader),
        estimatedZigPointsEarned = estimatedZigPointsEarned ?:
            throw Util.missingProperty("estimatedZigPointsEarned",
            "EstimatedZigPointsEarned", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CardDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The derived cardType is not written; reading back recomputes it from PaymentMethod.
    writer.name("PaymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("CardSummary")
    stringAdapter.toJson(writer, value_.cardSummary)
    writer.name("ExpiryDate")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.name("EstimatedZigPointsEarned")
    stringAdapter.toJson(writer, value_.estimatedZigPointsEarned)
    writer.endObject()
  }
}
