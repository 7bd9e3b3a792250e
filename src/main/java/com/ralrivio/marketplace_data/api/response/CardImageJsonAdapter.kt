/*
 * Reads and writes CardImage JSON objects with Moshi, using the same present-key bitmask scheme as
 * CTABadgeItemJsonAdapter. When both keys are present, the plain constructor is used; otherwise a
 * cached default-argument constructor fills in the missing one. toJson always writes both keys,
 * title first.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.loyalty_data.domain.ImageFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CardImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "file")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Types.newParameterizedType keeps the ImageFile element type, so the list adapter builds
   * ImageFile items rather than maps.
   */
  private val listOfImageFileAdapter: JsonAdapter<List<ImageFile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageFile::class.java), emptySet(),
      "file")

  @Volatile
  private var constructorRef: Constructor<CardImage>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CardImage").append(')')
  }

  override fun fromJson(reader: JsonReader): CardImage {
    var title: String? = null
    var file: List<ImageFile>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
          }
        1 -> {
          // Unlike title, file must not be JSON null: a null list throws a JsonDataException
          // naming the property and the reader path. Leaving the key out is allowed and falls back
          // to the empty list.
          file = listOfImageFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
              reader)
          mask0 = mask0 and (2.inv())
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 has bits 0 and 1 cleared, so both keys were present, and file is non-null here because
    // its branch ran the null check. With only title present the mask is -3, so bit 1 tells the
    // constructor to default file to emptyList().
    if (mask0 == -4) {
      return CardImage(
        title = title,
        file = file as List<ImageFile>
      )
    }
    val localConstructor: Constructor<CardImage> = this.constructorRef ?:
        CardImage::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      title,
      file,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("file")
    listOfImageFileAdapter.toJson(writer, value_.file)

    writer.endObject()
  }
}
