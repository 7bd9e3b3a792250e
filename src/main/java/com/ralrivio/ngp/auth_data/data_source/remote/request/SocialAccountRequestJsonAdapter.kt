/*
 * Reads and writes SocialAccountRequest as a JSON object with two required string fields, using
 * one shared String adapter. fromJson rejects a field given as JSON null as soon as it is read. It
 * rejects a missing field only after the object is closed. Unknown names are skipped.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialAccountRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssoID", "ssoType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssoID")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SocialAccountRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SocialAccountRequest {
    var ssoID: String? = null
    var ssoType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once with unexpectedNull instead of leaving ssoID unset. If a name
        // repeats, the last value wins.
        0 -> ssoID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoID", "ssoID",
            reader)
        1 -> ssoType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoType", "ssoType",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means the name never appeared, because explicit nulls were
    // already rejected. missingProperty reports which name is absent.
    return SocialAccountRequest(
        ssoID = ssoID ?: throw Util.missingProperty("ssoID", "ssoID", reader),
        ssoType = ssoType ?: throw Util.missingProperty("ssoType", "ssoType", reader)
    )
  }

  /**
   * Null throws. Otherwise both names are always written, in options order.
   */
  override fun toJson(writer: JsonWriter, value: SocialAccountRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssoID")
    stringAdapter.toJson(writer, value.ssoID)
    writer.name("ssoType")
    stringAdapter.toJson(writer, value.ssoType)
    writer.endObject()
  }
}
