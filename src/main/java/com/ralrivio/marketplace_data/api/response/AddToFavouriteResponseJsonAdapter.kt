/*
 * Converts AddToFavouriteResponse to and from JSON with Moshi, using one String adapter for both
 * fields. fromJson walks the object once, storing each matched value in a nullable local, and
 * builds the response only after the closing brace, so key order does not matter. Both fields are
 * required: an explicit JSON null fails while reading, and an absent key fails at construction.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddToFavouriteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddToFavouriteResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is _id and 1 is merchantId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "merchantId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddToFavouriteResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): AddToFavouriteResponse {
    var id: String? = null
    var merchantId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> merchantId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("merchantId", "merchantId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either local still being null here means its key never appeared, so missingProperty is
    // thrown with both the property and JSON names.
    return AddToFavouriteResponse(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddToFavouriteResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("merchantId")
    stringAdapter.toJson(writer, value.merchantId)
    writer.endObject()
  }
}
