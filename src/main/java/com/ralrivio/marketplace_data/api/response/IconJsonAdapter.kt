/*
 * Maps Icon to and from a JSON object with five keys. fromJson clears one mask bit per key it
 * reads and skips unknown keys. When all five were seen it calls Icon's constructor directly;
 * otherwise it uses a cached reflective default-arguments constructor. toJson writes all five keys
 * in fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class IconJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Icon>() {
  /**
   * Positions 0–4 here match both the when branches and mask bits 0x01–0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "file", "description",
      "title", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java, emptySet(),
      "file")

  @Volatile
  private var constructorRef: Constructor<Icon>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Icon").append(')')
  }

  override fun fromJson(reader: JsonReader): Icon {
    var createdAt: String? = null
    var file: File? = null
    var description: String? = null
    var title: String? = null
    var updatedAt: String? = null
    // Each of the five keys clears one low bit; the bits above them stay set throughout.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          file = nullableFileAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 has bits 0–4 cleared, meaning all five keys appeared. Example: JSON with only
    // "title" and "file" leaves mask0 at 0xFFFFFFF5, so this branch is skipped.
    if (mask0 == 0xffffffe0.toInt()) {
      return Icon(
        createdAt = createdAt,
        file = file,
        description = description,
        title = title,
        updatedAt = updatedAt,
      )
    } else {
      // For missing keys, set mask bits make this constructor apply Icon's defaults, which are all
      // null.
      val localConstructor: Constructor<Icon> = this.constructorRef ?:
          Icon::class.java.getDeclaredConstructor(String::class.java, File::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return localConstructor.newInstance(
          createdAt, 
          file, 
          description, 
          title, 
          updatedAt, 
          mask0, 
          null 
      )
    }
  }

  /**
   * Throws on a null Icon; nullable properties go through their adapters, and the writer's
   * null-serialization setting decides whether their names appear.
   */
  override fun toJson(writer: JsonWriter, value_: Icon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("file")
    nullableFileAdapter.toJson(writer, value_.file)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
