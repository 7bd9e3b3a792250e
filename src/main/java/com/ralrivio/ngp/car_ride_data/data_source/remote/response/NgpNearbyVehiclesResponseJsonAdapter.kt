/*
 * Reads and writes NgpNearbyVehiclesResponse for Moshi. It hands the data array to a list adapter,
 * which uses the vehicle adapter for each element.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
class NgpNearbyVehiclesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpNearbyVehiclesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Built from a parameterized List type so that Moshi knows the element type and picks the
   * NgpNearbyVehicleResponse adapter for each item.
   */
  private val nullableListOfNgpNearbyVehicleResponseAdapter:
      JsonAdapter<List<NgpNearbyVehicleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NgpNearbyVehicleResponse::class.java), emptySet(), "data")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NgpNearbyVehiclesResponse").append(')')
    }

  /**
   * If data is absent, the result holds a null list; other keys are skipped whole, including any
   * nested objects.
   */
  override fun fromJson(reader: JsonReader): NgpNearbyVehiclesResponse {
    var data: List<NgpNearbyVehicleResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfNgpNearbyVehicleResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpNearbyVehiclesResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpNearbyVehiclesResponse?) {
    // Null input throws instead of writing JSON null, the same as in the vehicle adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNgpNearbyVehicleResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
