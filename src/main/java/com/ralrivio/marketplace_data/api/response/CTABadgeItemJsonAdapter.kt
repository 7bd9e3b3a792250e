/*
 * Converts CTABadgeItem to and from a JSON object with Moshi, using one adapter per property type.
 * fromJson matches each key against a fixed options table, keeps its value in a local and clears
 * that key's bit in mask0. Once the object closes, the mask picks either the plain constructor or
 * Kotlin's default-argument constructor, which is cached in constructorRef after its first lookup.
 * toJson writes all ten keys back in the same order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CTABadgeItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CTABadgeItem>() {
  /**
   * selectName returns a key's position in this list, and position i is the bit 1 shl i cleared in
   * mask0, so the list, the when branches and the bits must stay in step; the "__typename" key
   * feeds the typename property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "enable", "subtitle",
      "__typename", "link", "icon", "id", "title", "key", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * subtitle has no fixed shape, so Moshi's Any adapter yields a map, list, string, double,
   * boolean or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subtitle")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  /**
   * Two threads racing on the first lookup each store an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CTABadgeItem>? = null

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(CTABadgeItem)".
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
    // Set bits mark absent keys. A key given as JSON null still clears its bit, so null replaces
    // the default, and a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
          }
        1 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
          }
        2 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
          }
        3 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
          }
        4 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
          }
        5 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
          }
        6 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
          }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
          }
        8 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
          }
        9 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 has bits 0 to 9 cleared, which means all ten keys were present.
    if (mask0 == -1024) {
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
    }
    // Each set bit in the mask makes that parameter take CTABadgeItem's declared default. For
    // example, if only "id" and "title" are present, the mask is -1 and not 64 and not 128 = -193,
    // so the other eight parameters take their defaults.
    val localConstructor: Constructor<CTABadgeItem> = this.constructorRef ?:
        CTABadgeItem::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaObjectType, Any::class.java, String::class.java, String::class.java,
        Icon::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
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

  /**
   * A null item throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
   * that.
   */
  override fun toJson(writer: JsonWriter, value_: CTABadgeItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)

    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)

    writer.name("subtitle")
    nullableAnyAdapter.toJson(writer, value_.subtitle)

    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)

    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)

    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)

    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)

    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)

    writer.endObject()
  }
}
