/*
 * Converts AdditionalFeeResponse to and from JSON using Moshi. fromJson matches each key against a
 * fixed name table by index and keeps values in local nullable variables. It skips unknown keys
 * and builds the response once the object ends. toJson writes the same twelve keys in table order,
 * and each one goes through the string, double or int adapter that fits its type.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdditionalFeeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdditionalFeeResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so fromJson's when
   * branches 0 to 11 must follow this order; moving a name without renumbering its branch puts
   * values into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feeId", "feeType", "jobNo",
      "remarks", "paymentStatus", "amount", "orgChargeAmt", "createdDate", "paidDate",
      "waitedTimeMin", "paymentType", "status")

  /**
   * One nullable adapter is shared by all ten string fields; the name given here only labels the
   * lookup and does not limit it to feeId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "feeId")

  /**
   * javaObjectType asks for the boxed Double, so JSON null is read as null rather than failing as
   * a primitive would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "waitedTimeMin")

  /**
   * No field is required: a key that is missing or null leaves its variable null, so an empty
   * object yields a response with every field null, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): AdditionalFeeResponse {
    var feeId: String? = null
    var feeType: String? = null
    var jobNo: String? = null
    var remarks: String? = null
    var paymentStatus: String? = null
    var amount: Double? = null
    var orgChargeAmt: Double? = null
    var createdDate: String? = null
    var paidDate: String? = null
    var waitedTimeMin: Int? = null
    var paymentType: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 when the name is not in
      // the table.
      when (reader.selectName(options)) {
        0 -> feeId = nullableStringAdapter.fromJson(reader)
        1 -> feeType = nullableStringAdapter.fromJson(reader)
        2 -> jobNo = nullableStringAdapter.fromJson(reader)
        3 -> remarks = nullableStringAdapter.fromJson(reader)
        4 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        5 -> amount = nullableDoubleAdapter.fromJson(reader)
        6 -> orgChargeAmt = nullableDoubleAdapter.fromJson(reader)
        7 -> createdDate = nullableStringAdapter.fromJson(reader)
        8 -> paidDate = nullableStringAdapter.fromJson(reader)
        9 -> waitedTimeMin = nullableIntAdapter.fromJson(reader)
        10 -> paymentType = nullableStringAdapter.fromJson(reader)
        11 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both consumed, so extra keys from the server, even nested
          // objects, are passed over without breaking the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdditionalFeeResponse(
      feeId = feeId,
      feeType = feeType,
      jobNo = jobNo,
      remarks = remarks,
      paymentStatus = paymentStatus,
      amount = amount,
      orgChargeAmt = orgChargeAmt,
      createdDate = createdDate,
      paidDate = paidDate,
      waitedTimeMin = waitedTimeMin,
      paymentType = paymentType,
      status = status,
    )
  }

  /**
   * A null value is rejected because this adapter always writes an object; callers that need null
   * must use the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: AdditionalFeeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, in the same order as options.
    writer.beginObject()
    writer.name("feeId")
    nullableStringAdapter.toJson(writer, value_.feeId)
    writer.name("feeType")
    nullableStringAdapter.toJson(writer, value_.feeType)
    writer.name("jobNo")
    nullableStringAdapter.toJson(writer, value_.jobNo)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("paymentStatus")
    nullableStringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("orgChargeAmt")
    nullableDoubleAdapter.toJson(writer, value_.orgChargeAmt)
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.name("paidDate")
    nullableStringAdapter.toJson(writer, value_.paidDate)
    writer.name("waitedTimeMin")
    nullableIntAdapter.toJson(writer, value_.waitedTimeMin)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 43 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AdditionalFeeResponse").append(')') }
}
