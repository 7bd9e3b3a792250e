/*
 * Converts between a JSON object with "total", "skip", "limit" and "data" keys and DealsResponse.
 * fromJson fills four nullable locals from the keys it finds, skipping unknown ones, and builds
 * the response only after endObject has consumed the closing brace. toJson writes all four keys in
 * that same order. One Int adapter serves the three counts, and a list adapter handles the
 * DealDetailResponse entries.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit", "data")

  /**
   * Shared by total, skip and limit, since all three are nullable Int values.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "total")

  private val nullableListOfNullableDealDetailResponseAdapter:
      JsonAdapter<List<DealDetailResponse?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DealDetailResponse::class.javaObjectType), emptySet(), "data")

  override fun fromJson(reader: JsonReader): DealsResponse {
    var total: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var data: List<DealDetailResponse?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"total":3,"extra":[1,2],"skip":0} this gives total 3, skip 0, limit null and data
      // null; "extra" is skipped as a whole.
      when (reader.selectName(options)) {
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> skip = nullableIntAdapter.fromJson(reader)
        2 -> limit = nullableIntAdapter.fromJson(reader)
        // Each element goes to the adapter Moshi resolves for DealDetailResponse; the declared
        // element type allows null entries.
        3 -> data = nullableListOfNullableDealDetailResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsResponse(
        total = total,
        skip = skip,
        limit = limit,
        data = data,
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsResponse?) {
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
    nullableListOfNullableDealDetailResponseAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DealsResponse").append(')')
    }
}
