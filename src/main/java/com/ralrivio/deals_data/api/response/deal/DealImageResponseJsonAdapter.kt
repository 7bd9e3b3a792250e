/*
 * Reads and writes DealImageResponse as a JSON object with keys alt and url through a single
 * nullable String adapter. Keys may be missing or extra when reading, and output always carries
 * both keys in the order alt, url; a null object is rejected by toJson.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealImageResponse>() {
  /**
   * Indices 0 and 1 from selectName stand for alt and url in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alt", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alt")

  /**
   * Capacity 39 equals the result's length: 21 prefix characters, 17 for the type name, one
   * parenthesis.
   */
  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DealImageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DealImageResponse {
    var alt: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alt = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must follow the loop so the reader ends past this object's closing brace.
    reader.endObject()
    return DealImageResponse(
        alt = alt,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alt")
    nullableStringAdapter.toJson(writer, value_.alt)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
