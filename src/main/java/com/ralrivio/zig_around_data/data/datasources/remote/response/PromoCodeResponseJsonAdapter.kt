/*
 * Converts a PromoCodeResponse to and from a JSON object with the keys "Meta" and "Response". Both
 * keys must be present and non-null when reading. Unknown keys are skipped. The nested values are
 * handled by MetaResponse and PromoCode adapters taken from the Moshi instance supplied at
 * construction.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.promocode.PromoCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoCodeResponse>() {
  /**
   * Selection index 0 is "Meta" and 1 is "Response"; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java,
      emptySet(), "meta")

  private val promoCodeAdapter: JsonAdapter<PromoCode> = moshi.adapter(PromoCode::class.java,
      emptySet(), "response")

  override fun fromJson(reader: JsonReader): PromoCodeResponse {
    var meta: MetaResponse? = null
    var response: PromoCode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meta", "Meta", reader)
        // A null Response throws at once, so a PromoCodeResponse never holds a null promo code.
        1 -> response = promoCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "Response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without having seen Meta or Response throws a JsonDataException naming
    // the missing key.
    return PromoCodeResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  /**
   * Null input throws a NullPointerException; the message points to nullSafe() for writing
   * nullable values.
   */
  override fun toJson(writer: JsonWriter, value: PromoCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value.meta)
    writer.name("Response")
    promoCodeAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * 21 characters plus 17 for "PromoCodeResponse" plus 1 for ')' give 39.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PromoCodeResponse").append(')')
  }
}
