/*
 * Converts between JSON objects and ServiceTilesItem values for Moshi. fromJson matches each key
 * against the options table, reads the value with one of four nested adapters and clears a bit in
 * mask0 for it. If all twelve keys appeared, the values go to the plain constructor; otherwise
 * they go to a cached reflective constructor that applies defaults. toJson writes the twelve keys
 * back in table order, and the service list goes through the adapter Moshi supplies for
 * ServiceItem.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceTilesItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceTilesItem>() {
  /**
   * Indices here drive both the when branches and the mask bits in fromJson, so reordering names
   * means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "service", "enable",
      "__typename", "width", "index", "weight", "id", "title", "key", "height", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * Reads the service array, handing each element to the adapter Moshi supplies for ServiceItem.
   */
  private val nullableListOfNullableServiceItemAdapter: JsonAdapter<List<ServiceItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceItem::class.java), emptySet(), "service")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * Shared by width, index, weight and height.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  /**
   * Set by the first object with a missing key; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceTilesItem>? = null

  /**
   * 38 is the exact length: 21 characters of "GeneratedJsonAdapter(", 16 of "ServiceTilesItem" and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ServiceTilesItem").append(')') }

  public override fun fromJson(reader: JsonReader): ServiceTilesItem {
    // Each local starts null, so absent keys and JSON nulls look the same here; only mask0
    // separates them.
    var createdAt: String? = null
    var service: List<ServiceItem?>? = null
    var enable: Boolean? = null
    var __typename: String? = null
    var width: Int? = null
    var index: Int? = null
    var weight: Int? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var height: Int? = null
    var updatedAt: String? = null
    // A set bit marks a parameter that was absent and keeps its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          // A JSON null leaves service null rather than an empty list, and still clears the bit.
          service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          __typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        -1 -> {
          // Unknown keys give -1; skipping the name and then the full value keeps the reader on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All twelve keys seen clears bits 0 to 11, making mask0 equal the inverse of 0xfff.
    if (mask0 == 0x00000fff.inv()) {
      return ServiceTilesItem(
        createdAt = createdAt,
        service = service,
        enable = enable,
        typename = __typename,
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
      // Every ServiceTilesItem default is null, so this path yields the same values as the plain
      // call; a missing "height", for example, leaves bit 0x0400 set and gets the default null.
      // The parameter types must match the declared order, with the Int mask and the marker last.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServiceTilesItem> = this.constructorRef ?:
          ServiceTilesItem::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          createdAt,
          service,
          enable,
          __typename,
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
   * A null value throws; callers that need null output must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ServiceTilesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in table order, and each property is passed to its adapter even when it is null.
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
