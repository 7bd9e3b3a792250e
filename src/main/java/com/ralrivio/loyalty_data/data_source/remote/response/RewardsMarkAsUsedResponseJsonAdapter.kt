/*
 * Reads and writes RewardsMarkAsUsedResponse as JSON, using boxed Int and Boolean adapters from
 * Moshi so that "id" and "status" accept JSON null. fromJson leaves a field null when it is
 * missing or null in the input, skips unknown names, and does not throw for absent fields. toJson
 * always writes both names, including any null values.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardsMarkAsUsedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardsMarkAsUsedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

  /**
   * javaObjectType asks for the boxed Integer type, so this adapter returns null for a JSON null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RewardsMarkAsUsedResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): RewardsMarkAsUsedResponse {
    // Both properties are nullable and have no defaults, so the constructor is called directly and
    // no presence mask is needed.
    var id: Int? = null
    var status: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> status = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RewardsMarkAsUsedResponse(
        id = id,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardsMarkAsUsedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
