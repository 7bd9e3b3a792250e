/*
 * Converts NgpSaveJourneysResponse to and from JSON with Moshi, using one nested adapter per
 * field. fromJson reads keys in any order and keeps the last value seen for a repeated key. toJson
 * always emits all three keys, including nulls.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpSaveJourneysResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpSaveJourneysResponse>() {
  /**
   * These indexes (0 responseCode, 1 message, 2 journey) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "journey")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableJourneyResponseAdapter: JsonAdapter<JourneyResponse?> =
      moshi.adapter(JourneyResponse::class.java, emptySet(), "journey")

  override fun fromJson(reader: JsonReader): NgpSaveJourneysResponse {
    reader.beginObject()
    // A field missing from the JSON stays null, since no default or required check applies.
    var responseCode: Int? = null
    var message: String? = null
    var journey: JourneyResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        // The nested journey object is parsed entirely by JourneyResponse's own Moshi adapter.
        2 -> journey = nullableJourneyResponseAdapter.fromJson(reader)
        -1 -> {
          // selectName gives -1 for unlisted keys; the name and its whole value, even a nested
          // object, are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpSaveJourneysResponse(
        responseCode = responseCode,
        message = message,
        journey = journey
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpSaveJourneysResponse?) {
    // A null top-level value is rejected; wrap the adapter with nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("journey")
    nullableJourneyResponseAdapter.toJson(writer, value_.journey)
    writer.endObject()
  }

  /**
   * Capacity 45 only presizes the builder.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NgpSaveJourneysResponse").append(')') }
}
