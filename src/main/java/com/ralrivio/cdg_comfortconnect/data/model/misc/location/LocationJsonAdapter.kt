/*
 * Converts Location to and from a JSON object with keys Address, Latitude and Longitude. One
 * nullable String adapter from Moshi serves all three fields, so reading tolerates missing or null
 * keys and leaves those fields null. Reading fills locals in whatever order keys arrive and builds
 * the Location after endObject, while writing emits the three keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Address", "Latitude", "Longitude")

  /**
   * Shared by address, latitude and longitude alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "address")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  public override fun fromJson(reader: JsonReader): Location {
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches 0, 1 and 2 follow the order of the names in options.
      when (reader.selectName(options)) {
        0 -> address = nullableStringAdapter.fromJson(reader)
        1 -> latitude = nullableStringAdapter.fromJson(reader)
        2 -> longitude = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Location(
        address = address,
        latitude = latitude,
        longitude = longitude
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Address")
    // Null fields are still passed on, and whether their keys appear depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("Latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("Longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
