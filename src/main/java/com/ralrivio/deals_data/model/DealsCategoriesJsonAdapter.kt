/*
 * Converts DealsCategories to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object key by key and maps each known key to a slot through options. It hands each
 * value to a nested adapter that was obtained from Moshi at construction. toJson writes all four
 * keys in a fixed order.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DealsCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<DealsCategories>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DealsCategories").append(')')
  }

  /**
   * The index of each name here is its branch number in the when inside fromJson, so reordering
   * this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit", "data")

  /**
   * Uses the boxed Integer type so the adapter accepts and yields null, and one adapter serves
   * total, skip and limit.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableListOfNullableDataAdapter: JsonAdapter<List<DealsCategories.Data?>?> =
  moshi.adapter(Types.newParameterizedType(List::class.java, DealsCategories.Data::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): DealsCategories {
    var total: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var `data`: List<DealsCategories.Data?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a key not listed there, whose
      // name and value are then both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> skip = nullableIntAdapter.fromJson(reader)
        2 -> limit = nullableIntAdapter.fromJson(reader)
        3 -> `data` = nullableListOfNullableDataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys absent from the JSON leave their field null, and a repeated key keeps its last value.
    return DealsCategories(
        total = total,
        skip = skip,
        limit = limit,
        `data` = `data`
    )
  }

  public override fun toJson(writer: JsonWriter, value: DealsCategories?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("skip")
    nullableIntAdapter.toJson(writer, value.skip)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("data")
    nullableListOfNullableDataAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }
}
