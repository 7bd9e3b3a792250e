/*
 * Reads and writes UserEunoia as a JSON object holding two required strings, authToken and
 * customerId. fromJson matches keys by their index in options and skips any unknown key. It fails
 * on a null value or a missing key. toJson writes both keys in that order.
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserEunoiaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserEunoia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authToken", "customerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authToken")

  /**
   * A capacity of 32 is the length of "GeneratedJsonAdapter(UserEunoia)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserEunoia").append(')') }

  override fun fromJson(reader: JsonReader): UserEunoia {
    var authToken: String? = null
    var customerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, only its last value is kept.
      when (reader.selectName(options)) {
        0 -> {
          authToken = stringAdapter.fromJson(reader)
          // An explicit null fails here; an absent key fails later, in missingProperty, once the
          // object has ended.
          if (authToken == null) {
              throw Util.unexpectedNull("authToken", "authToken", reader)
          }
        }
        1 -> {
          customerId = stringAdapter.fromJson(reader)
          if (customerId == null) {
              throw Util.unexpectedNull("customerId", "customerId", reader)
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
    return UserEunoia(
        authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserEunoia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authToken")
    stringAdapter.toJson(writer, value_.authToken)
    writer.name("customerId")
    stringAdapter.toJson(writer, value_.customerId)
    writer.endObject()
  }
}
