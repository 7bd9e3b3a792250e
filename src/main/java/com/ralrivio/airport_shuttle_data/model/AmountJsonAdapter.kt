/*
 * Reads and writes an Amount as a JSON object with "currency" and "value" keys through Moshi.
 * fromJson walks the object, hands each known key's value to a String or double adapter, skips
 * unknown keys, and then builds the Amount. It throws if either key is absent or null. toJson
 * writes both keys in a fixed order and rejects a null Amount.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Amount>() {
  /**
   * The order here decides the branches in fromJson: index 0 is currency and index 1 is value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Amount").append(')') }

  override fun fromJson(reader: JsonReader): Amount {
    var currency: String? = null
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not listed in options.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        // A JSON null for value throws right here, so the missing-property check below only
        // catches an absent key.
        1 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last occurrence, because each branch overwrites the
    // local.
    return Amount(
        currency ?: throw Util.missingProperty("currency", "currency", reader),
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Nulls are refused. To write a nullable Amount, wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Amount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
