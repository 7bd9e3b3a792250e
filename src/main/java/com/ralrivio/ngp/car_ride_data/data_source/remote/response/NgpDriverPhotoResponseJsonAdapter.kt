/*
 * Converts NgpDriverPhotoResponse to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and hands the value to a nullable Int or String adapter, then builds
 * the object after the closing brace. toJson writes all three keys in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpDriverPhotoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpDriverPhotoResponse>() {
  /**
   * selectName returns an index into this list: 0 for responseCode, 1 for message and 2 for
   * photoUrl. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "photoUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "responseCode")

  /**
   * This one adapter reads and writes both message and photoUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NgpDriverPhotoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NgpDriverPhotoResponse {
    var responseCode: Int? = null
    var message: String? = null
    var photoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value replaces the earlier one. A JSON null gives
        // null.
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> photoUrl = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key missing from the input leaves its field null, because all three constructor parameters
    // accept null.
    return NgpDriverPhotoResponse(
        responseCode = responseCode,
        message = message,
        photoUrl = photoUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NgpDriverPhotoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("photoUrl")
    nullableStringAdapter.toJson(writer, value_.photoUrl)
    writer.endObject()
  }
}
