/*
 * Converts AdvanceBookingDays to and from a JSON object through Moshi. fromJson reads the keys in
 * any order into nullable locals and builds the object only after the closing brace, so both keys
 * must have been seen by then. toJson always writes Unit before Value. Both fields share the one
 * string adapter.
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
public class AdvanceBookingDaysJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdvanceBookingDays>() {
  /**
   * selectName returns index 0 for Unit, 1 for Value, and -1 for any other name, which is what the
   * when branches below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Unit", "Value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdvanceBookingDays").append(')') }

  public override
      fun fromJson(reader: JsonReader): AdvanceBookingDays {
    var unit: String? = null
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null, as in {"Unit": null}, throws here rather than leaving unit unset.
        // A repeated key simply overwrites, so the last value wins.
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
    // A key that never appeared leaves its local null, and the object fails here naming the
    // missing JSON key.
    return AdvanceBookingDays(
        unit = unit ?: throw missingProperty("unit", "Unit", reader),
        value = value__ ?: throw missingProperty("value__", "Value", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: AdvanceBookingDays?) {
    // A null argument is rejected instead of being written as JSON null.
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
