/*
 * Converts NgpGetConsumerTokenRequest to and from a JSON object with a single optional jobNo key,
 * and both directions share one nullable String adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpGetConsumerTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpGetConsumerTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jobNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jobNo")

  /**
   * Capacity 48 matches the output: 21 prefix characters, 26 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NgpGetConsumerTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): NgpGetConsumerTokenRequest {
    var jobNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No key is required: a null or absent jobNo, as in {}, yields a request whose jobNo is
        // null.
        0 -> jobNo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpGetConsumerTokenRequest(
        jobNo = jobNo
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpGetConsumerTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobNo")
    // A null jobNo still goes through the nullable adapter, and the writer's serializeNulls
    // setting decides whether it is emitted.
    nullableStringAdapter.toJson(writer, value_.jobNo)
    writer.endObject()
  }
}
