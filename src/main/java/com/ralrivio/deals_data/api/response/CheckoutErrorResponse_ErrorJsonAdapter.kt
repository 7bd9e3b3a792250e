/*
 * Turns a JSON object with code, message and data keys into CheckoutErrorResponse.Error and back.
 * fromJson clears one mask bit for each key it meets. It then calls the constructor directly when
 * all three keys appeared, or otherwise calls a constructor found by reflection that also takes
 * the mask, cached in constructorRef.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutErrorResponse_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutErrorResponse.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableDataAdapter: JsonAdapter<CheckoutErrorResponse.Error.Data?> =
      moshi.adapter(CheckoutErrorResponse.Error.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<CheckoutErrorResponse.Error>? = null

  override fun fromJson(reader: JsonReader): CheckoutErrorResponse.Error {
    var code: String? = null
    var message: String? = null
    var data: CheckoutErrorResponse.Error.Data? = null
    // Bits 1, 2 and 4 are cleared when code, message and data are read, even when the value is
    // JSON null, so an explicit null counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its three low bits cleared, which means every key was seen. Example: an object
    // with only code leaves -2, and the still-set bits mark message and data as missing for the
    // mask-taking constructor.
    return if (mask0 == -8) {
      CheckoutErrorResponse.Error(
        code = code,
        message = message,
        data = data
      )
    } else {
      val localConstructor: Constructor<CheckoutErrorResponse.Error> = this.constructorRef ?:
          CheckoutErrorResponse.Error::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          CheckoutErrorResponse.Error.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          code,
          message,
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutErrorResponse.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length of the result: 21 + 27 + 1 characters.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CheckoutErrorResponse.Error").append(')') }
}
