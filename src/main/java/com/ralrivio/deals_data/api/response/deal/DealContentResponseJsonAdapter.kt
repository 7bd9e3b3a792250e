/*
 * Converts DealContentResponse to and from a JSON object with keys name and value, using one
 * shared nullable String adapter for both. Missing keys read as null and unknown keys are skipped;
 * writing always emits both keys, and a null object makes toJson throw.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealContentResponse>() {
  /**
   * selectName returns 0 for name and 1 for value, the indices matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Capacity 41 is the exact length of the result: 21 prefix characters, 19 for the type name, one
   * parenthesis.
   */
  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DealContentResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DealContentResponse {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealContentResponse(
        name = name,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
