/*
 * Converts between a JSON points object and PointsResponse using Moshi's streaming reader and
 * writer. Reading matches each key against a fixed options table and sends its value to one of
 * three nullable adapters, which are taken from the Moshi instance at construction. The object is
 * built only after its closing brace has been read. Writing emits the same four keys in the same
 * order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointsResponse>() {
  /**
   * Each position here is the index selectName returns in fromJson, so reordering this list means
   * renumbering the when branches; the JSON key "type" fills the amountType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "amount", "amountFrom",
      "amountTo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountType")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amountFrom")

  /**
   * The capacity 36 equals the length of the result: 21 for the prefix, 14 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PointsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): PointsResponse {
    var amountType: String? = null
    var amount: Float? = null
    var amountFrom: Int? = null
    var amountTo: Int? = null
    reader.beginObject()
    // A key that is absent leaves its variable null, and a key repeated in one object keeps the
    // last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amountType = nullableStringAdapter.fromJson(reader)
        1 -> amount = nullableFloatAdapter.fromJson(reader)
        2 -> amountFrom = nullableIntAdapter.fromJson(reader)
        3 -> amountTo = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointsResponse(
        amountType = amountType,
        amount = amount,
        amountFrom = amountFrom,
        amountTo = amountTo,
    )
  }

  public override fun toJson(writer: JsonWriter, value: PointsResponse?) {
    // A null value is rejected rather than written as JSON null; callers who need null output wrap
    // this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.amountType)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value.amount)
    writer.name("amountFrom")
    nullableIntAdapter.toJson(writer, value.amountFrom)
    writer.name("amountTo")
    nullableIntAdapter.toJson(writer, value.amountTo)
    writer.endObject()
  }
}
