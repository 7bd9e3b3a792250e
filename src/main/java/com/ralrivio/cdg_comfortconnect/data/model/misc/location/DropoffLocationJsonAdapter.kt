/*
 * Converts DropoffLocation to and from a JSON object whose single Location key is handled by the
 * Location adapter taken from Moshi. Reading skips other keys and rejects the object if Location
 * is absent or null. Writing always emits the Location key.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DropoffLocationJsonAdapter(moshi: Moshi) : JsonAdapter<DropoffLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Location")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter<Location>(Location::class.java,
      emptySet(), "location")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DropoffLocation").append(')') }

  public override fun fromJson(reader: JsonReader): DropoffLocation {
    var location: Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, because the field is non-null.
        0 -> location = locationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("location", "Location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DropoffLocation(
        location = location ?: throw Util.missingProperty("location", "Location", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DropoffLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
