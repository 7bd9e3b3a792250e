/*
 * Reads and writes MenuPrice as a JSON object through Moshi, using one Double adapter for both
 * keys. fromJson puts each key into a nullable local and skips unknown keys. It constructs the
 * object only after the object closes, so both keys must be present and non-null. toJson always
 * writes both keys, normalPrice first.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuPriceJsonAdapter(moshi: Moshi) : JsonAdapter<MenuPrice>() {
  /**
   * Index 0 maps to normalPrice and 1 to currentPrice in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("normalPrice", "currentPrice")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "normalPrice")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MenuPrice").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuPrice {
    var normalPrice: Double? = null
    var currentPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here rather than being treated as a missing key.
        0 -> normalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normalPrice",
            "normalPrice", reader)
        1 -> currentPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPrice",
            "currentPrice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"normalPrice": 5.0} alone, currentPrice is still null and this throws a
    // missing-property error.
    return MenuPrice(
        normalPrice = normalPrice ?: throw Util.missingProperty("normalPrice", "normalPrice",
            reader),
        currentPrice = currentPrice ?: throw Util.missingProperty("currentPrice", "currentPrice",
            reader)
    )
  }

  /**
   * A null value throws; use nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MenuPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("normalPrice")
    doubleAdapter.toJson(writer, value_.normalPrice)
    writer.name("currentPrice")
    doubleAdapter.toJson(writer, value_.currentPrice)
    writer.endObject()
  }
}
