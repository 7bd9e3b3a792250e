/*
 * Reads and writes PolyLineRequest as a JSON object with Moshi. fromJson matches keys by their
 * index in options, requires odrdTripId to be present and non-null, and leaves origin, destination
 * and intermediateDestination as null when they are missing or null. Unknown keys are skipped.
 * toJson always writes all four keys in the same order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PolyLineRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PolyLineRequest>() {
  /**
   * The capacity of 37 is 21 characters for "GeneratedJsonAdapter(", 15 for "PolyLineRequest" and
   * 1 for ")".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PolyLineRequest").append(')')
    }

  /**
   * The order here sets the indices 0 to 3 used in fromJson's branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("odrdTripId", "origin",
      "destination", "intermediateDestination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "odrdTripId")

  /**
   * One nullable adapter is shared by all three points, so a JSON null for any of them is stored
   * as null.
   */
  private val nullableLatLngDataAdapter: JsonAdapter<LatLngData?> =
      moshi.adapter(LatLngData::class.java, emptySet(), "origin")

  public override fun fromJson(reader: JsonReader): PolyLineRequest {
    var odrdTripId: String? = null
    var origin: LatLngData? = null
    var destination: LatLngData? = null
    var intermediateDestination: LatLngData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for odrdTripId throws at once, before the rest of the object is read.
        0 -> odrdTripId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("odrdTripId", "odrdTripId", reader)

        1 -> origin = nullableLatLngDataAdapter.fromJson(reader)
        2 -> destination = nullableLatLngDataAdapter.fromJson(reader)
        3 -> intermediateDestination = nullableLatLngDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input with no odrdTripId key, such as {"origin":null}, reaches this point and throws the
    // missing-property error for odrdTripId.
    return PolyLineRequest(
        odrdTripId = odrdTripId ?: throw Util.missingProperty("odrdTripId", "odrdTripId", reader),
        origin = origin,
        destination = destination,
        intermediateDestination = intermediateDestination
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PolyLineRequest?): Unit {
    // A null request is rejected, so writing a nullable value requires wrapping the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("odrdTripId")
    stringAdapter.toJson(writer, value_.odrdTripId)
    writer.name("origin")
    nullableLatLngDataAdapter.toJson(writer, value_.origin)
    writer.name("destination")
    nullableLatLngDataAdapter.toJson(writer, value_.destination)
    writer.name("intermediateDestination")
    nullableLatLngDataAdapter.toJson(writer, value_.intermediateDestination)
    writer.endObject()
  }
}
