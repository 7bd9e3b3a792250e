/*
 * Reads and writes LastMinBookingTime as a flat JSON object with Moshi. During fromJson, keys may
 * come in any order and are held in nullable locals until the object ends; construction fails
 * unless both were supplied. toJson emits Unit, then Value. One string adapter serves both fields.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class LastMinBookingTimeJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastMinBookingTime>() {
  /**
   * Positions here give selectName its results: 0 means Unit, 1 means Value, -1 means an unlisted
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Unit", "Value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LastMinBookingTime").append(')') }

  public override
      fun fromJson(reader: JsonReader): LastMinBookingTime {
    var unit: String? = null
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key raises an error on the spot. If a key repeats, its later
        // value replaces the earlier one.
        0 -> unit = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("unit", "Unit", reader)
        1 -> value__ = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("value__", "Value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys surface here as an error that names the JSON key, such as Value when only Unit
    // was sent.
    return LastMinBookingTime(
        unit = unit ?: throw missingProperty("unit", "Unit", reader),
        value = value__ ?: throw missingProperty("value__", "Value", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LastMinBookingTime?) {
    // Null cannot be serialised by this method and raises NullPointerException.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("Value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
