/*
 * Converts CTABadgeItem to and from a JSON object with ten keys, handing each value to one of four
 * nullable adapters taken from Moshi at construction. fromJson fills ten locals and a bitmask of
 * the keys that appeared. If all ten appeared it calls the primary constructor; otherwise it calls
 * the Kotlin defaults constructor by reflection and caches that lookup. Any change to
 * CTABadgeItem's fields needs matching edits in options, the when branches, the mask values, the
 * reflective signature and toJson.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class CTABadgeItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CTABadgeItem>() {
  /**
   * This order fixes the indices selectName returns, from createdAt at 0 to updatedAt at 9, and
   * each index matches a when branch and the mask bit that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "enable", "subtitle",
      "__typename", "link", "icon", "id", "title", "key", "updatedAt")

  /**
   * Shared by all seven String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enable")

  /**
   * For Any, Moshi reads objects as maps, arrays as lists and numbers as Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
      emptySet(), "icon")

  @Volatile
  private var constructorRef: Constructor<CTABadgeItem>? = null

  /**
   * 34 is the exact length: 21 prefix characters, 12 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CTABadgeItem").append(')')
  }

  override fun fromJson(reader: JsonReader): CTABadgeItem {
    var createdAt: String? = null
    var enable: Boolean? = null
    var subtitle: Any? = null
    var typename: String? = null
    var link: String? = null
    var icon: Icon? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var updatedAt: String? = null
    // Each key found clears its own bit, 0 to 9. A repeated key overwrites the earlier value and
    // clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all ten keys present, the low ten bits are clear, giving 0xfffffc00. If only title is
    // missing, bit 7 stays set and mask0 is 0xfffffc80, so the defaults constructor supplies
    // title.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return CTABadgeItem(
          createdAt = createdAt,
          enable = enable,
          subtitle = subtitle,
          typename = typename,
          link = link,
          icon = icon,
          id = id,
          title = title,
          key = key,
          updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CTABadgeItem> = this.constructorRef ?:
          CTABadgeItem::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Any::class.java, String::class.java, String::class.java,
          Icon::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          createdAt,
          enable,
          subtitle,
          typename,
          link,
          icon,
          id,
          title,
          key,
          updatedAt,
          mask0,
          null
      )
    }
  }

  /**
   * All ten names are written in options order, and null properties are passed to their adapters
   * as null.
   */
  override fun toJson(writer: JsonWriter, value: CTABadgeItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value.enable)
    writer.name("subtitle")
    nullableAnyAdapter.toJson(writer, value.subtitle)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.typename)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value.icon)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
