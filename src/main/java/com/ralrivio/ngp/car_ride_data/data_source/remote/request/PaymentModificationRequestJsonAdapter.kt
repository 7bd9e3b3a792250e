/*
 * Converts PaymentModificationRequest to and from a JSON object with Moshi. fromJson matches each
 * key to its index in options, reads the value through the adapter for that field's type, and
 * builds the request only after the object is closed. toJson writes all fifteen keys in a fixed
 * order. The ten string and int fields are required: a JSON null for one of them fails as soon as
 * it is read, and a missing key fails after the whole object has been read. The five optional
 * fields accept null or absence, and unknown keys are skipped.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentModificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentModificationRequest>() {
  /**
   * The capacity of 48 matches the finished text: 21 characters for "GeneratedJsonAdapter(", 26
   * for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PaymentModificationRequest").append(')')
    }

  /**
   * The position of each name here is the index that selectName returns, so fromJson's branches 0
   * to 14 depend on this order, and reordering it would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVer", "osVer",
      "bookingRef", "newBookingRef", "cardExpMonth", "cardExpYear", "cardRegRef", "maskedCardNo",
      "notificationToken", "paymentMode", "promoCode", "tripReason", "tripDesc", "tripCode",
      "businessProfile")

  /**
   * A single adapter serves all nine required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appVer")

  /**
   * A JSON null read through this adapter comes back as null, and fromJson turns that into an
   * error for paymentMode.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "paymentMode")

  /**
   * Shared by the four optional string fields, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promoCode")

  private val nullableBusinessProfileAdapter: JsonAdapter<BusinessProfile?> =
      moshi.adapter(BusinessProfile::class.java, emptySet(), "businessProfile")

  public override fun fromJson(reader: JsonReader): PaymentModificationRequest {
    // Every local starts as null so that, after the loop, null means the key never appeared; if a
    // key repeats, the last value wins.
    var appVer: String? = null
    var osVer: String? = null
    var bookingRef: String? = null
    var newBookingRef: String? = null
    var cardExpMonth: String? = null
    var cardExpYear: String? = null
    var cardRegRef: String? = null
    var maskedCardNo: String? = null
    var notificationToken: String? = null
    var paymentMode: Int? = null
    var promoCode: String? = null
    var tripReason: String? = null
    var tripDesc: String? = null
    var tripCode: String? = null
    var businessProfile: BusinessProfile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the key's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, which is reported apart from a
        // missing key.
        0 -> appVer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVer", "appVer",
            reader)

        1 -> osVer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVer", "osVer",
            reader)

        2 -> bookingRef = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookingRef", "bookingRef", reader)

        3 -> newBookingRef = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newBookingRef", "newBookingRef", reader)

        4 -> cardExpMonth = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardExpMonth", "cardExpMonth", reader)

        5 -> cardExpYear = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardExpYear", "cardExpYear", reader)

        6 -> cardRegRef = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardRegRef", "cardRegRef", reader)

        7 -> maskedCardNo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maskedCardNo", "maskedCardNo", reader)

        8 -> notificationToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationToken", "notificationToken", reader)

        // Uses the Int adapter, so a non-numeric value fails inside that adapter before this null
        // check is reached.
        9 -> paymentMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
            "paymentMode", reader)

        // For optional fields, both null and absence leave the local as null with no error.
        10 -> promoCode = nullableStringAdapter.fromJson(reader)
        11 -> tripReason = nullableStringAdapter.fromJson(reader)
        12 -> tripDesc = nullableStringAdapter.fromJson(reader)
        13 -> tripCode = nullableStringAdapter.fromJson(reader)
        14 -> businessProfile = nullableBusinessProfileAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the checks for missing keys, so those errors appear only
    // once every key has been read.
    reader.endObject()
    // Required fields are checked in argument order, so for input {"appVer":"1"} the first failure
    // is the missing-property error for osVer.
    return PaymentModificationRequest(
        appVer = appVer ?: throw Util.missingProperty("appVer", "appVer", reader),
        osVer = osVer ?: throw Util.missingProperty("osVer", "osVer", reader),
        bookingRef = bookingRef ?: throw Util.missingProperty("bookingRef", "bookingRef", reader),
        newBookingRef = newBookingRef ?: throw Util.missingProperty("newBookingRef",
            "newBookingRef", reader),
        cardExpMonth = cardExpMonth ?: throw Util.missingProperty("cardExpMonth", "cardExpMonth",
            reader),
        cardExpYear = cardExpYear ?: throw Util.missingProperty("cardExpYear", "cardExpYear",
            reader),
        cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef", reader),
        maskedCardNo = maskedCardNo ?: throw Util.missingProperty("maskedCardNo", "maskedCardNo",
            reader),
        notificationToken = notificationToken ?: throw
            Util.missingProperty("notificationToken", "notificationToken", reader),
        paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode",
            reader),
        promoCode = promoCode,
        tripReason = tripReason,
        tripDesc = tripDesc,
        tripCode = tripCode,
        businessProfile = businessProfile
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentModificationRequest?): Unit {
    // A null request is rejected instead of written, so callers that need null support must wrap
    // the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVer")
    stringAdapter.toJson(writer, value_.appVer)
    writer.name("osVer")
    stringAdapter.toJson(writer, value_.osVer)
    writer.name("bookingRef")
    stringAdapter.toJson(writer, value_.bookingRef)
    writer.name("newBookingRef")
    stringAdapter.toJson(writer, value_.newBookingRef)
    writer.name("cardExpMonth")
    stringAdapter.toJson(writer, value_.cardExpMonth)
    writer.name("cardExpYear")
    stringAdapter.toJson(writer, value_.cardExpYear)
    writer.name("cardRegRef")
    stringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("maskedCardNo")
    stringAdapter.toJson(writer, value_.maskedCardNo)
    writer.name("notificationToken")
    stringAdapter.toJson(writer, value_.notificationToken)
    writer.name("paymentMode")
    intAdapter.toJson(writer, value_.paymentMode)
    writer.name("promoCode")
    // The optional fields are always named and passed to the nullable adapter, so a null value
    // reaches the writer as a JSON null, and the writer's serializeNulls setting decides whether
    // the key is kept.
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("tripReason")
    nullableStringAdapter.toJson(writer, value_.tripReason)
    writer.name("tripDesc")
    nullableStringAdapter.toJson(writer, value_.tripDesc)
    writer.name("tripCode")
    nullableStringAdapter.toJson(writer, value_.tripCode)
    writer.name("businessProfile")
    nullableBusinessProfileAdapter.toJson(writer, value_.businessProfile)
    writer.endObject()
  }
}
