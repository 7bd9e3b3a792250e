/*
 * Converts DealsQuerySuggestions.Data to and from JSON with Moshi, mapping "query" to a nullable
 * string and "popularity" to a nullable integer. Reading matches each name against an index table
 * and sends the value to the matching adapter from the Moshi instance, skipping unknown names.
 * Writing emits both keys in a fixed order, including nulls.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealsQuerySuggestions_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsQuerySuggestions.Data>() {
  /**
   * The positions here, 0 for "query" and 1 for "popularity", must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "popularity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  /**
   * The boxed Integer type lets a JSON null read back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "popularity")

  public override fun fromJson(reader: JsonReader): DealsQuerySuggestions.Data {
    var query0: String? = null
    var popularity1: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> query0 = nullableStringAdapter.fromJson(reader)
        // A number that is not a whole int, such as 3.5, makes the integer adapter throw.
        1 -> popularity1 = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys leave their fields null: {"query":"tv"} yields query "tv" and popularity null.
    return DealsQuerySuggestions.Data(
        query = query0,
        popularity = popularity1,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DealsQuerySuggestions.Data?) {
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

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DealsQuerySuggestions.Data").append(')')
  }
}
