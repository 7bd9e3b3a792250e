/*
 * Converts PointsResponse to and from a JSON object with the keys "type", "amount", "amountFrom"
 * and "amountTo", any of which may be missing or null. Reading walks the object key by key,
 * matches each name against a fixed option list and hands the value to a nullable adapter taken
 * from the shared Moshi instance. It then builds the result from whatever was found. Writing emits
 * the same four keys in the same order, with "type" carrying amountType.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PointsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PointsResponse>() {
  /**
   * Each name's position in this list is the index selectName returns, so reordering the names
   * means reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "amount", "amountFrom",
      "amountTo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountType")

  /**
   * javaObjectType selects the boxed Float, so a JSON null reads as null instead of failing as a
   * primitive.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "amountFrom")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PointsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PointsResponse {
    // Every local starts as null, so a key absent from the JSON leaves that property null.
    var amountType: String? = null
    var amount: Float? = null
    var amountFrom: Int? = null
    var amountTo: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1, and its name and value are skipped together so extra fields are
      // ignored; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> amountType = nullableStringAdapter.fromJson(reader)
        1 -> amount = nullableFloatAdapter.fromJson(reader)
        2 -> amountFrom = nullableIntAdapter.fromJson(reader)
        3 -> amountTo = nullableIntAdapter.fromJson(reader)
        -1 -> {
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
        amountTo = amountTo
    )
  }

  override fun toJson(writer: JsonWriter, value_: PointsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.amountType)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("amountFrom")
    nullableIntAdapter.toJson(writer, value_.amountFrom)
    writer.name("amountTo")
    nullableIntAdapter.toJson(writer, value_.amountTo)
    writer.endObject()
  }
}
