/*
 * Converts ServiceTilesItem to and from JSON with Moshi. Reading walks the object's names and
 * matches each one by index against a fixed options table. It decodes the value with one of four
 * delegate adapters and clears that field's bit in a mask. The mask then decides between calling
 * the constructor directly and a reflective call to the defaults constructor, whose lookup is
 * cached. Writing emits all twelve keys in a fixed order through the same delegates, so the
 * options order, the when branch numbers and the mask bit positions must stay aligned.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceTilesItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceTilesItem>() {
  /**
   * The position of each key is the index that selectName returns, so index 3 is "__typename",
   * which fills the typename property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt",
      "service", "enable", "__typename", "width", "index", "weight", "id", "title", "key", "height",
      "updatedAt")

  /**
   * Shared by all six String fields; "createdAt" is only the name passed at lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableListOfNullableServiceItemAdapter:
      JsonAdapter<List<ServiceItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceItem::class.java), emptySet(),
      "service")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enable")

  /**
   * Serves all four Int fields and uses boxed Integer, so a JSON null decodes to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * Cached defaults constructor. Concurrent first reads may each look it up, but they store the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceTilesItem>? = null

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(ServiceTilesItem)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ServiceTilesItem").append(')') }

  override fun fromJson(reader: JsonReader): ServiceTilesItem {
    var createdAt: String? = null
    var service: List<ServiceItem?>? = null
    var enable: Boolean? = null
    var typename: String? = null
    var width: Int? = null
    var index: Int? = null
    var weight: Int? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var height: Int? = null
    var updatedAt: String? = null

    // Starts with all 32 bits set. Each decoded key clears its own bit, so a low bit that is still
    // set marks a field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is decoded twice and the later value wins; its bit simply stays
      // cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, because the key was present.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 has its low twelve bits clear, one per field, so it matches only when every key
    // was seen. Example: JSON with just id and title clears bits 7 and 8, giving 0xfffffe7f, so
    // the reflective path runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServiceTilesItem(
        createdAt = createdAt,
        service = service,
        enable = enable,
        typename = typename,
        width = width,
        index = index,
        weight = weight,
        id = id,
        title = title,
        key = key,
        height = height,
        updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<ServiceTilesItem> = this.constructorRef ?:
          ServiceTilesItem::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order. mask0 then tells the synthetic constructor
      // which parameters take their defaults, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          createdAt,
          service,
          enable,
          typename,
          width,
          index,
          weight,
          id,
          title,
          key,
          height,
          updatedAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in options order; whether keys with null values reach the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceTilesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("service")
    nullableListOfNullableServiceItemAdapter.toJson(writer, value_.service)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value_.index)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
