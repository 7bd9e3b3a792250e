/*
 * Reads and writes Data, the single-property uri wrapper, with one nullable string adapter.
 * fromJson tracks in a one-bit mask whether uri appeared and calls either the plain constructor or
 * the cached defaults constructor; toJson always writes the uri name.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  @Suppress("PrivatePropertyName")
  private val options: JsonReader.Options = JsonReader.Options.of("uri")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uri")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  /**
   * 26 is the exact length of the result: 21 for the prefix, 4 for the name and one for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Data")
      .append(')') }

  override fun fromJson(reader: JsonReader): Data {
    var uri: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown fields of any shape are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used: it is cleared when uri appears, giving 0xfffffffe; if uri is absent,
    // mask0 stays -1 and the defaults constructor supplies null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Data(
          uri = uri
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          uri,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }
}
