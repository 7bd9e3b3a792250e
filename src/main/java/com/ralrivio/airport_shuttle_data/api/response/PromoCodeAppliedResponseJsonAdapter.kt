/*
 * Reads and writes a PromoCodeAppliedResponse as an object with Meta and Response keys. Each value
 * is handed to an adapter resolved from Moshi when this adapter is built. Meta is required and is
 * parsed by the MetaResponse adapter, so that adapter's own required-field rules apply inside it.
 * Response may be absent or null.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeApplied
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodeAppliedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeAppliedResponse>() {
  /**
   * Index 0 is Meta and index 1 is Response, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java,
      emptySet(), "meta")

  private val nullablePromoCodeAppliedAdapter: JsonAdapter<PromoCodeApplied?> =
      moshi.adapter(PromoCodeApplied::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): PromoCodeAppliedResponse {
    var meta: MetaResponse? = null
    var response: PromoCodeApplied? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta",
              reader)
        }
        1 -> response = nullablePromoCodeAppliedAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1 the name is still unread, so both it and its value are skipped, which lets extra
          // top-level keys pass.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A body without Meta fails here, while a missing Response just yields null.
    return PromoCodeAppliedResponse(
          meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
          response = response)
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeAppliedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value.meta)
    writer.name("Response")
    nullablePromoCodeAppliedAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * 46 is 21 for the prefix, 24 for PromoCodeAppliedResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PromoCodeAppliedResponse").append(')') }
}
