/*
 * Reads and writes BookingStatus as a JSON object with the keys code and msg, using Int and String
 * adapters from the given Moshi. Both properties are required. A JSON null throws inside the loop,
 * an absent key throws after the object closes, and unknown keys are skipped. Neither property has
 * a default, so the constructor is called directly, with no mask or reflection.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingStatus>() {
  /**
   * Index 0 is code and index 1 is msg, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BookingStatus").append(')') }

  override fun fromJson(reader: JsonReader): BookingStatus? {
    var code: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader)
          if (code == null) {
              throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
              throw Util.unexpectedNull("message", "msg", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, because each branch overwrites its variable.
    return BookingStatus(
      code = code ?: throw Util.missingProperty("code", "code", reader),
      message = message ?: throw Util.missingProperty("message", "msg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookingStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    // The JSON name msg is written rather than the property name, so the output reads back through
    // fromJson.
    writer.name("msg")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
