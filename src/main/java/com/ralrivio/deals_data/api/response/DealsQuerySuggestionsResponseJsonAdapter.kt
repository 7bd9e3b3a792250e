/*
 * Converts between a JSON object with one "data" key and DealsQuerySuggestionsResponse. fromJson
 * walks the object's keys, hands the "data" value to a list adapter that Moshi supplies for Data
 * elements, and skips any other key. toJson writes the single "data" key back through the same
 * list adapter.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealsQuerySuggestionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsQuerySuggestionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved once when this adapter is built, so every read and write reuses it; each element is
   * converted by whatever adapter Moshi returns for Data.
   */
  private val nullableListOfNullableDataAdapter: JsonAdapter<List<DealsQuerySuggestionsResponse.Data?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      DealsQuerySuggestionsResponse.Data::class.javaObjectType), emptySet(), "data")

  override fun fromJson(reader: JsonReader): DealsQuerySuggestionsResponse {
    var data: List<DealsQuerySuggestionsResponse.Data?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing "data" key leaves data null; if the key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> data = nullableListOfNullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsQuerySuggestionsResponse(
        data = data,
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsQuerySuggestionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DealsQuerySuggestionsResponse").append(')')
    }
}
