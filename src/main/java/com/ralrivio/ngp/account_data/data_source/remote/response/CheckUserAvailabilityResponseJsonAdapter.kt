/*
 * Converts CheckUserAvailabilityResponse to and from a JSON object with keys "available" and
 * "userId", using Moshi. Reading matches each key by its position in the options list and hands
 * values to primitive adapters taken from Moshi at construction. The response is built only once
 * the object closes. Writing emits both keys in fixed order.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckUserAvailabilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckUserAvailabilityResponse>() {
  /**
   * Order matters because selectName returns 0 for "available" and 1 for "userId", which the when
   * branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "available")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CheckUserAvailabilityResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): CheckUserAvailabilityResponse {
    // Null here means the key has not been seen yet. If a key appears twice, the last value wins.
    var available: Boolean? = null
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails immediately rather than leaving the field unset.
        0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
            "available", reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws only after the whole object has been consumed.
    return CheckUserAvailabilityResponse(
        available = available ?: throw Util.missingProperty("available", "available", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckUserAvailabilityResponse?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    booleanAdapter.toJson(writer, value_.available)
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
