/*
 * Converts DeepLink to and from a JSON object with the single required key android. DeepLink has
 * no defaulted parameters, so fromJson calls the constructor directly after reading the object,
 * and needs no mask or reflection.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeepLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeepLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "android")

  /**
   * Capacity 30 is the exact length: 21 for the prefix, 8 for DeepLink and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DeepLink").append(')') }

  override fun fromJson(reader: JsonReader): DeepLink {
    // Stays null until the key is read, and that is how a missing key is detected after the loop.
    var android: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null value fails here instead of being passed on as a missing key.
          android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android",
              reader)
        }
      }
    }
    reader.endObject()
    // If the object had no android key, this throws before any DeepLink is built.
    return DeepLink(
      android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  /**
   * A null DeepLink throws; callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeepLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value_.android)
    writer.endObject()
  }
}
