/*
 * Converts Media to and from JSON objects, handing each field's value to a per-type adapter
 * fetched once from the supplied Moshi instance. Reading collects the seven known keys into locals
 * and records in a bit mask which ones appeared. When every key is present the plain constructor
 * builds the object; any gap goes through Kotlin's default-argument constructor, found by
 * reflection and cached. Writing emits all seven keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Media>() {
  /**
   * The position of each name is what selectName returns, and it must match the branch numbers in
   * fromJson; reordering names without renumbering the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "file",
      "description", "title", "updatedAt", "width", "height")

  /**
   * Shared by all four string fields: createdAt, description, title and updatedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableListOfNullableMediaFileAdapter: JsonAdapter<List<MediaFile?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaFile::class.java),
      emptySet(), "file")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  @Volatile
  private var constructorRef: Constructor<Media>? = null

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')') }

  public override fun fromJson(reader: JsonReader): Media {
    var createdAt: String? = null
    var file: List<MediaFile?>? = null
    var description: String? = null
    var title: String? = null
    var updatedAt: String? = null
    var width: Int? = null
    var height: Int? = null
    // Starts with every bit set, and each key seen clears its bit (bit 0 createdAt through bit 6
    // height). An explicit JSON null still clears the bit, so null replaces any constructor
    // default; with a repeated key the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          file = nullableListOfNullableMediaFileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all seven keys arrived are bits 0–6 clear, giving 0xffffff80.
    if (mask0 == 0xffffff80.toInt()) {
      return Media(
        createdAt = createdAt,
        file = file,
        description = description,
        title = title,
        updatedAt = updatedAt,
        width = width,
        height = height
      )
    } else {
      // Parameters are the seven fields, an int mask, then the marker type. Example: JSON with
      // only title leaves mask 0xfffffff7, so the other six fields take their declared defaults.
      val localConstructor = constructorRef ?: Media::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          createdAt,
          file,
          description,
          title,
          updatedAt,
          width,
          height,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Media?) {
    // A null value is rejected rather than written; callers that need null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("file")
    nullableListOfNullableMediaFileAdapter.toJson(writer, value_.file)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
