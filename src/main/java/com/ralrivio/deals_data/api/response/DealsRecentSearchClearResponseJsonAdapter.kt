/*
 * Converts between a JSON object with one "success" key and DealsRecentSearchClearResponse.
 * Reading keeps only "success" and skips every other key, and writing emits just that key, with
 * its value passed through a Boolean adapter from Moshi.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealsRecentSearchClearResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsRecentSearchClearResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  override fun fromJson(reader: JsonReader): DealsRecentSearchClearResponse {
    var success: Boolean? = null
    // beginObject fails unless the next token opens an object, so a bare true or null body is
    // rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsRecentSearchClearResponse(
        success = success,
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsRecentSearchClearResponse?) {
    // Writing a null response throws; wrap this adapter with nullSafe() to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DealsRecentSearchClearResponse").append(')')
    }
}
