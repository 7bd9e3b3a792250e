/*
 * Converts NgpPossibleVehicleTypeResponse to and from JSON with Moshi. fromJson walks the object's
 * keys once and hands each known key's value to a per-field nested adapter. toJson writes all
 * three keys back in a fixed order through those same adapters.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NgpPossibleVehicleTypeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpPossibleVehicleTypeResponse>() {
  /**
   * Key order fixes the indexes selectName returns (0 responseCode, 1 message, 2 vehicleTypeIds);
   * reordering these strings without the when branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "vehicleTypeIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "vehicleTypeIds")

  override fun fromJson(reader: JsonReader): NgpPossibleVehicleTypeResponse {
    reader.beginObject()
    // Fields start null, so an absent key or a JSON null leaves that property null.
    var responseCode: Int? = null
    var message: String? = null
    var vehicleTypeIds: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> vehicleTypeIds = nullableListOfIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys yield -1; skipping both name and value moves to the next key, so extra
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpPossibleVehicleTypeResponse(
        responseCode = responseCode,
        message = message,
        vehicleTypeIds = vehicleTypeIds
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpPossibleVehicleTypeResponse?) {
    // Null top-level values throw; nullSafe() must wrap this adapter to handle them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("vehicleTypeIds")
    nullableListOfIntAdapter.toJson(writer, value_.vehicleTypeIds)
    writer.endObject()
  }

  /**
   * Capacity 52 is only a builder size hint.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NgpPossibleVehicleTypeResponse").append(')') }
}
