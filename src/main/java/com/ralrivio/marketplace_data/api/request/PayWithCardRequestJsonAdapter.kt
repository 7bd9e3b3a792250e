/*
 * Converts PayWithCardRequest to and from a JSON object with three keys, all required. fromJson
 * collects the values into nullable locals in whatever order the keys arrive, then calls the plain
 * constructor. No parameter has a default, so no mask or reflective constructor is needed. toJson
 * writes the three properties back under the same names.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayWithCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayWithCardRequest>() {
  /**
   * Indexes 0 to 2 map to the when branches in fromJson; an unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amountToPay", "cartId",
      "cardRegRef")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amountToPay")

  /**
   * Shared by cartId and cardRegRef.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cartId")

  /**
   * A capacity of 40 is the exact text length: 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PayWithCardRequest").append(')') }

  override fun fromJson(reader: JsonReader): PayWithCardRequest {
    var amountToPay: Double? = null
    var cartId: String? = null
    var cardRegRef: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amountToPay = doubleAdapter.fromJson(reader)
          // A JSON null is rejected here, while an absent key is caught by missingProperty after
          // endObject; both report the reader's path.
          if (amountToPay == null) {
            throw Util.unexpectedNull("amountToPay", "amountToPay", reader)
          }
        }
        1 -> {
          cartId = stringAdapter.fromJson(reader)
          if (cartId == null) {
            throw Util.unexpectedNull("cartId", "cartId", reader)
          }
        }
        2 -> {
          cardRegRef = stringAdapter.fromJson(reader)
          if (cardRegRef == null) {
            throw Util.unexpectedNull("cardRegRef", "cardRegRef", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins.
    return PayWithCardRequest(
        amountToPay = amountToPay ?: throw Util.missingProperty("amountToPay", "amountToPay",
            reader),
        cartId = cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
        cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayWithCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amountToPay")
    doubleAdapter.toJson(writer, value_.amountToPay)
    writer.name("cartId")
    stringAdapter.toJson(writer, value_.cartId)
    writer.name("cardRegRef")
    stringAdapter.toJson(writer, value_.cardRegRef)
    writer.endObject()
  }
}
