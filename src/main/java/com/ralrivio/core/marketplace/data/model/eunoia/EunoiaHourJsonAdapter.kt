/*
 * Converts between JSON objects and EunoiaHour values with Moshi, using one shared String adapter
 * for the three fields dayOfWeek, startTime and endTime. fromJson gathers each field into a local
 * as its key appears and builds the object only after the whole JSON object is read. toJson writes
 * the same three keys in a fixed order.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [EunoiaHour].
 */
class EunoiaHourJsonAdapter(moshi: Moshi) : JsonAdapter<EunoiaHour>() {
  /**
   * The order of names sets the indices that selectName returns: 0 for dayOfWeek, 1 for startTime
   * and 2 for endTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeek", "startTime",
      "endTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayOfWeek")

  override fun toString(): String {
    val result = StringBuilder(32)
    result.append("GeneratedJsonAdapter(").append("EunoiaHour").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): EunoiaHour {
    var dayOfWeek: String? = null
    var startTime: String? = null
    var endTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here, while a key that never appears is
        // caught after the loop. If a key repeats, the last value wins.
        0 -> dayOfWeek = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayOfWeek",
            "dayOfWeek", reader)
        1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        2 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EunoiaHour(
        dayOfWeek = dayOfWeek ?: throw Util.missingProperty("dayOfWeek", "dayOfWeek", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EunoiaHour?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayOfWeek")
    stringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
