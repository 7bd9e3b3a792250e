/*
 * Converts Memberson to and from a JSON object through Moshi's reader and writer. fromJson matches
 * each key by its index in options and hands the value to a string adapter before building the
 * object. toJson writes all four keys in a fixed order. Required strings fail on an explicit null
 * or a missing key. The token and tokenExpiryDate keys are tracked in a bit mask, so when either
 * key is absent the class default is used instead.
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembersonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Memberson>() {
  /**
   * Key order sets the indexes that selectName returns: 0 customerNumber, 1 token, 2
   * tokenExpiryDate, 3 MemberNo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber", "token",
      "tokenExpiryDate", "MemberNo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<Memberson>? = null

  /**
   * A capacity of 31 is the exact length of "GeneratedJsonAdapter(Memberson)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Memberson").append(')') }

  override fun fromJson(reader: JsonReader): Memberson {
    var customerNumber: String? = null
    var token: String? = null
    var tokenExpiryDate: String? = null
    var memberNo: String? = null
    // Starts with every bit set. Bit 1 stands for token and bit 2 for tokenExpiryDate, and each is
    // cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          customerNumber = stringAdapter.fromJson(reader)
          // This rejects an explicit JSON null; a key that is missing altogether is caught only
          // after the loop.
          if (customerNumber == null) {
              throw Util.unexpectedNull("customerNumber",
                  "customerNumber", reader)
          }
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          tokenExpiryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          memberNo = stringAdapter.fromJson(reader)
          if (memberNo == null) {
              throw Util.unexpectedNull("memberNo", "MemberNo",
                  reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has every bit set except bits 1 and 2, so both optional keys were present. If
    // only token was read, mask0 is 0xfffffffd and the else branch runs.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Memberson(
          customerNumber = customerNumber ?: throw Util.missingProperty("customerNumber",
              "customerNumber", reader),
          token = token,
          tokenExpiryDate = tokenExpiryDate,
          memberNo = memberNo ?: throw Util.missingProperty("memberNo", "MemberNo", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor of this class
      val localConstructor: Constructor<Memberson> = this.constructorRef ?:
          Memberson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Bits still set in mask0 tell the constructor which parameters take their defaults, so an
      // absent tokenExpiryDate becomes null; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber", reader),
          token,
          tokenExpiryDate,
          memberNo ?: throw Util.missingProperty("memberNo", "MemberNo", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Each key is written on every call, including token and tokenExpiryDate when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: Memberson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerNumber")
    stringAdapter.toJson(writer, value_.customerNumber)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("tokenExpiryDate")
    nullableStringAdapter.toJson(writer, value_.tokenExpiryDate)
    writer.name("MemberNo")
    stringAdapter.toJson(writer, value_.memberNo)
    writer.endObject()
  }
}
