/*
 * Reads and writes Brand as a JSON object with keys name and apiCode, using one shared nullable
 * string adapter for both values. fromJson matches each key to its index in options and clears a
 * bit in mask0 for each key it sees. If both keys appeared, it calls the Brand constructor
 * directly. Otherwise it passes mask0 to Brand's default-argument constructor, which it finds by
 * reflection and caches, so any absent key gets its declared default. toJson writes both keys in a
 * fixed order.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Brand>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is name and 1 is apiCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "apiCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Brand>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Brand").append(')') }

  override fun fromJson(reader: JsonReader): Brand {
    var name: String? = null
    var apiCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          apiCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 and 1 are both cleared, meaning both keys were present. With
    // only name present, mask0 is 0xfffffffe and the reflective path runs instead.
    if (mask0 == 0xfffffffc.toInt()) {
      return Brand(
          name = name,
          apiCode = apiCode
      )
    }
    val localConstructor: Constructor<Brand> = this.constructorRef ?:
        Brand::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        apiCode,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Brand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("apiCode")
    nullableStringAdapter.toJson(writer, value_.apiCode)
    writer.endObject()
  }
}
