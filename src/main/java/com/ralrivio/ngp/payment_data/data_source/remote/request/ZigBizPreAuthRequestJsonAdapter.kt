/*
 * Converts ZigBizPreAuthRequest objects to and from JSON objects with Moshi. fromJson reads the
 * object's keys one at a time and matches each against the options table. It sends each value to
 * one of four shared value adapters, then builds the request once the object closes. toJson writes
 * all twenty keys in a fixed order. The six string fields from zigbizUserId through jobType are
 * required and are rejected when null or missing, while the other fourteen accept null. Between
 * calls the adapter keeps only its options table and value adapters, which are built once at
 * construction.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZigBizPreAuthRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZigBizPreAuthRequest>() {
  /**
   * Key table for selectName: each key's position is the index the when branches in fromJson
   * switch on, so reordering keys without renumbering the branches would send values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zigbizUserId",
      "companyId", "groupId", "zigbizPaymentType", "bookingRef", "jobType", "deviceUDID",
      "preauthAmt", "pdtId", "vehTypeId", "advPickupTime", "pickupAddrRef", "pickupAddrLat",
      "pickupAddrLng", "destAddrRef", "destAddrLat", "destAddrLng", "additionalFeeIds", "fareAmt",
      "promotionCode")

  /**
   * One String adapter serves all six required fields; the name argument only labels lookup
   * errors, so it need not match every field the adapter is used for.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zigbizUserId")

  /**
   * Serves all eight nullable string fields, including preauthAmt, which is read as a string even
   * though fareAmt is read as a Double.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceUDID")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehTypeId")

  /**
   * The boxed Double type lets a JSON null become a Kotlin null; this adapter is used for the four
   * coordinates and fareAmt.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "pickupAddrLat")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ZigBizPreAuthRequest").append(')') }

  override fun fromJson(reader: JsonReader): ZigBizPreAuthRequest {
    // All fields start as null, so after the loop a null required field means its key never
    // appeared.
    var zigbizUserId: String? = null
    var companyId: String? = null
    var groupId: String? = null
    var zigbizPaymentType: String? = null
    var bookingRef: String? = null
    var jobType: String? = null
    var deviceUDID: String? = null
    var preauthAmt: String? = null
    var pdtId: String? = null
    var vehTypeId: Int? = null
    var advPickupTime: String? = null
    var pickupAddrRef: String? = null
    var pickupAddrLat: Double? = null
    var pickupAddrLng: Double? = null
    var destAddrRef: String? = null
    var destAddrLat: Double? = null
    var destAddrLng: Double? = null
    var additionalFeeIds: String? = null
    var fareAmt: Double? = null
    var promotionCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key; a key repeated in
      // the input simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A required field holding an explicit JSON null fails here at once, naming the key and
          // the reader path, instead of waiting for the missing-property check.
          zigbizUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zigbizUserId",
              "zigbizUserId", reader)
        }

        1 -> {
          companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
        }

        2 -> {
          groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
              "groupId", reader)
        }

        3 -> {
          zigbizPaymentType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("zigbizPaymentType", "zigbizPaymentType", reader)
        }

        4 -> {
          bookingRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingRef",
              "bookingRef", reader)
        }

        5 -> {
          jobType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobType",
              "jobType", reader)
        }

        6 -> {
          // Optional fields keep whatever the adapter returns, so a JSON null and an absent key
          // both leave the field null and cannot be told apart.
          deviceUDID = nullableStringAdapter.fromJson(reader)
        }

        7 -> {
          preauthAmt = nullableStringAdapter.fromJson(reader)
        }

        8 -> {
          pdtId = nullableStringAdapter.fromJson(reader)
        }

        9 -> {
          vehTypeId = nullableIntAdapter.fromJson(reader)
        }

        10 -> {
          advPickupTime = nullableStringAdapter.fromJson(reader)
        }

        11 -> {
          pickupAddrRef = nullableStringAdapter.fromJson(reader)
        }

        12 -> {
          pickupAddrLat = nullableDoubleAdapter.fromJson(reader)
        }

        13 -> {
          pickupAddrLng = nullableDoubleAdapter.fromJson(reader)
        }

        14 -> {
          destAddrRef = nullableStringAdapter.fromJson(reader)
        }

        15 -> {
          destAddrLat = nullableDoubleAdapter.fromJson(reader)
        }

        16 -> {
          destAddrLng = nullableDoubleAdapter.fromJson(reader)
        }

        17 -> {
          additionalFeeIds = nullableStringAdapter.fromJson(reader)
        }

        18 -> {
          fareAmt = nullableDoubleAdapter.fromJson(reader)
        }

        19 -> {
          promotionCode = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null here never appeared in the input and throw missingProperty. For
    // example, {"zigbizUserId":"u1","vehTypeId":3,"extra":1} fills index 0 and index 9 and skips
    // extra, then fails on companyId.
    return ZigBizPreAuthRequest(
        zigbizUserId = zigbizUserId ?: throw Util.missingProperty("zigbizUserId",
            "zigbizUserId", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        zigbizPaymentType = zigbizPaymentType ?: throw
            Util.missingProperty("zigbizPaymentType", "zigbizPaymentType", reader),
        bookingRef = bookingRef ?: throw Util.missingProperty("bookingRef", "bookingRef", reader),
        jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
        deviceUDID = deviceUDID,
        preauthAmt = preauthAmt,
        pdtId = pdtId,
        vehTypeId = vehTypeId,
        advPickupTime = advPickupTime,
        pickupAddrRef = pickupAddrRef,
        pickupAddrLat = pickupAddrLat,
        pickupAddrLng = pickupAddrLng,
        destAddrRef = destAddrRef,
        destAddrLat = destAddrLat,
        destAddrLng = destAddrLng,
        additionalFeeIds = additionalFeeIds,
        fareAmt = fareAmt,
        promotionCode = promotionCode
    )
  }

  /**
   * Writes every key, including optional ones whose value is null; whether those nulls appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ZigBizPreAuthRequest?) {
    // A null request is rejected outright; callers that want null output must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zigbizUserId")
    stringAdapter.toJson(writer, value_.zigbizUserId)
    writer.name("companyId")
    stringAdapter.toJson(writer, value_.companyId)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("zigbizPaymentType")
    stringAdapter.toJson(writer, value_.zigbizPaymentType)
    writer.name("bookingRef")
    stringAdapter.toJson(writer, value_.bookingRef)
    writer.name("jobType")
    stringAdapter.toJson(writer, value_.jobType)
    writer.name("deviceUDID")
    nullableStringAdapter.toJson(writer, value_.deviceUDID)
    writer.name("preauthAmt")
    nullableStringAdapter.toJson(writer, value_.preauthAmt)
    writer.name("pdtId")
    nullableStringAdapter.toJson(writer, value_.pdtId)
    writer.name("vehTypeId")
    nullableIntAdapter.toJson(writer, value_.vehTypeId)
    writer.name("advPickupTime")
    nullableStringAdapter.toJson(writer, value_.advPickupTime)
    writer.name("pickupAddrRef")
    nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
    writer.name("pickupAddrLat")
    nullableDoubleAdapter.toJson(writer, value_.pickupAddrLat)
    writer.name("pickupAddrLng")
    nullableDoubleAdapter.toJson(writer, value_.pickupAddrLng)
    writer.name("destAddrRef")
    nullableStringAdapter.toJson(writer, value_.destAddrRef)
    writer.name("destAddrLat")
    nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
    writer.name("destAddrLng")
    nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
    writer.name("additionalFeeIds")
    nullableStringAdapter.toJson(writer, value_.additionalFeeIds)
    writer.name("fareAmt")
    nullableDoubleAdapter.toJson(writer, value_.fareAmt)
    writer.name("promotionCode")
    nullableStringAdapter.toJson(writer, value_.promotionCode)
    writer.endObject()
  }
}
