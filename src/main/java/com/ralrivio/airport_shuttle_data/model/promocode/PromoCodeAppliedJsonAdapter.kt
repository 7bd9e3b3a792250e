/*
 * Converts a PromoCodeApplied to and from a JSON object with the single key PaymentInfo, passing
 * the nested value to whatever adapter Moshi supplies for PaymentInfo. fromJson skips other keys
 * and rejects a null PaymentInfo at once. A missing PaymentInfo is reported only after the object
 * ends, and toJson writes the one key.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodeAppliedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeApplied>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PaymentInfo")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  /**
   * Capacity 38 equals the length of GeneratedJsonAdapter(PromoCodeApplied): 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PromoCodeApplied").append(')') }

  override fun fromJson(reader: JsonReader): PromoCodeApplied {
    var paymentInfo: PaymentInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paymentInfo = paymentInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentInfo", "PaymentInfo", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing PaymentInfo can only be detected here, once every key in the object has been read.
    return PromoCodeApplied(paymentInfo = paymentInfo ?:
        throw Util.missingProperty("paymentInfo", "PaymentInfo", reader))
  }

  override fun toJson(writer: JsonWriter, value_: PromoCodeApplied?): Unit {
    // A null wrapper is refused, so callers that need null support must use the nullSafe form of
    // this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PaymentInfo")
    paymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.endObject()
  }
}
