/*
 * Converts GetConfigDetailResponse to and from JSON by stepping through the object's keys and
 * passing each value to a nested Moshi adapter for Meta or ConfigDetailDto. fromJson collects the
 * values in locals and builds the object only after the closing brace. Response must appear with a
 * non-null value, while Meta may be missing or null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.config

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.misc.config.ConfigDetailDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class GetConfigDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetConfigDetailResponse>() {
  /**
   * The position of each name here is what selectName returns, so the order must match the 0 and 1
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java,
      emptySet(), "meta")

  private val configDetailDtoAdapter: JsonAdapter<ConfigDetailDto> =
      moshi.adapter(ConfigDetailDto::class.java, emptySet(), "response")

  /**
   * Capacity 45 is the exact length of the text: 21 for the prefix, 23 for the type name and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetConfigDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetConfigDetailResponse {
    var meta: Meta? = null
    var response: ConfigDetailDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        // An explicit null for Response fails here at once, while a missing Response key fails
        // later, when the object is built.
        1 -> response = configDetailDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "Response", reader)
        -1 -> {
          // Unknown keys are skipped, first the name and then the value, so extra fields in the
          // reply are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetConfigDetailResponse(
        meta = meta,
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetConfigDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    configDetailDtoAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
