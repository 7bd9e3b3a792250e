/*
 * Reads and writes NgpCheckVehicleNoResponse as JSON through Moshi, reusing one nullable String
 * adapter for both message and vehNo. Since the class declares no defaults, fromJson calls the
 * constructor directly and any absent key simply stays null. toJson writes the three keys in
 * declaration order and throws on a null value.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpCheckVehicleNoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpCheckVehicleNoResponse>() {
  /**
   * Positions must match the when branches below: 0 responseCode, 1 message, 2 vehNo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "vehNo")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): NgpCheckVehicleNoResponse {
    var responseCode: Int? = null
    var message: String? = null
    var vehNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> vehNo = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key repeated in the input overwrites its earlier value, since each branch just reassigns
    // the local.
    return NgpCheckVehicleNoResponse(
      responseCode = responseCode,
      message = message,
      vehNo = vehNo
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpCheckVehicleNoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("vehNo")
    nullableStringAdapter.toJson(writer, value_.vehNo)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NgpCheckVehicleNoResponse").append(')') }
}
