/*
 * Converts ServiceItem to and from JSON with Moshi, handling the fourteen keys listed in options.
 * fromJson walks the object once and stores each known key through the matching child adapter. It
 * also clears that key's bit in a mask and skips unknown keys. When every key was seen it calls
 * the primary constructor directly; otherwise it calls Kotlin's defaults constructor by reflection
 * and caches it in constructorRef. toJson writes all fourteen names in a fixed order with the same
 * child adapters.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceItem>() {
  /**
   * Each name's index here is both its when branch in fromJson and the bit it clears: index 5, id,
   * clears 0x20 = 1 shl 5. Reordering these names breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "enable",
      "comingSoon", "__typename", "link", "id", "title", "key", "updatedAt", "subtitle", "subtitle2",
      "icon", "newMedia", "thumbnail")

  /**
   * Shared by all seven String properties, not just createdAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Using javaObjectType gives java.lang.Boolean rather than primitive boolean, so JSON null comes
   * back as null. Shared by enable and comingSoon.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * Lets subtitle and subtitle2 take any JSON shape: Moshi's Any adapter returns maps, lists,
   * strings, doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  /**
   * Built from a parameterized List<Media> type so that elements are decoded by Moshi's Media
   * adapter. Shared by newMedia and thumbnail.
   */
  private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
      "newMedia")

  @Volatile
  private var constructorRef: Constructor<ServiceItem>? = null

  /**
   * Capacity 33 is exactly the length of "GeneratedJsonAdapter(ServiceItem)": 20 + 1 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServiceItem").append(')') }

  override fun fromJson(reader: JsonReader): ServiceItem {
    var createdAt: String? = null
    var enable: Boolean? = null
    var comingSoon: Boolean? = null
    var typename: String? = null
    var link: String? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var updatedAt: String? = null
    var subtitle: Any? = null
    var subtitle2: Any? = null
    var icon: Icon? = null
    var newMedia: List<Media>? = null
    var thumbnail: List<Media>? = null
    // The value -1 has all 32 bits set. Each key read clears bit n for its options index n, so any
    // low bit still set marks a key absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index, or -1 for a name not listed. A repeated key is read
      // again, and the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // createdAt
          createdAt = nullableStringAdapter.fromJson(reader)
          // A key present with a JSON null value still clears its bit, because the mask tracks
          // presence, not value.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // enable
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // comingSoon
          comingSoon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // __typename
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // link
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // key
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // updatedAt
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // subtitle
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // subtitle2
          subtitle2 = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          // icon
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // newMedia
          newMedia = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // thumbnail
          thumbnail = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object for the caller.
    reader.endObject()
    // 0xffffc000 is a Long literal whose toInt is -16384: bits 14 to 31 set, bits 0 to 13 clear.
    // That value means all fourteen keys were read.
    if (mask0 == 0xffffc000.toInt()) {
      return ServiceItem(
          createdAt = createdAt,
          enable = enable,
          comingSoon = comingSoon,
          typename = typename,
          link = link,
          id = id,
          title = title,
          key = key,
          updatedAt = updatedAt,
          subtitle = subtitle,
          subtitle2 = subtitle2,
          icon = icon,
          newMedia = newMedia,
          thumbnail = thumbnail
      )
    } else {
      // Example: JSON without thumbnail leaves bit 13 set, so mask0 is 0xffffe000 and this path
      // hands the mask on so thumbnail takes its default.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ServiceItem>? = this.constructorRef
      if (localConstructor == null) {
        // Looks up Kotlin's synthetic defaults constructor, whose parameters are the fourteen
        // property types, then an Int mask of defaulted parameters, then the marker type.
        localConstructor = ServiceItem::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Any::class.java, Any::class.java, Icon::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Each parameter whose mask bit is set gets its declared default instead of the passed
      // value. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          createdAt,
          enable,
          comingSoon,
          typename,
          link,
          id,
          title,
          key,
          updatedAt,
          subtitle,
          subtitle2,
          icon,
          newMedia,
          thumbnail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property, null or not, in the same order as options. With Moshi's default
    // writer settings, a null value drops its name as well.
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("comingSoon")
    nullableBooleanAdapter.toJson(writer, value_.comingSoon)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("subtitle")
    nullableAnyAdapter.toJson(writer, value_.subtitle)
    writer.name("subtitle2")
    nullableAnyAdapter.toJson(writer, value_.subtitle2)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)
    writer.name("newMedia")
    nullableListOfMediaAdapter.toJson(writer, value_.newMedia)
    writer.name("thumbnail")
    nullableListOfMediaAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
