/*
 * Converts PromoCodeListResponse to and from JSON with Moshi, using one adapter for each property
 * type. fromJson accepts names in any order, ignores unknown ones and leaves responseCode and
 * message null when they are absent. promos must appear and be non-null. toJson writes the three
 * names in a fixed order.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromoCodeListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeListResponse>() {
  /**
   * The indices 0 to 2 returned by selectName follow this order and must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "promos")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val listOfPromoCodeResponseAdapter: JsonAdapter<List<PromoCodeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromoCodeResponse::class.java),
      emptySet(), "promos")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PromoCodeListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PromoCodeListResponse {
      var responseCode: Int? = null
      var message: String? = null
      var promos: List<PromoCodeResponse>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // Absent and explicit null both leave these null, since nothing separates the two cases.
          0 -> responseCode = nullableIntAdapter.fromJson(reader)
          1 -> message = nullableStringAdapter.fromJson(reader)
          2 -> {
            // An explicit null list throws here; a missing list throws later at construction.
            promos = listOfPromoCodeResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("promos", "promos", reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // If "promos" occurs twice, the last value read wins, as for every field.
      return PromoCodeListResponse(
          responseCode = responseCode,
          message = message,
          promos = promos ?: throw Util.missingProperty("promos", "promos", reader)
      )
  }

  /**
   * Throws on a null value; callers needing nulls must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: PromoCodeListResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("responseCode")
      nullableIntAdapter.toJson(writer, value_.responseCode)
      writer.name("message")
      nullableStringAdapter.toJson(writer, value_.message)
      writer.name("promos")
      listOfPromoCodeResponseAdapter.toJson(writer, value_.promos)
      writer.endObject()
  }
}
