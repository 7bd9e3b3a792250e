/*
 * Maps TagItem to and from JSON objects with Moshi, using one adapter for the three required
 * strings and another for the optional type. fromJson records which of the four keys appeared in a
 * bit mask. It then either calls the TagItem constructor directly or fills the gaps through a
 * cached reflective defaults constructor. toJson writes all four keys.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TagItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagItem>() {
  /**
   * selectName returns these indexes 0 to 3, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageId", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<TagItem>? = null

  override fun fromJson(reader: JsonReader): TagItem {
    var id: String? = null
    var imageId: String? = null
    var name: String? = null
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id, imageId or name throws even though each has a default; only
          // leaving the key out triggers the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
              "imageId", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. JSON lacking type leaves bit 3 set, giving
    // 0xfffffff8, so the reflective branch builds the tag with type at its null default.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TagItem(
          id = id as String,
          imageId = imageId as String,
          name = name as String,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TagItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Null placeholders for absent strings are ignored because their mask bits are set.
      return localConstructor.newInstance(
          id,
          imageId,
          name,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * The nullable type is written as null when unset; the other three properties are non-null
   * strings.
   */
  override fun toJson(writer: JsonWriter, value_: TagItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("imageId")
    stringAdapter.toJson(writer, value_.imageId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 29 matches the length of the built text.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TagItem").append(')')
  }
}
