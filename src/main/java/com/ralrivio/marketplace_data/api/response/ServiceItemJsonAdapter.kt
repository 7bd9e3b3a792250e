/*
 * Converts between JSON objects and ServiceItem values for Moshi. fromJson reads keys in any order
 * and hands each value to one of five nested adapters. It clears one bit of mask0 for each
 * property it sees, then builds the object directly if all thirteen keys appeared, or through a
 * cached reflective constructor that applies defaults if any key is missing. toJson writes the
 * same thirteen keys back in table order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceItem>() {
  /**
   * Each name's position is the index selectName returns, so the when branches and mask bits in
   * fromJson must follow this order; "__typename" fills the typename property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "enable",
      "comingSoon", "__typename", "link", "id", "title", "key", "updatedAt", "subtitle",
      "subtitle2", "icon", "thumbnail")

  /**
   * One instance serves all seven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * Reads any JSON value into a plain value such as a String, Boolean, Double, List or Map, for
   * subtitle and subtitle2.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
      emptySet(), "icon")

  private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
      "thumbnail")

  /**
   * Filled by the first read that misses a key and reused afterwards; two threads may both look it
   * up, each storing an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceItem>? = null

  /**
   * 33 is the exact length: 21 characters of "GeneratedJsonAdapter(", 11 of "ServiceItem" and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServiceItem").append(')') }

  public override fun fromJson(reader: JsonReader): ServiceItem {
    // Each local starts null, so after the loop a null can mean either an absent key or a JSON
    // null; only mask0 tells them apart.
    var createdAt: String? = null
    var enable: Boolean? = null
    var comingSoon: Boolean? = null
    var __typename: String? = null
    var link: String? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var updatedAt: String? = null
    var subtitle: Any? = null
    var subtitle2: Any? = null
    var icon: Icon? = null
    var thumbnail: List<Media>? = null
    // A set bit marks a parameter that was absent and keeps its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed on rather than replaced
          // by a default; a repeated key is read again and the last value wins.
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          comingSoon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          __typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          subtitle2 = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          thumbnail = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Names not in options give -1; skipping the name and then its whole value, nested or
          // not, leaves the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all thirteen keys seen, bits 0 to 12 are cleared and mask0 equals the inverse of
    // 0x1fff, so the plain constructor gets every value as read.
    if (mask0 == 0x00001fff.inv()) {
      return ServiceItem(
        createdAt = createdAt,
        enable = enable,
        comingSoon = comingSoon,
        typename = __typename,
        link = link,
        id = id,
        title = title,
        key = key,
        updatedAt = updatedAt,
        subtitle = subtitle,
        subtitle2 = subtitle2,
        icon = icon,
        thumbnail = thumbnail
      )
    } else {
      // Example: if only "icon" is missing, bit 0x0800 stays set and this branch runs; this
      // constructor takes an extra Int mask and a marker, and uses the default for each set bit.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServiceItem> = this.constructorRef ?:
          ServiceItem::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Any::class.java, Any::class.java, Icon::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          createdAt,
          enable,
          comingSoon,
          __typename,
          link,
          id,
          title,
          key,
          updatedAt,
          subtitle,
          subtitle2,
          icon,
          thumbnail,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceItem?) {
    // Null is rejected; wrapping with nullSafe() handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property goes to its adapter, null or not, in table order, whatever order the keys were
    // read in.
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
    writer.name("thumbnail")
    nullableListOfMediaAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
