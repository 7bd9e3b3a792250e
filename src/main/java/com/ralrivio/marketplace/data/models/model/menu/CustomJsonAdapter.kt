/*
 * Reads and writes Custom as a JSON object with a single "any" key, whose value may be of any JSON
 * type and is handled by Moshi's adapter for Any. fromJson records in mask0 whether the key
 * appeared, then builds Custom directly or through the cached defaults constructor. Unknown keys
 * are skipped, and toJson always writes the one key.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CustomJsonAdapter(moshi: Moshi) : JsonAdapter<Custom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("any")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "any")

  @Volatile
  private var constructorRef: Constructor<Custom>? = null

  /**
   * Capacity 28 is 21 for "GeneratedJsonAdapter(", 6 for "Custom" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Custom").append(')')
  }

  override fun fromJson(reader: JsonReader): Custom {
    var any: Any? = null
    // Bit 0 stays set only when "any" is missing, so 0xfffffffe means the key was read, even if
    // its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "any") - nullable
          any = nullableAnyAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves mask0 at -1, so the defaults constructor is used and fills in the
    // declared null default, which gives the same result as an explicit null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Custom(
          any = any
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Custom> = this.constructorRef ?:
          Custom::class.java.getDeclaredConstructor(Any::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          any,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Custom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("any")
    nullableAnyAdapter.toJson(writer, value_.any)
    writer.endObject()
  }
}
