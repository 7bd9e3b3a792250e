/*
 * Converts DealsCategoriesResponse to and from JSON over its four keys. fromJson reads each known
 * key into a local in one pass, skips any other key with its value, and builds the response at the
 * end. toJson writes the same four keys in a fixed order through the same nested adapters.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealsCategoriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsCategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit",
      "data")

  /**
   * javaObjectType asks for the boxed Integer adapter, so JSON null can be read as null for total,
   * skip and limit.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  /**
   * One adapter reads and writes the whole data array, handing each element to the adapter Moshi
   * resolves for Data.
   */
  private val nullableListOfNullableDataAdapter:
      JsonAdapter<List<DealsCategoriesResponse.Data?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealsCategoriesResponse.Data::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): DealsCategoriesResponse {
    var total: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var data: List<DealsCategoriesResponse.Data?>? = null
    reader.beginObject()
    // Keys may arrive in any order; selectName maps each one to its options index, or to -1 if it
    // is unknown.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> skip = nullableIntAdapter.fromJson(reader)
        2 -> limit = nullableIntAdapter.fromJson(reader)
        3 -> data = nullableListOfNullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsCategoriesResponse(
        total = total,
        skip = skip,
        limit = limit,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsCategoriesResponse?) {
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
    nullableListOfNullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length: 21 for the prefix, 23 for "DealsCategoriesResponse"
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DealsCategoriesResponse").append(')') }
}
