/*
 * Converts QuestDetailImage to and from a JSON object whose only recognised key is "file", and
 * hands the list itself to a Moshi adapter for List<FileImages>. While reading, fromJson records
 * in a bit mask whether "file" appeared. If it did, the plain constructor is called. If not, a
 * synthetic constructor found by reflection is used so that Kotlin applies the parameter's default
 * of null. Unknown keys are skipped.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class QuestDetailImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestDetailImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file")

  private val nullableListOfNullableFileImagesAdapter: JsonAdapter<List<FileImages>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileImages::class.java),
      emptySet(), "file")

  @Volatile
  private var constructorRef: Constructor<QuestDetailImage>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("QuestDetailImage").append(')') }

  override fun fromJson(reader: JsonReader): QuestDetailImage {
    var file: List<FileImages>? = null
    // Starts with every bit set; bit 0 is cleared once "file" is read, and any bit still set tells
    // the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          file = nullableListOfNullableFileImagesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so this branch runs only when "file" was present, even
    // if its value was null.
    if (mask0 == 0xfffffffe.toInt()) {
      return QuestDetailImage(
        file = file
      )
    } else {
      // The reflective lookup is cached in the volatile field; two threads racing here at worst
      // both look it up once.
      val localConstructor: Constructor<QuestDetailImage> = this.constructorRef ?:
          QuestDetailImage::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          file, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuestDetailImage?) {
    // Null values are rejected here; callers must wrap the adapter with nullSafe() to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    nullableListOfNullableFileImagesAdapter.toJson(writer, value_.file)
    writer.endObject()
  }
}
