/*
 * Converts NgpGetBookingFareRequest to and from a flat JSON object of 21 named properties using
 * Moshi. The field adapters are fetched once from the Moshi instance at construction, and both
 * directions reuse them, several of them for more than one property. fromJson streams the keys, in
 * any order, into local variables chosen by option index, then checks the required properties
 * while building the request. toJson writes every property in one fixed order. A renamed key must
 * change in three places together: options, the matching index branch in fromJson and the name
 * written in toJson.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NgpGetBookingFareRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpGetBookingFareRequest>() {
  /**
   * Order matters here: selectName returns a key's position in this list, and the fromJson
   * branches 0 to 20 rely on it, so inserting a name in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMode", "jobType",
      "advPickupTime", "pickupAddrRef", "pickupAddrLat", "pickupAddrLng", "destAddrRef",
      "destAddrLat", "destAddrLng", "vehTypeIDs", "promoCode", "intermediateAddrRef",
      "intermediateAddrLat", "intermediateAddrLng", "freeInsurance", "userEligibility",
      "insuranceActivated", "deepLinkId", "maskedCardNo", "fareVersion", "businessProfile")

  /**
   * paymentMode and fareVersion both use this adapter; the trailing name is only passed to the
   * lookup, and the adapter serves every Int property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "paymentMode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobType")

  /**
   * The six optional text properties share this adapter, and a JSON null read through it is kept
   * as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "advPickupTime")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "pickupAddrLat")

  /**
   * javaObjectType asks for the boxed Double so the adapter can carry null, unlike doubleAdapter,
   * which serves the two required pickup coordinates.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "destAddrLat")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime because a Kotlin class
   * literal cannot carry the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vehTypeIDs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "freeInsurance")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "userEligibility")

  private val nullableBusinessProfileRequestAdapter:
      JsonAdapter<BusinessProfileRequest?> = moshi.adapter(BusinessProfileRequest::class.java,
      emptySet(), "businessProfile")

  /**
   * Capacity 46 is exactly the output length: 21 characters for the prefix, 24 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NgpGetBookingFareRequest").append(')') }

  /**
   * Every local starts as null, so after the loop a null required value means its key never
   * appeared; a key that repeats simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): NgpGetBookingFareRequest {
    var paymentMode: Int? = null
    var jobType: String? = null
    var advPickupTime: String? = null
    var pickupAddrRef: String? = null
    var pickupAddrLat: Double? = null
    var pickupAddrLng: Double? = null
    var destAddrRef: String? = null
    var destAddrLat: Double? = null
    var destAddrLng: Double? = null
    var vehTypeIDs: List<String>? = null
    var promoCode: String? = null
    var intermediateAddrRef: String? = null
    var intermediateAddrLat: Double? = null
    var intermediateAddrLng: Double? = null
    var freeInsurance: Boolean? = null
    var userEligibility: Boolean? = null
    var insuranceActivated: Boolean? = null
    var deepLinkId: String? = null
    var maskedCardNo: String? = null
    var fareVersion: Int? = null
    var businessProfile: BusinessProfileRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a name
      // not in the list; for example, {"jobType":"X","foo":1} gives 1 and then -1.
      when (reader.selectName(options)) {
        // Required properties reject an explicit JSON null right here, naming the property in the
        // exception, before the missing-key checks below.
        0 -> paymentMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
            "paymentMode", reader)
        1 -> jobType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobType",
            "jobType", reader)
        // Optional properties keep whatever was read, null included, with no check.
        2 -> advPickupTime = nullableStringAdapter.fromJson(reader)
        3 -> pickupAddrRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrRef",
            "pickupAddrRef", reader)
        4 -> pickupAddrLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrLat",
            "pickupAddrLat", reader)
        5 -> pickupAddrLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrLng",
            "pickupAddrLng", reader)
        6 -> destAddrRef = nullableStringAdapter.fromJson(reader)
        7 -> destAddrLat = nullableDoubleAdapter.fromJson(reader)
        8 -> destAddrLng = nullableDoubleAdapter.fromJson(reader)
        9 ->
          vehTypeIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehTypeIDs",
              "vehTypeIDs", reader)
        10 -> promoCode = nullableStringAdapter.fromJson(reader)
        11 -> intermediateAddrRef = nullableStringAdapter.fromJson(reader)
        12 -> intermediateAddrLat = nullableDoubleAdapter.fromJson(reader)
        13 -> intermediateAddrLng = nullableDoubleAdapter.fromJson(reader)
        14 ->
          freeInsurance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeInsurance",
              "freeInsurance", reader)
        15 -> userEligibility = nullableBooleanAdapter.fromJson(reader)
        16 -> insuranceActivated = nullableBooleanAdapter.fromJson(reader)
        17 -> deepLinkId = nullableStringAdapter.fromJson(reader)
        18 -> maskedCardNo = nullableStringAdapter.fromJson(reader)
        19 ->
          fareVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareVersion",
              "fareVersion", reader)
        20 -> businessProfile = nullableBusinessProfileRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue the whole
          // value after it, nested objects and arrays included, so unknown keys never fail the
          // parse.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the request is built, leaving the reader
    // positioned after this object.
    reader.endObject()
    // Required properties are checked in argument order, so the first absent one decides the
    // error: with only jobType present, the exception names paymentMode even though six other
    // required keys are also missing.
    return NgpGetBookingFareRequest(
        paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
        jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
        advPickupTime = advPickupTime,
        pickupAddrRef = pickupAddrRef ?: throw Util.missingProperty("pickupAddrRef",
            "pickupAddrRef", reader),
        pickupAddrLat = pickupAddrLat ?: throw Util.missingProperty("pickupAddrLat",
            "pickupAddrLat", reader),
        pickupAddrLng = pickupAddrLng ?: throw Util.missingProperty("pickupAddrLng",
            "pickupAddrLng", reader),
        destAddrRef = destAddrRef,
        destAddrLat = destAddrLat,
        destAddrLng = destAddrLng,
        vehTypeIDs = vehTypeIDs ?: throw Util.missingProperty("vehTypeIDs", "vehTypeIDs", reader),
        promoCode = promoCode,
        intermediateAddrRef = intermediateAddrRef,
        intermediateAddrLat = intermediateAddrLat,
        intermediateAddrLng = intermediateAddrLng,
        freeInsurance = freeInsurance ?: throw Util.missingProperty("freeInsurance",
            "freeInsurance", reader),
        userEligibility = userEligibility,
        insuranceActivated = insuranceActivated,
        deepLinkId = deepLinkId,
        maskedCardNo = maskedCardNo,
        fareVersion = fareVersion ?: throw Util.missingProperty("fareVersion", "fareVersion",
            reader),
        businessProfile = businessProfile
    )
  }

  /**
   * A null request is refused outright; callers that must emit null wrap this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: NgpGetBookingFareRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 21 keys are written in the same order as options, optional ones holding null included;
    // whether a null value appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("paymentMode")
    intAdapter.toJson(writer, value_.paymentMode)
    writer.name("jobType")
    stringAdapter.toJson(writer, value_.jobType)
    writer.name("advPickupTime")
    nullableStringAdapter.toJson(writer, value_.advPickupTime)
    writer.name("pickupAddrRef")
    stringAdapter.toJson(writer, value_.pickupAddrRef)
    writer.name("pickupAddrLat")
    doubleAdapter.toJson(writer, value_.pickupAddrLat)
    writer.name("pickupAddrLng")
    doubleAdapter.toJson(writer, value_.pickupAddrLng)
    writer.name("destAddrRef")
    nullableStringAdapter.toJson(writer, value_.destAddrRef)
    writer.name("destAddrLat")
    nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
    writer.name("destAddrLng")
    nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
    writer.name("vehTypeIDs")
    listOfStringAdapter.toJson(writer, value_.vehTypeIDs)
    writer.name("promoCode")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("intermediateAddrRef")
    nullableStringAdapter.toJson(writer, value_.intermediateAddrRef)
    writer.name("intermediateAddrLat")
    nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLat)
    writer.name("intermediateAddrLng")
    nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLng)
    writer.name("freeInsurance")
    booleanAdapter.toJson(writer, value_.freeInsurance)
    writer.name("userEligibility")
    nullableBooleanAdapter.toJson(writer, value_.userEligibility)
    writer.name("insuranceActivated")
    nullableBooleanAdapter.toJson(writer, value_.insuranceActivated)
    writer.name("deepLinkId")
    nullableStringAdapter.toJson(writer, value_.deepLinkId)
    writer.name("maskedCardNo")
    nullableStringAdapter.toJson(writer, value_.maskedCardNo)
    writer.name("fareVersion")
    intAdapter.toJson(writer, value_.fareVersion)
    writer.name("businessProfile")
    // The nested object is produced by the adapter Moshi supplied for BusinessProfileRequest and
    // is written under this key.
    nullableBusinessProfileRequestAdapter.toJson(writer, value_.businessProfile)
    writer.endObject()
  }
}
