/*
 * Reads and writes Virta as a JSON object with four string-or-null keys, all handled by one
 * nullable string adapter. fromJson records each key it meets by clearing that parameter's bit in
 * a mask. It then calls the plain constructor when all four keys were present, or the
 * default-argument constructor otherwise, so only absent keys receive declared defaults. toJson
 * writes the four keys in declaration order.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class VirtaJsonAdapter(moshi: Moshi) : JsonAdapter<Virta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
      "customerId", "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  @Volatile
  private var constructorRef: Constructor<Virta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Virta"})"

  override fun fromJson(reader: JsonReader): Virta {
    var accessToken: String? = null
    var refreshToken: String? = null
    var customerId: String? = null
    var email: String? = null
    // Bits 0 to 3 map to accessToken, refreshToken, customerId and email; a set bit means use the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          customerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          // An explicit JSON null keeps email null here, whereas an absent email key leaves bit 3
          // set and the constructor substitutes an empty string.
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unlisted keys are skipped together with their whole value, including nested objects or
          // arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF0 has the low four bits cleared, meaning every key appeared, so no default is
    // needed.
    if (mask0 == 0xFFFFFFF0.toInt()) {
      return Virta(
        accessToken = accessToken,
        refreshToken = refreshToken,
        customerId = customerId,
        email = email
      )
    } else {
      // Cached after the first lookup; the trailing int and marker parameter types select Kotlin's
      // synthetic default-argument constructor.
      val localConstructor: Constructor<Virta> = this.constructorRef ?:
          Virta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent fields are passed as null here, but their set mask bits make the constructor
      // replace them with defaults.
      return localConstructor.newInstance(
        accessToken,
        refreshToken,
        customerId,
        email,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Virta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value_.customerId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
