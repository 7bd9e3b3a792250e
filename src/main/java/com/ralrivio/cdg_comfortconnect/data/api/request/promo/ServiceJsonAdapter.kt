/*
 * Converts a Service to and from a JSON object whose one known key is "Type", mapped to the
 * non-null type property. Reading fails if that key is missing or holds null, and any other key is
 * skipped. Writing rejects a null Service.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Service>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Type")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "type")

  /**
   * Capacity 29 is the exact length of "GeneratedJsonAdapter(Service)": 21 for the prefix, 7 for
   * the name and 1 for the parenthesis.
   */
  override fun toString(): kotlin.String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Service").append(')') }

  override fun fromJson(reader: JsonReader): Service {
    var type: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "Type". A JSON null there throws at once, while a missing key is only caught
      // after the loop, when type is still null.
      when (reader.selectName(options)) {
        //@formatter:off
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        //@formatter:on
      }
    }
    reader.endObject()
    return Service (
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
