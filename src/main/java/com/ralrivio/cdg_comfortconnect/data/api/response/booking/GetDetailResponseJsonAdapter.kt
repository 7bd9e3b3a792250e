/*
 * Reads and writes GetDetailResponse as an object with "Meta" and "Response" keys, and hands each
 * value to the Meta or GetDetail adapter taken from the Moshi instance. Meta may be absent or
 * null. Response must be present and non-null, so bad input makes parsing fail instead of building
 * a partial response.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.GetDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDetailResponse>() {
  /**
   * The position in this list is what selectName returns: 0 for "Meta", 1 for "Response", and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  private val getDetailAdapter: JsonAdapter<GetDetail> = moshi.adapter(GetDetail::class.java,
      emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetDetailResponse"})"

  override fun fromJson(reader: JsonReader): GetDetailResponse {
    var meta: Meta? = null
    var response: GetDetail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, the later value overwrites the earlier one, so the last one wins.
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> response = getDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
            "Response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"Meta": {...}} with no "Response" throws here, while a missing "Meta" just
    // leaves meta null.
    return GetDetailResponse(
        meta = meta,
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.name("Response")
    getDetailAdapter.toJson(writer, value.response)
    writer.endObject()
  }
}
