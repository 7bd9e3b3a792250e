/*
 * Decodes and encodes ChargingResponse with Moshi, using one nullable String adapter for all three
 * keys. No property has a default, so fromJson needs no mask or reflective constructor. It reads
 * whichever keys appear, leaves absent ones null, skips unknown keys and calls the constructor
 * directly.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "deviceId", "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ChargingResponse {
    var status: String? = null
    var deviceId: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        // The JSON key deviceId lands in the property deviceID, and toJson writes it back under
        // deviceId.
        1 -> deviceId = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChargingResponse(
      status = status,
      deviceID = deviceId,
      message = message
    )
  }

  /**
   * All three keys are written in a fixed order; whether a null value keeps its key depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ChargingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceID)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(ChargingResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChargingResponse").append(')') }
}
