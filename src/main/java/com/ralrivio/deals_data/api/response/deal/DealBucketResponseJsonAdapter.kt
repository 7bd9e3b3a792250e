/*
 * Reads and writes DealBucketResponse with Moshi. fromJson starts every field at null and fills
 * each one when its key appears, in any order. It builds the object after endObject, so missing
 * keys and JSON nulls stay null. toJson writes all six keys in a fixed order, naming the id field
 * _id.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealBucketResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealBucketResponse>() {
  /**
   * Positions 0 to 5 must line up with the when branches in fromJson; the key _id, not id, is
   * index 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "title",
      "periodStart", "periodEnd", "image")

  /**
   * Shared by all five string fields, so the id label stands for each of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDealImageResponseAdapter: JsonAdapter<DealImageResponse?> =
      moshi.adapter(DealImageResponse::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): DealBucketResponse {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var periodStart: String? = null
    var periodEnd: String? = null
    var image: DealImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> periodStart = nullableStringAdapter.fromJson(reader)
        4 -> periodEnd = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableDealImageResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealBucketResponse(
        id = id,
        name = name,
        title = title,
        periodStart = periodStart,
        periodEnd = periodEnd,
        image = image,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DealBucketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("periodStart")
    nullableStringAdapter.toJson(writer, value_.periodStart)
    writer.name("periodEnd")
    nullableStringAdapter.toJson(writer, value_.periodEnd)
    writer.name("image")
    nullableDealImageResponseAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 for the prefix, 18 for DealBucketResponse and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DealBucketResponse").append(')')
    }
}
