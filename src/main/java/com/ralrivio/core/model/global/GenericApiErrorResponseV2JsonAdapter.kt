/*
 * Reads and writes GenericApiErrorResponseV2 as JSON, passing each field to a nested adapter
 * fetched from Moshi at construction. Reading walks the object once and records in a bitmask which
 * known names appeared. That mask then picks either the plain constructor or the Kotlin
 * constructor that fills defaults. The latter is found by reflection on first need and cached.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericApiErrorResponseV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericApiErrorResponseV2>() {

  /**
   * selectName returns the position in this list (0 timestamp, 1 path, 2 error), or -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "path", "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  private val nullableGenericErrorV2OfListOfStringAdapter:
      JsonAdapter<GenericErrorV2<List<String>>?> =
      moshi.adapter(Types.newParameterizedType(GenericErrorV2::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "error")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GenericApiErrorResponseV2>? = null

  override fun fromJson(reader: JsonReader): GenericApiErrorResponseV2 {
    var timestamp: String? = null
    var path: String? = null
    var error: GenericErrorV2<List<String>>? = null
    // Every bit starts set; each field that appears, even with a JSON null, clears its own bit (1,
    // 2 or 4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        timestamp = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 1.inv()
      }
      1 -> {
        path = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 2.inv()
      }
      2 -> {
        error = nullableGenericErrorV2OfListOfStringAdapter.fromJson(reader)
        mask0 = mask0 and 4.inv()
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits are cleared. If only path came, mask0 is 0xfffffffd,
    // bits 1 and 4 stay set, and the else branch runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      GenericApiErrorResponseV2(
          timestamp = timestamp,
          path = path,
          error = error
      )
    } else {
      val localConstructor: Constructor<GenericApiErrorResponseV2> = this.constructorRef ?:
          GenericApiErrorResponseV2::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, GenericErrorV2::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits make the constructor use declared defaults for those parameters; the trailing
      // null fills the marker slot.
      localConstructor.newInstance(
          timestamp,
          path,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericApiErrorResponseV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.name("error")
    nullableGenericErrorV2OfListOfStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  /**
   * 47 is the exact result length: 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GenericApiErrorResponseV2").append(')')
  }
}
