/*
 * Converts between JSON objects and NgpNearbyVehicleResponse for Moshi. fromJson walks the
 * object's names, matches each one against options by index and passes its value to the Double or
 * Float adapter. toJson writes the three fields back in a fixed order: lng, lat, heading.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class NgpNearbyVehicleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpNearbyVehicleResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is lng, 1 is lat, 2 is
   * heading.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lng", "lat", "heading")

  /**
   * Shared by lng and lat, so both coordinates are parsed the same way.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lng")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "heading")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NgpNearbyVehicleResponse").append(')')
    }

  /**
   * A missing name leaves its field null, and a name that appears twice keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): NgpNearbyVehicleResponse {
    var lng: Double? = null
    var lat: Double? = null
    var heading: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lng = nullableDoubleAdapter.fromJson(reader)
        1 -> lat = nullableDoubleAdapter.fromJson(reader)
        2 -> heading = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpNearbyVehicleResponse(
        lng = lng,
        lat = lat,
        heading = heading
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpNearbyVehicleResponse?) {
    // A null response is rejected here, so callers that want null output must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("heading")
    nullableFloatAdapter.toJson(writer, value_.heading)
    writer.endObject()
  }
}
