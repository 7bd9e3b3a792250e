/*
 * Reads and writes a Details as a JSON object with "image" and "size" keys, and hands each value
 * to a nullable adapter taken from the supplied Moshi. fromJson records in a bitmask which keys
 * appeared. When both keys appeared, it calls the constructor directly. Otherwise it passes the
 * mask to Kotlin's default-argument constructor, which is looked up by reflection once and cached,
 * so absent keys take the class's declared defaults.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "size")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(Image::class.java,
      emptySet(), "image")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<Details>? = null

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Details").append(')') }

  override fun fromJson(reader: JsonReader): Details {
    var image: Image? = null
    var size: Int? = null
    // Every bit starts set. Reading image clears bit 0 and reading size clears bit 1, so a key
    // present with an explicit JSON null still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and then its whole value,
          // including any nested content, must both be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, which is reached only when both keys were seen.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return Details(
          image = image,
          size = size
      )
    }
    val localConstructor = constructorRef ?:
        (Details::class.java.getDeclaredConstructor(Image::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
    return localConstructor.newInstance(
        image,
        size,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableImageAdapter.toJson(writer, value_.image)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
