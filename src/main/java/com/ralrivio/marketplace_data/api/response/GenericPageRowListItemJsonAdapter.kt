/*
 * Converts GenericPageRowListItem objects to and from JSON objects with twelve named keys.
 * fromJson reads each known key through a delegate adapter obtained from the Moshi instance. It
 * tracks which keys arrived in a bit mask, then builds the object directly when all twelve are
 * present. Otherwise it calls a reflective constructor so that absent keys take the class's
 * defaults. toJson writes the same twelve keys in the same order, so key order here and the when
 * branches below must stay aligned.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class GenericPageRowListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericPageRowListItem>() {
  /**
   * selectName returns a key's position in this list, and that position picks the when branch in
   * fromJson. Reordering or inserting a name shifts every later branch and mask bit. The JSON key
   * "__typename" fills the Kotlin property typename.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "subtitle",
      "__typename", "id", "title", "key", "updatedAt", "link", "image", "enable", "comingSoon",
      "genericCtaButtonList")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * Moshi's adapter for Any decodes subtitle into whatever shape the JSON holds: a string, number,
   * boolean, list, map or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enable")

  /**
   * Decodes genericCtaButtonList as a List whose elements are read by the GenericCtaButtonListItem
   * adapter.
   */
  private val nullableListOfNullableGenericCtaButtonListItemAdapter:
      JsonAdapter<List<GenericCtaButtonListItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericCtaButtonListItem::class.java), emptySet(), "genericCtaButtonList")

  @Volatile
  private var constructorRef: Constructor<GenericPageRowListItem>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GenericPageRowListItem").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericPageRowListItem {
    var createdAt: String? = null
    var subtitle: Any? = null
    var typename: String? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var updatedAt: String? = null
    var link: String? = null
    var image: Image? = null
    var enable: Boolean? = null
    var comingSoon: Boolean? = null
    var genericCtaButtonList: List<GenericCtaButtonListItem>? = null
    // Starts with all 32 bits set; each key read clears its own bit. An explicit JSON null still
    // clears the bit, so that property becomes null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          image = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          comingSoon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          genericCtaButtonList = nullableListOfNullableGenericCtaButtonListItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed, name then value, so extra server fields never break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0–11 belong to keys, so this value means every key was seen. Example: if only "id"
    // and "title" arrive, bits 3 and 4 are cleared, giving 0xFFFFFFE7. That does not match, so
    // decoding takes the reflective path.
    if (mask0 == 0xfffff000.toInt()) {
      return GenericPageRowListItem(
        createdAt = createdAt,
        subtitle = subtitle,
        typename = typename,
        id = id,
        title = title,
        key = key,
        updatedAt = updatedAt,
        link = link,
        image = image,
        enable = enable,
        comingSoon = comingSoon,
        genericCtaButtonList = genericCtaButtonList,
      )
    } else {
      // Looks up the Kotlin default-arguments constructor: the twelve property types, then an int
      // mask and a DefaultConstructorMarker.
      val localConstructor: Constructor<GenericPageRowListItem> = this.constructorRef ?:
          GenericPageRowListItem::class.java.getDeclaredConstructor(String::class.java, Any::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Image::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Set bits in mask0 tell that constructor which parameters to replace with their declared
      // defaults. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          createdAt, 
          subtitle, 
          typename, 
          id, 
          title, 
          key, 
          updatedAt, 
          link, 
          image, 
          enable, 
          comingSoon, 
          genericCtaButtonList, 
          mask0, 
          null 
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericPageRowListItem?) {
    // This adapter rejects a null top-level value; nullSafe() wraps it to allow one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("subtitle")
    nullableAnyAdapter.toJson(writer, value_.subtitle)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value_.image)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("comingSoon")
    nullableBooleanAdapter.toJson(writer, value_.comingSoon)
    writer.name("genericCtaButtonList")
    nullableListOfNullableGenericCtaButtonListItemAdapter.toJson(writer,
        value_.genericCtaButtonList)
    writer.endObject()
  }
}
