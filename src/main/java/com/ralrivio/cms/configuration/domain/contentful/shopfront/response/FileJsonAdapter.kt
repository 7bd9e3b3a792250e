/*
 * Converts File to and from JSON with Moshi. fromJson reads keys in any order through a fixed name
 * table and records in a bit mask which of the four keys it saw. It then builds the object
 * directly or through the defaults constructor. toJson writes all four names in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```
 * class File: kotlin.Any {
 *   private final val fileName: kotlin.String?
 *   private final val details: Details?
 *   private final val contentType: kotlin.String?
 *   private final val url: kotlin.String?
 * }
 * ```
 */
class FileJsonAdapter(moshi: Moshi) : JsonAdapter<File>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "details",
      "contentType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileName")

  private val nullableDetailsAdapter: JsonAdapter<Details?> = moshi.adapter(Details::class.java,
      emptySet(), "details")

  /**
   * Cached defaults constructor. If two threads make their first call at the same time, each may
   * look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<File>? = null

  /**
   * Capacity 26 matches the text exactly: 21 characters for the prefix, 4 for the name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("File").append(')')
    }

  override fun fromJson(reader: JsonReader): File {
    var fileName: String? = null
    var details: Details? = null
    var contentType: String? = null
    var url: String? = null
    // All bits start set. Reading a key clears its bit, and any bit still set later tells the
    // constructor to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // fileName
            fileName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
          }

        1 -> {
            // details
            details = nullableDetailsAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
          }

        2 -> {
            // contentType
            contentType = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
          }

        3 -> {
            // url
            url = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
          }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // selectName returns -1 for names not in the table. Both the name and its value are
            // dropped so the loop stays aligned on the next key.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // -16 is -1 with the four low bits cleared, so it matches only when every key appeared. A
    // repeated key overwrites the earlier value, so the last one wins.
    if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      return File(
          fileName = fileName,
          details = details,
          contentType = contentType,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<File> = this.constructorRef ?: File::class.java.getDeclaredConstructor(String::class.java, Details::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // Example: if only url is present the mask is -9, so bits 0 to 2 stay set and fileName,
      // details and contentType take their declared defaults. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          fileName,
          details,
          contentType,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: File?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
