/*
 * Converts Coupon to and from a JSON object with keys Code and Discount, passing each value to a
 * nullable adapter taken from Moshi at construction. Reading accepts the keys in any order and
 * builds the Coupon after the object closes, while writing emits both keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
  /**
   * Indexes match the when branches in fromJson: 0 is Code, 1 is Discount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Discount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "discount")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  public override fun fromJson(reader: JsonReader): Coupon {
    // A missing or null key leaves its field null, and a repeated key keeps the last value read.
    var code: String? = null
    var discount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> discount = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Coupon(
        code = code,
        discount = discount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("Discount")
    nullableDoubleAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
