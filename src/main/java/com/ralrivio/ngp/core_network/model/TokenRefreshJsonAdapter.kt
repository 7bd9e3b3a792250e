/*
 * Parses and writes the token pair object, using one String adapter for both fields. Keys may come
 * in any order and unknown keys are skipped. A key holding JSON null fails at once, and a missing
 * key fails after the object closes, so every returned TokenRefresh holds both tokens.
 */
package com.ralrivio.ngp.core_network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenRefresh>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

  /**
   * Both fields share this adapter because they have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken") as JsonAdapter<String>

  override fun fromJson(reader: JsonReader): TokenRefresh {
    var accessToken: String? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"accessToken":null} throws here at that value, before the rest of the object
          // is read.
          accessToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, which missingProperty reports. For
    // example, {"accessToken":"a"} fails on refreshToken.
    return TokenRefresh(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenRefresh?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TokenRefresh").append(')') }
}
