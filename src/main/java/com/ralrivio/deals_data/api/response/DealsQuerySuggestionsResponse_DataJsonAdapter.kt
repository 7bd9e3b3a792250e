/*
 * Converts between a JSON object with "query" and "popularity" keys and
 * DealsQuerySuggestionsResponse.Data. fromJson matches each key by its position in options and
 * reads it with a String or Int adapter taken from Moshi at construction, skipping unknown keys.
 * toJson writes both keys in a fixed order.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealsQuerySuggestionsResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsQuerySuggestionsResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "popularity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "popularity")

  override fun fromJson(reader: JsonReader): DealsQuerySuggestionsResponse.Data {
    var query: String? = null
    var popularity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "query" and 1 is "popularity", following the order in options. For
      // {"query":"tv","rank":5,"query":"phone"} the result is query "phone" and popularity null:
      // "rank" is skipped and the later "query" overwrites the first.
      when (reader.selectName(options)) {
        0 -> query = nullableStringAdapter.fromJson(reader)
        1 -> popularity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsQuerySuggestionsResponse.Data(
        query = query,
        popularity = popularity,
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsQuerySuggestionsResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    nullableStringAdapter.toJson(writer, value.query)
    writer.name("popularity")
    nullableIntAdapter.toJson(writer, value.popularity)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("DealsQuerySuggestionsResponse.Data").append(')')
    }
}
