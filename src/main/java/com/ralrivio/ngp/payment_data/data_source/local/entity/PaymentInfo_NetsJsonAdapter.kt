/*
 * Converts PaymentInfo.Nets to and from a JSON object with seven keys. Every property is a
 * nullable String, so one string adapter handles all of them. The key list, the branches in
 * fromJson and the writes in toJson must stay in step.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentInfo_NetsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo.Nets>() {
  /**
   * The branch number in fromJson is the index in this list. The expiry keys are spelled
   * "expiredMonth" and "expiredYear" here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("muid", "expiredMonth",
      "expiredYear", "maskedCard", "bankName", "netsData", "dateAdded")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "muid")

  /**
   * Each property begins as null. Keys missing from the input stay null, unknown keys are skipped
   * with their values, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PaymentInfo.Nets {
    var muid: String? = null
    var expiredMonth: String? = null
    var expiredYear: String? = null
    var maskedCard: String? = null
    var bankName: String? = null
    var netsData: String? = null
    var dateAdded: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> muid = nullableStringAdapter.fromJson(reader)
        1 -> expiredMonth = nullableStringAdapter.fromJson(reader)
        2 -> expiredYear = nullableStringAdapter.fromJson(reader)
        3 -> maskedCard = nullableStringAdapter.fromJson(reader)
        4 -> bankName = nullableStringAdapter.fromJson(reader)
        5 -> netsData = nullableStringAdapter.fromJson(reader)
        6 -> dateAdded = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object here leaves the reader at the next value.
    reader.endObject()
    return PaymentInfo.Nets(
        muid = muid,
        expiredMonth = expiredMonth,
        expiredYear = expiredYear,
        maskedCard = maskedCard,
        bankName = bankName,
        netsData = netsData,
        dateAdded = dateAdded
    )
  }

  /**
   * Throws on a null value. Otherwise it writes the seven keys in list order, and null properties
   * are kept or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentInfo.Nets?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("muid")
    nullableStringAdapter.toJson(writer, value_.muid)
    writer.name("expiredMonth")
    nullableStringAdapter.toJson(writer, value_.expiredMonth)
    writer.name("expiredYear")
    nullableStringAdapter.toJson(writer, value_.expiredYear)
    writer.name("maskedCard")
    nullableStringAdapter.toJson(writer, value_.maskedCard)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("netsData")
    nullableStringAdapter.toJson(writer, value_.netsData)
    writer.name("dateAdded")
    nullableStringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 characters of prefix, 16 of type name and 1 bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentInfo.Nets").append(')') }
}
