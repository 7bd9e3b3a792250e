/*
 * Converts File objects to and from a JSON object with the keys fileName, details, contentType and
 * url. fromJson reads the keys in any order and records in a bit mask which ones appeared. If all
 * four appeared, it calls the ordinary constructor. Otherwise it calls Kotlin's synthetic
 * default-argument constructor, found by reflection once and then cached, so that absent keys take
 * their declared defaults. toJson always writes all four keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FileJsonAdapter(moshi: Moshi) : JsonAdapter<File>() {
  /**
   * The order of this list sets the index that selectName returns, so it must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("fileName", "details", "contentType", "url")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java, emptySet(), "fileName"
    )
  private val nullableDetailsAdapter: JsonAdapter<Details?> =
    moshi.adapter(
      Details::class.java, emptySet(), "details"
    )

  @Volatile
  private var constructorRef: Constructor<File>? = null
  /**
   * 26 is the exact length of the text GeneratedJsonAdapter(File).
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("File").append(')')
  }

  override fun fromJson(reader: JsonReader): File {
    var fileName: String? = null
    var details: Details? = null
    var contentType: String? = null
    var url: String? = null
    // Every bit starts set, and reading key i clears bit i even when its value is JSON null, so an
    // explicit null is kept instead of being replaced by a default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fileName = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 0))
        }

        1 -> {
          details = nullableDetailsAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 1))
        }

        2 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 2))
        }

        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 3))
        }

        -1 -> {
          // selectName returns -1 for an unknown key without consuming it, so the name and the
          // value are both skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has the low four bits clear, which means all four keys were seen. A body with
    // only url leaves the mask at 0xfffffff7 and takes the reflective path.
    return if (mask == 0xfffffff0.toInt()) {
      File(
        fileName = fileName,
        details = details,
        contentType = contentType,
        url = url
      )
    } else {
      val localConstructor: Constructor<File> =
        this.constructorRef
          ?: @Suppress("UNCHECKED_CAST") File::class.java.getDeclaredConstructor(
            String::class.java,
            Details::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            kotlin.jvm.internal.DefaultConstructorMarker::class.java
          ).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
        fileName,
        details,
        contentType,
        url,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: File?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value_.details)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

}
