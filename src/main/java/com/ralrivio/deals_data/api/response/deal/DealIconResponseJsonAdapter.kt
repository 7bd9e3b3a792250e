/*
 * Converts DealIconResponse to and from a JSON object with keys alt and url, both handled by one
 * nullable String adapter. Absent keys give null, unknown keys have their name and value skipped,
 * and passing a null object to toJson throws.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealIconResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealIconResponse>() {
  /**
   * selectName returns 0 for alt and 1 for url, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alt", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alt")

  /**
   * Capacity 38 fits the result exactly: a 21-character prefix, a 16-character type name and the
   * closing parenthesis.
   */
  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DealIconResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DealIconResponse {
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
    // Consumes the closing brace so an enclosing adapter, such as the category one reading icon,
    // continues at the next key.
    reader.endObject()
    return DealIconResponse(
        alt = alt,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealIconResponse?) {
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
