/*
 * Reads and writes Details as a JSON object with keys image and size, handing each value to a
 * nested Moshi adapter. fromJson records in a bit mask which keys appeared. When both keys
 * appeared it calls the constructor directly. Otherwise it calls the defaults-aware constructor
 * through reflection, so absent properties get their default values. That reflected constructor is
 * cached in a volatile field shared by all calls.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused", "FunctionName", "NonAsciiCharacters")
internal class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "size")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<Details>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Details").append(')') }

  override fun fromJson(reader: JsonReader): Details {
    var result: Details? = null
    var image: Image? = null
    var size: Int? = null
    // A set bit means the key has not been seen yet: bit 0 is for image and bit 1 is for size.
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has only bits 0 and 1 cleared, so this holds only when both keys were read, even
    // if their values were null.
    if (mask0 == 0xfffffffc.toInt()) {
      result = Details(
          image = image,
          size = size
      )
    } else {
      // The constructor is looked up once and then cached. Its extra Int parameter takes the mask,
      // and the DefaultConstructorMarker slot is passed as null.
      val localConstructor = constructorRef ?:
          Details::class.java.getDeclaredConstructor(Image::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              constructorRef = it }
      val constructorArgs = arrayOfNulls<Any?>(4)
      constructorArgs[0] = image
      constructorArgs[1] = size
      constructorArgs[2] = mask0
      constructorArgs[3] = null
      result = localConstructor.newInstance(*constructorArgs)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Details?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value.size)
    writer.endObject()
  }
}
