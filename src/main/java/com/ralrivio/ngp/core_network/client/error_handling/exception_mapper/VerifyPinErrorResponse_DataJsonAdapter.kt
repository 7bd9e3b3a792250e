/*
 * Reads and writes VerifyPinErrorResponse.Data as a JSON object whose keys, cooldown and attempts,
 * are both optional and nullable. fromJson records in a bit mask which keys appeared. When both
 * did, it calls the plain constructor; otherwise it calls the Kotlin default-argument constructor,
 * so absent keys take the class defaults. toJson always writes both keys.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class VerifyPinErrorResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPinErrorResponse.Data>() {
  /**
   * Key order fixes what selectName returns: 0 for cooldown, 1 for attempts and -1 for any other
   * key, which is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cooldown", "attempts")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cooldown")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attempts")

  /**
   * Holds the reflected default-argument constructor after its first lookup, so later reads skip
   * the reflection.
   */
  @Volatile
  private var constructorRef:
      Constructor<VerifyPinErrorResponse.Data>? =
      null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VerifyPinErrorResponse.Data").append(')') }

  override fun fromJson(reader: JsonReader): VerifyPinErrorResponse.Data {
    var cooldown: Long? = null
    var attempts: Int? = null
    // All bits start set. Reading cooldown clears bit 0 and reading attempts clears bit 1, even
    // when the value is JSON null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cooldown = nullableLongAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          attempts = nullableIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // For example, if only cooldown is present the mask is 0xFFFFFFFE and bit 1 is still set, so
    // the constructor below gives attempts its default.
    if (mask == 0xFFFFFFFC.toInt()) {
      return VerifyPinErrorResponse.Data(
        cooldown = cooldown,
        attempts = attempts
      )
    }
    val localConstructor: Constructor<VerifyPinErrorResponse.Data> = this.constructorRef ?:
        VerifyPinErrorResponse.Data::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        cooldown,
        attempts,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPinErrorResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cooldown")
    nullableLongAdapter.toJson(writer, value_.cooldown)
    writer.name("attempts")
    nullableIntAdapter.toJson(writer, value_.attempts)
    writer.endObject()
  }
}
