/*
 * Converts CarouselItem to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson keeps two nullable locals while it scans names and builds the item only after the
 * object closes. toJson writes both fields in a fixed order through the same String adapter.
 */
package com.ralrivio.evcharging_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarouselItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CarouselItem>() {
  /**
   * The index order here fixes the branches in fromJson: 0 is title and 1 is imgUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "imgUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CarouselItem").append(')') }

  override fun fromJson(reader: JsonReader): CarouselItem {
    var title: String? = null
    var imgUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given with a JSON null throws at once, while a key that never appears is caught
      // after the loop by missingProperty; if a key repeats, the last value read wins.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "imgUrl",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields have no default, so an object lacking either one fails here instead of yielding
    // a partial item.
    return CarouselItem(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      imgUrl = imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader)
    )
  }

  /**
   * Both keys are always written, so output from this method reads back through fromJson without
   * hitting missingProperty.
   */
  override fun toJson(writer: JsonWriter, value_: CarouselItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("imgUrl")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.endObject()
  }
}
