/*
 * Reads and writes PolicyDto as a JSON object keyed "Category" and "Content". fromJson scans the
 * object once, matching each key by its index in options and decoding every value with one shared
 * String adapter, and builds the DTO only after the object closes. toJson writes the two keys in
 * fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.tnc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PolicyDto>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is Category and 1 is Content.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Category", "Content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PolicyDto").append(')') }

  override fun fromJson(reader: JsonReader): PolicyDto {
    var category: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that is absent fails only after
        // the loop ends.
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "Category", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "Content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name, so unknown
          // keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins.
    return PolicyDto(
        category = category ?: throw Util.missingProperty("category", "Category", reader),
        content = content ?: throw Util.missingProperty("content", "Content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PolicyDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Category")
    stringAdapter.toJson(writer, value.category)
    writer.name("Content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
