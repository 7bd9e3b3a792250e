/*
 * Converts LocationH5Context to and from a JSON object with Moshi, with two required numeric
 * fields, latitude and longitude. Names are matched by index through a fixed options table, and
 * values go through a primitive double adapter. The object is built only after the whole JSON
 * object is read.
 */
package com.obsatix.comfort.webview.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationH5ContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationH5Context>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocationH5Context").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationH5Context {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A null value for either coordinate throws unexpectedNull, and unknown names are skipped
      // together with their values.
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("latitude", "latitude", reader)

        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("longitude", "longitude", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A coordinate absent from the JSON throws missingProperty, so a missing value is never
    // defaulted to 0.0.
    return LocationH5Context(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationH5Context?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Latitude is always written before longitude.
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
