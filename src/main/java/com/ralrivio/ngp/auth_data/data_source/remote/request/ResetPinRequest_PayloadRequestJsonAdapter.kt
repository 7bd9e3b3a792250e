/*
 * Moshi adapter for ResetPinRequest.PayloadRequest. fromJson requires pinCode, treats
 * currentPinCode and otpSessionToken as optional, and records in mask0 which optional keys were
 * present. When both appear it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor, looked up once and cached in constructorRef, so missing keys get their
 * null defaults. toJson writes all three keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.ralrivio.ngp.auth_data.data_source.remote.request.ResetPinRequest.PayloadRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResetPinRequest_PayloadRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PayloadRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pinCode", "currentPinCode",
      "otpSessionToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pinCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currentPinCode")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; if two threads race on the
   * first lookup, each just repeats the getDeclaredConstructor call.
   */
  @Volatile
  private var constructorRef: Constructor<PayloadRequest>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ResetPinRequest.PayloadRequest").append(')') }

  override fun fromJson(reader: JsonReader): PayloadRequest {
    var pinCode: String? = null
    var currentPinCode: String? = null
    var otpSessionToken: String? = null
    // Bits 1 and 2 track currentPinCode and otpSessionToken; they are cleared even when the JSON
    // value is null, since a present null is an explicit value rather than a missing one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pinCode = stringAdapter.fromJson(reader)
          if (pinCode == null) throw Util.unexpectedNull("pinCode", "pinCode", reader)
        }
        1 -> {
          currentPinCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          otpSessionToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has only bits 1 and 2 clear; {"pinCode":"1234"} leaves mask0 at -1 (0xffffffff),
    // so the else branch runs.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      // Non-null value is guaranteed here, either because the parameter is not nullable or
      // because we have verified that all non-optional parameters (those without a default
      // value) are not null above or in the `when` branches when parsing JSON
      return PayloadRequest(
          pinCode = pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader),
          currentPinCode = currentPinCode,
          otpSessionToken = otpSessionToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<PayloadRequest> = this.constructorRef ?:
          PayloadRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // This argument list must match the types given to getDeclaredConstructor: three strings,
      // the int mask, then the marker, which is always null. With mask0 = -1, bits 1 and 2 are
      // set, so both optional fields take their null defaults.
      return localConstructor.newInstance(
          pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader),
          currentPinCode,
          otpSessionToken,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Rejects a null payload with NullPointerException; writes pinCode through the non-null adapter
   * and both optional fields through the nullable one, even when they hold null.
   */
  override fun toJson(writer: JsonWriter, value_: PayloadRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pinCode")
    stringAdapter.toJson(writer, value_.pinCode)
    writer.name("currentPinCode")
    nullableStringAdapter.toJson(writer, value_.currentPinCode)
    writer.name("otpSessionToken")
    nullableStringAdapter.toJson(writer, value_.otpSessionToken)
    writer.endObject()
  }
}
