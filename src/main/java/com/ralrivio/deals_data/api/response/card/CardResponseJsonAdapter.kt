/*
 * Reads and writes CardResponse as a JSON object with cardSummary and paymentMethod. Both fields
 * share one nullable String adapter. selectName turns each known key into its index in options,
 * and unknown keys are skipped, name and value.
 */
package com.ralrivio.deals_data.api.response.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardResponse>() {
  /**
   * This order fixes the indices that fromJson uses: cardSummary is 0 and paymentMethod is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardSummary", "paymentMethod")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardSummary")

  override fun fromJson(reader: JsonReader): CardResponse {
    var cardSummary: String? = null
    var paymentMethod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardSummary = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardResponse(
        cardSummary = cardSummary,
        paymentMethod = paymentMethod,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written in this fixed order. Whether a null field is written or dropped
    // depends on the writer's serializeNulls setting.
    writer.name("cardSummary")
    nullableStringAdapter.toJson(writer, value_.cardSummary)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 for the prefix, 12 for CardResponse and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CardResponse").append(')')
    }
}
