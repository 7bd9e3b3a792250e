/*
 * Converts NgpVerifyOtpRequest to and from a JSON object with Moshi, reading eight named fields
 * through three delegate adapters chosen by type. fromJson collects each field into a local and
 * records in mask0 which defaulted parameters appeared. It then builds the object with the plain
 * constructor, or, when some default is needed, with the reflective defaults constructor cached in
 * constructorRef. toJson writes all eight fields in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NgpVerifyOtpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NgpVerifyOtpRequest>() {
  /**
   * selectName returns indexes in this order, and the when branches in fromJson match on them, so
   * reordering names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "countryCode",
      "mobile", "deviceUDID", "connection", "code", "deviceType", "userType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceUDID")

  private val shortAdapter: JsonAdapter<Short> = moshi.adapter(Short::class.javaPrimitiveType,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<NgpVerifyOtpRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NgpVerifyOtpRequest").append(')') }

  override fun fromJson(reader: JsonReader): NgpVerifyOtpRequest {
    var email: String? = null
    var countryCode: String? = null
    var mobile: String? = null
    var deviceUDID: String? = null
    var connection: String? = null
    var code: Short? = null
    var deviceType: String? = null
    var userType: String? = null
    // Bit i stands for constructor parameter i; starting at -1 sets every bit, and only bits 0
    // (email), 6 (deviceType) and 7 (userType) are ever cleared, each when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped with their values, so extra keys are ignored; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> countryCode = nullableStringAdapter.fromJson(reader)
        2 -> mobile = nullableStringAdapter.fromJson(reader)
        3 -> {
          deviceUDID = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field fails here with unexpectedNull, while an
          // absent key fails later with missingProperty.
          if (deviceUDID == null) throw Util.unexpectedNull("deviceUDID", "deviceUDID", reader)
        }
        4 -> {
          connection = stringAdapter.fromJson(reader)
          if (connection == null) throw Util.unexpectedNull("connection", "connection", reader)
        }
        5 -> {
          code = shortAdapter.fromJson(reader)
          if (code == null) throw Util.unexpectedNull("code", "code", reader)
        }
        6 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) throw Util.unexpectedNull("deviceType", "deviceType", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          userType = stringAdapter.fromJson(reader)
          if (userType == null) throw Util.unexpectedNull("userType", "userType", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff3e has exactly bits 0, 6 and 7 clear, so it matches only when email, deviceType and
    // userType all appeared; if userType is absent, bit 7 stays set, mask0 is 0xffffffbe and the
    // else branch runs.
    if (mask0 == 0xffffff3e.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      // Non-null value is guaranteed here, either because the parameter is not nullable or
      // because we have verified that all non-optional parameters (those without a default
      // value) are not null above or in the `when` branches when parsing JSON
      @Suppress("UNCHECKED_CAST")
      return NgpVerifyOtpRequest(
        email,
        countryCode,
        mobile,
        deviceUDID ?: throw Util.missingProperty("deviceUDID", "deviceUDID", reader),
        connection ?: throw Util.missingProperty("connection", "connection", reader),
        code ?: throw Util.missingProperty("code", "code", reader),
        deviceType as String,
        userType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NgpVerifyOtpRequest> = this.constructorRef ?:
          NgpVerifyOtpRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Short::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each defaulted parameter whose bit is still set in mask0 takes its declared default
      // instead of the null passed in its slot.
      return localConstructor.newInstance(
          email,
          countryCode,
          mobile,
          deviceUDID ?: throw Util.missingProperty("deviceUDID", "deviceUDID", reader),
          connection ?: throw Util.missingProperty("connection", "connection", reader),
          code ?: throw Util.missingProperty("code", "code", reader),
          deviceType,
          userType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws NullPointerException on a null value, so callers needing null output wrap the adapter
   * with nullSafe(); otherwise writes every property in options order.
   */
  override fun toJson(writer: JsonWriter, value_: NgpVerifyOtpRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("deviceUDID")
    stringAdapter.toJson(writer, value_.deviceUDID)
    writer.name("connection")
    stringAdapter.toJson(writer, value_.connection)
    writer.name("code")
    shortAdapter.toJson(writer, value_.code)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("userType")
    stringAdapter.toJson(writer, value_.userType)
    writer.endObject()
  }
}
