/*
 * Converts RefIdResponse to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matching each against options and handing ReferenceId to the
 * nullable String adapter; toJson writes the same key back.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.start

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RefIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefIdResponse>() {
  /**
   * Index 0 here must stay in step with the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReferenceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceId")

  public override fun fromJson(reader: JsonReader): RefIdResponse {
    // Starts null so a missing ReferenceId key yields a null referenceId; a repeated key
    // overwrites it, so the last one wins.
    var referenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referenceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefIdResponse(
        referenceId = referenceId,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RefIdResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReferenceId")
    nullableStringAdapter.toJson(writer, value.referenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RefIdResponse").append(')')
  }
}
