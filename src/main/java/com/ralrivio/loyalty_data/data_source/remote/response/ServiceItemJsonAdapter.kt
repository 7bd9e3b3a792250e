/*
 * Converts ServiceItem to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * each key against a fixed name list and passes the value to a per-type adapter. It clears one
 * mask bit per field seen, and that mask chooses between the primary constructor and a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all thirteen keys in
 * the same order as that list. The value adapters are taken from the Moshi instance once, when
 * this adapter is built.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ServiceItemJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceItem>() {

  /**
   * This is looked up only the first time an object with a missing key is read. Volatile lets
   * other threads see the stored value, and two threads racing here just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceItem>? = null

  /**
   * Each name's position is the index selectName returns, so it must match the when branches and
   * the mask bits: index n clears bit 1 shl n, for example thumbnail at 12 clears 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt",
      "enable",
      "comingSoon",
      "__typename",
      "link",
      "id",
      "title",
      "key",
      "updatedAt",
      "subtitle",
      "subtitle2",
      "icon",
      "thumbnail")

  /**
   * This one adapter serves all seven String fields. The last argument is the field name Moshi
   * uses in its error messages.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "createdAt")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null can be held; enable and comingSoon
   * share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
      moshi.adapter<kotlin.Boolean?>(kotlin.Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * With Any as the type, subtitle and subtitle2 accept any JSON value in Moshi's plain form, such
   * as a map, list, string, number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<kotlin.Any?> =
      moshi.adapter<kotlin.Any?>(kotlin.Any::class.java, emptySet(), "subtitle")

  private val nullableIconAdapter: JsonAdapter<Icon?> =
      moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")

  /**
   * The parameterized List<Media> type lets Moshi read each element with the Media adapter, not as
   * an untyped map.
   */
  private val nullableListOfMediaAdapter: JsonAdapter<kotlin.collections.List<Media>?> =
      moshi.adapter<kotlin.collections.List<Media>?>(Types.newParameterizedType(kotlin.collections.List::class.java, Media::class.java),
      emptySet(), "thumbnail")

  /**
   * The capacity 33 equals the built text's length: 21 + 11 + 1 characters.
   */
  override fun toString(): kotlin.String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServiceItem").append(')') }

  /**
   * If a key appears twice, the later value wins, because it overwrites the local and the bit is
   * already cleared.
   */
  override fun fromJson(reader: JsonReader): ServiceItem {
    var createdAt: kotlin.String? = null
    var enable: kotlin.Boolean? = null
    var comingSoon: kotlin.Boolean? = null
    var typename: kotlin.String? = null
    var link: kotlin.String? = null
    var id: kotlin.String? = null
    var title: kotlin.String? = null
    var key: kotlin.String? = null
    var updatedAt: kotlin.String? = null
    var subtitle: kotlin.Any? = null
    var subtitle2: kotlin.Any? = null
    var icon: Icon? = null
    var thumbnail: kotlin.collections.List<Media>? = null
    // A cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    // This throws if the next token does not start an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // This returns the key's index in options, or -1 for any name not listed.
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null still counts
          // as present.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          comingSoon = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          subtitle = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          subtitle2 = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          thumbnail = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present: call the primary constructor directly.
    if (mask0 == -8192) {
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
          thumbnail = thumbnail
      )
    }
    // Otherwise use the synthetic defaults constructor with the mask of missing fields.
    val localConstructor: Constructor<ServiceItem> = this.constructorRef
        ?: ServiceItem::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.Any::class.java, kotlin.Any::class.java, Icon::class.java,
            kotlin.collections.List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each set bit tells the constructor to use that parameter's declared default (null here)
    // instead of the passed value, and the trailing null fills the marker slot. Example: JSON
    // holding only id clears just 0x20, so twelve defaults apply.
    return localConstructor.newInstance(createdAt, enable, comingSoon, typename, link, id, title,
        key, updatedAt, subtitle, subtitle2, icon, thumbnail, mask0, null)
  }

  /**
   * Names are written in the same order as options, each followed by its value, so the output
   * reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value: ServiceItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value.enable)
    writer.name("comingSoon")
    nullableBooleanAdapter.toJson(writer, value.comingSoon)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.typename)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("subtitle")
    // The Any adapter writes these values according to their runtime type.
    nullableAnyAdapter.toJson(writer, value.subtitle)
    writer.name("subtitle2")
    nullableAnyAdapter.toJson(writer, value.subtitle2)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value.icon)
    writer.name("thumbnail")
    nullableListOfMediaAdapter.toJson(writer, value.thumbnail)
    // This closes the object opened by beginObject. Every property's key is written, even when its
    // value is null.
    writer.endObject()
  }
}
