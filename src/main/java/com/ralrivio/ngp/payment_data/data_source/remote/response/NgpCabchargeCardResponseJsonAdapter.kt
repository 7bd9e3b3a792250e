/*
 * Converts NgpCabchargeCardResponse to and from JSON with Moshi. fromJson reads each known key
 * through one shared String or Int adapter and records in a bit mask which keys appeared. It then
 * builds the object, either directly or through Kotlin's defaults constructor, which it finds by
 * reflection and caches. toJson writes the ten keys in a fixed order. The order of names in
 * options must match the index branches in fromJson.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpCabchargeCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpCabchargeCardResponse>() {
  /**
   * selectName returns the position of a key in this list, or -1 if the key is not in it.
   * Reordering the names without changing the when branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardHolderName", "cardRegRef",
      "cardType", "cardTypeId", "expMonth", "expYear", "maskCardNo", "message", "paymentMode",
      "responseCode")

  /**
   * All seven String fields share this adapter, so each accepts a JSON string or a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cardHolderName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "expMonth")

  @Volatile
  private var constructorRef: Constructor<NgpCabchargeCardResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NgpCabchargeCardResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NgpCabchargeCardResponse {
    var cardHolderName: String? = null
    var cardRegRef: String? = null
    var cardType: String? = null
    var cardTypeId: String? = null
    var expMonth: Int? = null
    var expYear: Int? = null
    var maskCardNo: String? = null
    var message: String? = null
    var paymentMode: String? = null
    var responseCode: Int? = null
    // Starts with every bit set. Reading the key at index i clears bit i, and a bit still set
    // later tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardHolderName = nullableStringAdapter.fromJson(reader)
          // Example: -1 and 0xfffffffe clears bit 0, so the mask shows cardHolderName as present
          // even when its JSON value was null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cardRegRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cardTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expMonth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          expYear = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maskCardNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          paymentMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          responseCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all ten keys appear, bits 0 to 9 are cleared and the mask equals 0xfffffc00, so no
    // default is needed. If only message is missing, bit 7 stays set and the reflective branch
    // runs.
    return if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NgpCabchargeCardResponse(
          cardHolderName = cardHolderName,
          cardRegRef = cardRegRef,
          cardType = cardType,
          cardTypeId = cardTypeId,
          expMonth = expMonth,
          expYear = expYear,
          maskCardNo = maskCardNo,
          message = message,
          paymentMode = paymentMode,
          responseCode = responseCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: NgpCabchargeCardResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Kotlin's defaults constructor takes the arguments, then the mask, then a null marker. Each
      // parameter whose bit is set gets its declared default of null, which matches the untouched
      // local value.
      localConstructor.newInstance(
          cardHolderName,
          cardRegRef,
          cardType,
          cardTypeId,
          expMonth,
          expYear,
          maskCardNo,
          message,
          paymentMode,
          responseCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NgpCabchargeCardResponse?) {
    // Only a non-null value can be written. A null must go through an adapter wrapped by nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null property is passed to the writer as a JSON null, and the writer drops that name
    // unless it is set to serialize nulls.
    writer.beginObject()
    writer.name("cardHolderName")
    nullableStringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardRegRef")
    nullableStringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("cardTypeId")
    nullableStringAdapter.toJson(writer, value_.cardTypeId)
    writer.name("expMonth")
    nullableIntAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableIntAdapter.toJson(writer, value_.expYear)
    writer.name("maskCardNo")
    nullableStringAdapter.toJson(writer, value_.maskCardNo)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("paymentMode")
    nullableStringAdapter.toJson(writer, value_.paymentMode)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }
}
