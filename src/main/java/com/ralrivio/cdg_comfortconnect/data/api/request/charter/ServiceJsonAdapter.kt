/*
 * Reads and writes Service as a JSON object with a single "Type" string. Unknown keys are skipped,
 * and a missing or null "Type" fails with JsonDataException instead of yielding a Service.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Service>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Capacity 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 7
   * for "Service" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Service").append(')')
    }

  override fun fromJson(reader: JsonReader): Service {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Service(
        type = type ?: throw Util.missingProperty("type", "Type", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
