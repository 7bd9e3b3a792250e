/*
 * Converts PromoCode to and from a JSON object with one key, PaymentInfo. That key's value is
 * parsed and written by the adapter Moshi supplies for PaymentInfo. Other keys are skipped on
 * read, and a null or absent PaymentInfo throws.
 */
package com.ralrivio.zig_around_data.model.promocode

import com.ralrivio.zig_around_data.model.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [PromoCode].
 */
public class PromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PaymentInfo")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter<PaymentInfo>(PaymentInfo::class.java,
      emptySet(), "paymentInfo")

  override fun fromJson(reader: JsonReader): PromoCode {
    var paymentInfo: PaymentInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Parsing of the nested object is left entirely to the delegate; a JSON null fails here
        // instead of leaving the field empty.
        0 -> paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInfo",
            "PaymentInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // paymentInfo is still null here only when the object had no PaymentInfo key, as with {}, and
    // that case throws.
    return PromoCode(
        paymentInfo = paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PaymentInfo")
    paymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.endObject()
  }

  /**
   * 31 is the exact result length: 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PromoCode").append(')')
  }
}
