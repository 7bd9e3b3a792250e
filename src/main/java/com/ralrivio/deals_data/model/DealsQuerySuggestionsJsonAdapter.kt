/*
 * Converts DealsQuerySuggestions to and from JSON with Moshi, covering one "data" key whose value
 * is a list of nullable Data entries. Reading walks the object's names against a name table, hands
 * the "data" value to a list adapter obtained from the Moshi instance, and skips any other name.
 * Writing always emits the "data" key, even when the list is null.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DealsQuerySuggestionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsQuerySuggestions>() {
  /**
   * Index 0 is "data"; selectName returns -1 for any name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfNullableDataAdapter:
      JsonAdapter<List<DealsQuerySuggestions.Data?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealsQuerySuggestions.Data::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): DealsQuerySuggestions {
    var data0: List<DealsQuerySuggestions.Data?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key overwrites the earlier value, so the last one wins.
        0 -> data0 = nullableListOfNullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appears, the field stays null.
    return DealsQuerySuggestions(
        data = data0,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DealsQuerySuggestions?) {
    // Only non-null values are accepted; nullable callers must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DealsQuerySuggestions").append(')')
  }
}
