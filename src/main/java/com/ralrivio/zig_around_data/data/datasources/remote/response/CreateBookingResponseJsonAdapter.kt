/*
 * Converts a CreateBookingResponse to and from a JSON object whose keys are "Meta" and "response".
 * Reading walks the object's keys once, matching each against a fixed name table, and hands each
 * value to an adapter obtained from the Moshi instance given at construction. Meta is required and
 * must not be null, while response may be absent or null. Writing emits both keys in a fixed
 * order.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateBookingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateBookingResponse>() {
  /**
   * The position in this table is the index selectName returns: 0 is "Meta" and 1 is "response".
   * Matching is exact, so a key spelled "Response" counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(),
      "meta")

  private val nullableCommonDataAdapter: JsonAdapter<CommonData?> =
      moshi.adapter(CommonData::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): CreateBookingResponse {
    var meta: MetaResponse? = null
    var response: CommonData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for Meta throws a JsonDataException here rather than leaving meta
        // unset.
        0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meta", "Meta", reader)
        // A JSON null or an absent key both leave response null, which the constructor accepts.
        1 -> response = nullableCommonDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins. A Meta key that never appeared throws only after
    // the whole object has been consumed.
    return CreateBookingResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateBookingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value.meta)
    writer.name("response")
    nullableCommonDataAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 characters for "GeneratedJsonAdapter(", 21 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("CreateBookingResponse").append(')')
  }
}
