/*
 * Converts AVAnalyticsBridgeEvent.Raw to and from JSON with Moshi. fromJson reads the object in
 * one pass, matching four known keys by index and skipping any others. It records the keys it has
 * seen in a bit mask, and the mask decides which constructor builds the result. toJson writes all
 * four keys in a fixed order.
 */
package com.obsatix.comfort.webview.bridge

import com.obsatix.comfort.webview.bridge.AVAnalyticsBridgeEvent.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AVAnalyticsBridgeEvent_RawJsonAdapter(moshi: Moshi) : JsonAdapter<Raw>() {
  /**
   * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "name", "firebaseName",
      "properties")

  private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "version")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val propertiesAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "properties")

  /**
   * The constructor is looked up lazily, and Volatile makes it visible across threads; a race only
   * repeats the lookup.
   */
  @Volatile
  private var rawConstructor: Constructor<Raw>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AVAnalyticsBridgeEvent.Raw").append(')')
    }

  override fun fromJson(reader: JsonReader): Raw {
    var version: Int? = null
    var name: String? = null
    var firebaseName: String? = null
    var properties: Map<String, Any?>? = null
    // Every bit starts set, and reading key i clears bit i, so a set low bit marks a field left at
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = versionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firebaseName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          properties = propertiesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are seen, bits 0 to 3 are clear and the mask is 0xfffffff0, so the plain
    // constructor is enough.
    if (mask0 == 0xfffffff0.toInt()) {
      return Raw(
          version = version,
          name = name,
          firebaseName = firebaseName,
          properties = properties
      )
    }
    // Otherwise Kotlin's default-argument constructor is found by reflection; it takes the four
    // values, the mask and a marker.
    val localConstructor: Constructor<Raw> = this.rawConstructor ?:
        Raw::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.rawConstructor = it
      }
    // With only version and name read, the mask is 0xfffffffc, so the set bits 2 and 3 give
    // firebaseName and properties their null defaults.
    return localConstructor.newInstance(
        version,
        name,
        firebaseName,
        properties,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Raw?) {
    // A null value throws here rather than being written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("firebaseName")
    stringAdapter.toJson(writer, value_.firebaseName)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
