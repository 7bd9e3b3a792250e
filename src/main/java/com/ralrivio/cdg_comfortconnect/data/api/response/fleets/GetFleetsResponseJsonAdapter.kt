/*
 * Converts GetFleetsResponse to and from JSON. It reads the Meta and Response keys in any order
 * and passes their values to the Meta and FleetsResponse adapters. Both fields are optional, so
 * fromJson leaves a field null when its key is missing, and toJson writes both names every time.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.fleets

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class GetFleetsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetFleetsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java,
      emptySet(), "meta")

  private val nullableFleetsResponseAdapter: JsonAdapter<FleetsResponse?> =
      moshi.adapter(FleetsResponse::class.java, emptySet(), "response")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetFleetsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetFleetsResponse {
    var meta: Meta? = null
    var response: FleetsResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        // A repeated Response key replaces the earlier value, and an explicit null is kept as null
        // rather than rejected.
        1 -> response = nullableFleetsResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFleetsResponse(
        meta = meta,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFleetsResponse?) {
    // Writing a null top-level value throws here, so callers must wrap the adapter with nullSafe()
    // to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    nullableFleetsResponseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
