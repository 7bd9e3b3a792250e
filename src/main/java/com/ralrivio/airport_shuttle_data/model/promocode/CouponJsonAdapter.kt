/*
 * Converts a Coupon to and from a JSON object with the keys Code, Title and Discount. fromJson
 * reads keys in any order into nullable locals. It rejects an explicit null as soon as it is read,
 * but reports a missing key only after the object closes. toJson writes the three keys in a fixed
 * order, and one string adapter serves both text fields.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coupon>() {
  /**
   * The position of each name here is what selectName returns, so this order must match the when
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Title", "Discount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "discount")

  /**
   * Capacity 28 is the exact length of GeneratedJsonAdapter(Coupon): 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  override fun fromJson(reader: JsonReader): Coupon {
    var code: String? = null
    var title: String? = null
    var discount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code", reader)
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title", reader)
        }

        2 -> {
          discount =
              doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "Discount", reader)
        }

        -1 -> {
          // For an unrecognized key, both the name and its value are consumed so that the loop can
          // continue without failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key absent from the object throws here, and code is checked before title and
    // discount.
    return Coupon(
        code = code ?: throw Util.missingProperty("code", "Code", reader),
        title = title ?: throw Util.missingProperty("title", "Title", reader),
        discount = discount ?: throw Util.missingProperty("discount", "Discount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Coupon?): Unit {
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
}
