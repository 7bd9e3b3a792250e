/*
 * Reads and writes UserPref as a JSON object whose one required key, status, holds a boolean.
 * fromJson skips unknown keys and throws if status is null or missing. toJson always writes
 * exactly that one key.
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserPrefJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPref>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "status")

  /**
   * A capacity of 30 is the length of "GeneratedJsonAdapter(UserPref)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserPref").append(')') }

  override fun fromJson(reader: JsonReader): UserPref {
    var status: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = booleanAdapter.fromJson(reader)
          if (status == null) {
              throw Util.unexpectedNull("status", "status", reader)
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
    // A missing status key throws rather than defaulting to false.
    return UserPref(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserPref?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
