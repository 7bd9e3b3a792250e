/*
 * Converts one payment JSON object to and from PaymentResultResponse.Payment with Moshi, handling
 * only the card key. While reading, card's value goes to the CardResponse adapter and any other
 * key is skipped. The card adapter is fetched once from Moshi in the constructor and then reused
 * on every call.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentResultResponse_PaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentResultResponse.Payment>() {
  /**
   * Index 0 here is what the 0 branch in fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card")

  private val nullableCardResponseAdapter: JsonAdapter<CardResponse?> =
      moshi.adapter(CardResponse::class.java, emptySet(), "card")

  override fun fromJson(reader: JsonReader): PaymentResultResponse.Payment {
    // Stays null if card is missing or holds JSON null; a repeated key keeps the last value.
    var card: CardResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> card = nullableCardResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentResultResponse.Payment(
        card = card,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentResultResponse.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card")
    nullableCardResponseAdapter.toJson(writer, value_.card)
    writer.endObject()
  }

  /**
   * 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PaymentResultResponse.Payment").append(')')
    }
}
