/*
 * Maps PromoCodeDataRequest to and from a JSON object with keys Promocode and ReferenceId.
 * Promocode goes through a nullable String adapter, so it accepts null. ReferenceId uses a
 * non-null adapter and must be present when reading.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class PromoCodeDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoCodeDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Promocode", "ReferenceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promoCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referenceId")

  override fun toString(): String = "GeneratedJsonAdapter(PromoCodeDataRequest)"

  override fun fromJson(reader: JsonReader): PromoCodeDataRequest {
    var promoCode: String? = null
    var referenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so both an absent key and an explicit null leave promoCode
        // null.
        0 -> promoCode = nullableStringAdapter.fromJson(reader)
        1 -> referenceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referenceId", "ReferenceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ReferenceId has no default, so a missing key throws missingProperty, and an explicit null
    // has already thrown unexpectedNull.
    return PromoCodeDataRequest(
        promoCode = promoCode,
        referenceId = referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Promocode")
    // A null promoCode reaches the writer as null; whether the Promocode key is then written
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.promoCode)
    writer.name("ReferenceId")
    stringAdapter.toJson(writer, value.referenceId)
    writer.endObject()
  }
}
