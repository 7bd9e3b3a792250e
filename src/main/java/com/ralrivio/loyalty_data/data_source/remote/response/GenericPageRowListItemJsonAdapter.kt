/*
 * Converts GenericPageRowListItem to and from JSON with Moshi. Reading walks the object once,
 * matches each name against options and passes the value to a per-type delegate adapter. It clears
 * that property's bit in a mask and skips unknown names. If every bit is cleared, the public
 * constructor is called. Otherwise a reflective constructor that takes the mask fills the absent
 * properties with their defaults; it is looked up once and cached in constructorRef. Writing emits
 * all twelve names in a fixed order through the same delegates.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused")
class GenericPageRowListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericPageRowListItem>() {
  /**
   * selectName returns a name's position in this list, so this order fixes both the when branch
   * and the mask bit of each property; createdAt is index 0 with bit 0x1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "subtitle",
      "__typename", "id", "title", "key", "updatedAt", "link", "image", "enable", "comingSoon",
      "genericCtaButtonList")

  /**
   * One String adapter serves all seven string properties; the last argument only names the
   * property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Moshi's Any adapter yields a map, list, string, double, boolean or null, depending on the JSON
   * value.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  /**
   * javaObjectType requests boxed Boolean, so a JSON null can be read for enable and comingSoon.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enable")

  /**
   * The element type is built at runtime because the List type argument is erased; elements may be
   * null.
   */
  private val nullableListOfNullableGenericCtaButtonListItemAdapter:
      JsonAdapter<List<GenericCtaButtonListItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericCtaButtonListItem::class.java), emptySet(), "genericCtaButtonList")

  @Volatile
  private var constructorRef: Constructor<GenericPageRowListItem>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GenericPageRowListItem").append(')') }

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
    var genericCtaButtonList: List<GenericCtaButtonListItem?>? = null
    // -1 has every bit set, and each property read clears its own bit, so after the loop a set bit
    // marks a key absent from the JSON. A repeated key is read again and the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          image = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          comingSoon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          genericCtaButtonList =
              nullableListOfNullableGenericCtaButtonListItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the twelve low bits of -1 gives -4096, so this holds only when every key was
    // present, even with null values. If only id was missing, mask0 is -4088 with bit 0x8 still
    // set, and the else branch runs.
    if (mask0 == -4096) {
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
          genericCtaButtonList = genericCtaButtonList
      )
    } else {
      // Some fields were absent: use the synthetic constructor that fills in defaults by mask
      val localConstructor: Constructor<GenericPageRowListItem> = this.constructorRef ?:
          GenericPageRowListItem::class.java.getDeclaredConstructor(String::class.java,
          Any::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Image::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The looked-up parameter types match Kotlin's default-argument constructor: twelve property
      // types, the int mask, then the marker, passed as null. Each set mask bit makes it use that
      // property's default.
      return localConstructor.newInstance(createdAt, subtitle, typename, id, title, key, updatedAt,
          link, image, enable, comingSoon, genericCtaButtonList, mask0, null)
    }
  }

  /**
   * A null value throws instead of writing JSON null; nullSafe() wraps this adapter to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: GenericPageRowListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even for null values; whether nulls reach the output depends on the
    // writer's serializeNulls setting.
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
