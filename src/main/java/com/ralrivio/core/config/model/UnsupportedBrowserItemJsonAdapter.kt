/*
 * Reads and writes UnsupportedBrowserItem as a JSON object with keys "name", "packageList" and
 * "minVersion", each handled by a nullable adapter obtained from Moshi. fromJson accepts explicit
 * nulls, skips unknown keys and records present keys in a bitmask. It then builds the item
 * directly or through a cached reflective defaults constructor. toJson writes all three keys in a
 * fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UnsupportedBrowserItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnsupportedBrowserItem>() {
  /**
   * The order here fixes the indices 0, 1 and 2 matched in fromJson; reordering one without the
   * other would mismatch fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "packageList",
      "minVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "packageList")

  /**
   * javaObjectType selects the boxed Long, matching the nullable minVersion property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "minVersion")

  @Volatile
  private var constructorRef: Constructor<UnsupportedBrowserItem>? = null

  override fun fromJson(reader: JsonReader): UnsupportedBrowserItem {
    var name: String? = null
    var packageList: List<String>? = null
    var minVersion: Long? = null
    // Each present key clears one bit: name bit 0, packageList bit 1, minVersion bit 2. With only
    // name and minVersion, the mask ends as 0xfffffffa, leaving bit 1 set so packageList gets its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // packageList
          packageList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // minVersion
          minVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are present.
      UnsupportedBrowserItem(
        name = name,
        packageList = packageList,
        minVersion = minVersion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          UnsupportedBrowserItem::class.java.getDeclaredConstructor(String::class.java, List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          name,
          packageList,
          minVersion,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnsupportedBrowserItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("packageList")
    nullableListOfStringAdapter.toJson(writer, value_.packageList)
    writer.name("minVersion")
    nullableLongAdapter.toJson(writer, value_.minVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UnsupportedBrowserItem").append(')') }
}
