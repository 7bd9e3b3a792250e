/*
 * Converts PaymentInfo.PayLah to and from a JSON object with three string keys, all handled by one
 * string adapter. Missing keys read as null, unknown keys are skipped, and writing a null value
 * throws.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentInfo_PayLahJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo.PayLah>() {
  /**
   * The index of each name here is its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "unitId",
      "dateAdded")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  override fun fromJson(reader: JsonReader): PaymentInfo.PayLah {
    var phoneNumber: String? = null
    var unitId: String? = null
    var dateAdded: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        1 -> unitId = nullableStringAdapter.fromJson(reader)
        2 -> dateAdded = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentInfo.PayLah(
        phoneNumber = phoneNumber,
        unitId = unitId,
        dateAdded = dateAdded
    )
  }

  /**
   * Writes the three keys in fixed order. Null properties follow the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentInfo.PayLah?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("unitId")
    nullableStringAdapter.toJson(writer, value_.unitId)
    writer.name("dateAdded")
    nullableStringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 characters of prefix, 18 of type name and 1 bracket.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentInfo.PayLah").append(')') }
}
