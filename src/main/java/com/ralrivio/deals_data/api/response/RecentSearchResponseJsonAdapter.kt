/*
 * Reads and writes RecentSearchResponse with Moshi, handling only the data key. The list adapter
 * is built once from a parameterized List<String> type, so each element is read as a string. Other
 * keys are skipped while reading.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecentSearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecentSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Uses Types.newParameterizedType so that Moshi sees String as the element type, not a raw List.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): RecentSearchResponse {
    var data: List<String>? = null
    // Throws unless the next token opens an object, so a bare JSON null here needs a nullSafe()
    // wrapper.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or JSON null leaves data null; if the key repeats, the last value wins.
        0 -> data = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecentSearchResponse(
        data = data,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecentSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RecentSearchResponse").append(')')
    }
}
