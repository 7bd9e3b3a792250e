/*
 * Converts DealsRecentSearchClear to and from JSON with Moshi through its single "success" key.
 * Reading keeps the last "success" value seen, skips any other name, and leaves success null when
 * the key is absent. Writing always emits the key, as JSON null when the flag is null.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealsRecentSearchClearJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsRecentSearchClear>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  /**
   * The boxed Boolean type lets a JSON null read back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): DealsRecentSearchClear {
    var success0: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success0 = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsRecentSearchClear(
        success = success0,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DealsRecentSearchClear?) {
    // Only non-null values are accepted; nullable callers must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DealsRecentSearchClear").append(')')
  }
}
