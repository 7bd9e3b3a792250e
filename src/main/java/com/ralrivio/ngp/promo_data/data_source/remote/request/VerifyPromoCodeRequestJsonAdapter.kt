/*
 * Converts VerifyPromoCodeRequest to and from JSON objects with Moshi, using one shared adapter
 * for the five required string fields and another for the six nullable ones. fromJson reads names
 * in any order, skips unknown ones and tracks which optional fields appeared in a bit mask. That
 * mask then decides between the plain constructor and a cached reflective constructor that fills
 * defaults for absent fields. toJson always writes all eleven names in a fixed order.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyPromoCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyPromoCodeRequest>() {
  /**
   * Position in this list is the index selectName returns, so the order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promoCode", "jobType",
      "fareType", "bookingChannel", "paymentAppCode", "pickupTime", "pickupAddrRef",
      "destAddrRef", "intermediateAddrRef", "maskedCardNo", "cardRegRef")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "promoCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pickupTime")

  /**
   * Cached after the first reflective lookup; volatile so other threads see the stored value, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyPromoCodeRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VerifyPromoCodeRequest").append(')')
  }

  /**
   * Throws if any required field is missing or explicitly null; optional fields left out of the
   * JSON fall to the class defaults rather than to null.
   */
  override fun fromJson(reader: JsonReader): VerifyPromoCodeRequest {
      var promoCode: String? = null
      var jobType: String? = null
      var fareType: String? = null
      var bookingChannel: String? = null
      var paymentAppCode: String? = null
      var pickupTime: String? = null
      var pickupAddrRef: String? = null
      var destAddrRef: String? = null
      var intermediateAddrRef: String? = null
      var maskedCardNo: String? = null
      var cardRegRef: String? = null
      // Starts with every bit set; bits 5 to 10 stand for pickupTime through cardRegRef, and
      // reading a field clears its bit.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null for a required field throws here, while a field that is absent
            // is caught later by missingProperty.
            promoCode = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("promoCode", "promoCode", reader)
          }
          1 -> {
            jobType = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("jobType", "jobType", reader)
          }
          2 -> {
            fareType = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("fareType", "fareType", reader)
          }
          3 -> {
            bookingChannel = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("bookingChannel", "bookingChannel", reader)
          }
          4 -> {
            paymentAppCode = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("paymentAppCode", "paymentAppCode", reader)
          }
          5 -> {
            // A JSON null is accepted, and the bit is still cleared, so an explicit null is kept
            // instead of being replaced by a default.
            pickupTime = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
          }
          6 -> {
            pickupAddrRef = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000040.inv()
          }
          7 -> {
            destAddrRef = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000080.inv()
          }
          8 -> {
            intermediateAddrRef = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000100.inv()
          }
          9 -> {
            maskedCardNo = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000200.inv()
          }
          10 -> {
            cardRegRef = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000400.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // Equal only when all six optional bits (0x7E0) were cleared, i.e. every optional field
      // appeared. Then the direct constructor can be used.
      if (mask0 == 0x000007E0.inv()) {
          return VerifyPromoCodeRequest(
              promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
              jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
              fareType = fareType ?: throw Util.missingProperty("fareType", "fareType", reader),
              bookingChannel = bookingChannel ?: throw Util.missingProperty("bookingChannel",
                  "bookingChannel", reader),
              paymentAppCode = paymentAppCode ?: throw Util.missingProperty("paymentAppCode",
                  "paymentAppCode", reader),
              pickupTime = pickupTime,
              pickupAddrRef = pickupAddrRef,
              destAddrRef = destAddrRef,
              intermediateAddrRef = intermediateAddrRef,
              maskedCardNo = maskedCardNo,
              cardRegRef = cardRegRef
          )
      }
      // Reached when some optional field was absent: e.g. only pickupTime present gives -1 and not
      // 0x20, leaving bits 6 to 10 set. That selects the Kotlin constructor that takes a trailing
      // Int mask and a marker, looked up once and cached.
      val localConstructorRef = constructorRef
          ?: VerifyPromoCodeRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // The constructor applies the declared default to each parameter whose bit is still set in
      // mask0. The trailing null fills the marker parameter.
      return localConstructorRef.newInstance(
          promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
          jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
          fareType ?: throw Util.missingProperty("fareType", "fareType", reader),
          bookingChannel ?: throw Util.missingProperty("bookingChannel", "bookingChannel",
              reader),
          paymentAppCode ?: throw Util.missingProperty("paymentAppCode", "paymentAppCode",
              reader),
          pickupTime,
          pickupAddrRef,
          destAddrRef,
          intermediateAddrRef,
          maskedCardNo,
          cardRegRef,
          mask0,
      null
      )
  }

  /**
   * A null value is rejected instead of written, because this adapter handles only non-null
   * objects.
   */
  override fun toJson(writer: JsonWriter, value_: VerifyPromoCodeRequest?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("promoCode")
      stringAdapter.toJson(writer, value_.promoCode)
      writer.name("jobType")
      stringAdapter.toJson(writer, value_.jobType)
      writer.name("fareType")
      stringAdapter.toJson(writer, value_.fareType)
      writer.name("bookingChannel")
      stringAdapter.toJson(writer, value_.bookingChannel)
      writer.name("paymentAppCode")
      stringAdapter.toJson(writer, value_.paymentAppCode)
      writer.name("pickupTime")
      nullableStringAdapter.toJson(writer, value_.pickupTime)
      writer.name("pickupAddrRef")
      nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
      writer.name("destAddrRef")
      nullableStringAdapter.toJson(writer, value_.destAddrRef)
      writer.name("intermediateAddrRef")
      nullableStringAdapter.toJson(writer, value_.intermediateAddrRef)
      writer.name("maskedCardNo")
      nullableStringAdapter.toJson(writer, value_.maskedCardNo)
      writer.name("cardRegRef")
      nullableStringAdapter.toJson(writer, value_.cardRegRef)
      writer.endObject()
  }
}
