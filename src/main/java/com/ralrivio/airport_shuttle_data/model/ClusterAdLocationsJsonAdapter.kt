/*
 * Converts a ClusterAdLocations to and from a JSON object with six required keys. fromJson matches
 * each key to an index in the options table, reads its value through a delegate adapter and stores
 * it in a nullable local. It then builds the object and fails on any key that is absent or null.
 * toJson writes the six keys in the same order as the table.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdLocationsJsonAdapter(moshi: Moshi) : JsonAdapter<ClusterAdLocations>() {
  /**
   * The index of each name here must match the when branches in fromJson, where "LocationId" is 0
   * and "IsAirportLocation" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LocationId", "Name", "Latitude",
      "Longitude", "PostalCode", "IsAirportLocation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "locationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One Double adapter serves both Latitude and Longitude.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  /**
   * PostalCode is read as a Long, not an Int.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "postalCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAirportLocation")

  override fun fromJson(reader: JsonReader): ClusterAdLocations {
    // A local that is still null after the loop marks a missing key; a repeated key keeps its last
    // value.
    var locationId: Int? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var postalCode: Long? = null
    var isAirportLocation: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "Latitude" returns 2 and is stored in latitude. Names not in options
      // return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "LocationId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "Latitude", reader)
        3 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "Longitude", reader)
        4 -> postalCode = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "PostalCode", reader)
        // A JSON null for any known key throws here rather than counting as missing.
        5 -> isAirportLocation = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isAirportLocation", "IsAirportLocation", reader)
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object with only "LocationId" and "Name" fails on
    // latitude first.
    return ClusterAdLocations(
        locationId = locationId ?: throw Util.missingProperty("locationId", "LocationId", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "Latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "Longitude", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "PostalCode", reader),
        isAirportLocation = isAirportLocation ?: throw Util.missingProperty("isAirportLocation",
        "IsAirportLocation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdLocations?) {
    // A null location is rejected; writing JSON null requires the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written, in the order of the options table.
    writer.beginObject()
    writer.name("LocationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("Latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("Longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("PostalCode")
    longAdapter.toJson(writer, value_.postalCode)
    writer.name("IsAirportLocation")
    booleanAdapter.toJson(writer, value_.isAirportLocation)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(ClusterAdLocations)"; 40 is only the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ClusterAdLocations").append(')') }
}
