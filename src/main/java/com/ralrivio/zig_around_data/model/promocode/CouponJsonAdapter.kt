/*
 * Reads and writes Coupon as a JSON object keyed Code, Title and Discount. fromJson walks the
 * object once and routes each key by its position in the options table into a nullable local. It
 * builds the Coupon only after the object closes. toJson emits the three keys in that same order.
 * A null value or a missing key throws rather than falling back to a default.
 */
package com.ralrivio.zig_around_data.model.promocode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [Coupon].
 */
public class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
  /**
   * Positions 0 to 2 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Title", "Discount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "discount")

  override fun fromJson(reader: JsonReader): Coupon {
    var code: String? = null
    var title: String? = null
    var discount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code",
            reader)
        // Code and Title share one String adapter; a repeated key overwrites the earlier value.
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title",
            reader)
        2 -> discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
            "Discount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only Code and Title reaches here with discount null and throws
    // for Discount.
    return Coupon(
        code = code ?: throw Util.missingProperty("code", "Code", reader),
        title = title ?: throw Util.missingProperty("title", "Title", reader),
        discount = discount ?: throw Util.missingProperty("discount", "Discount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("Title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("Discount")
    doubleAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length: 21 for the prefix, 6 for Coupon, 1 for the bracket.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')')
  }
}
