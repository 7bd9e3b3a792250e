/*
 * Converts PaymentInfo.CreditCard to and from a JSON object, keyed by nine property names. The
 * same names appear in the options list, the numbered branches of fromJson and the writes in
 * toJson, so all three must change together. Absent or unknown keys are tolerated when reading,
 * and a null value is rejected when writing.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentInfo_CreditCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo.CreditCard>() {
  /**
   * The position of each name is the branch number used in fromJson. The key here is
   * "maskedCardNo", so an incoming "maskCardNo" counts as unknown and is discarded.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "maskedCardNo",
      "expMonth", "expYear", "cardHolderName", "cardType", "bankName", "editMode", "dateAdded")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardRegRef")

  /**
   * Only editMode is Boolean. The boxed type lets a JSON null come back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "editMode")

  /**
   * Properties start as null and are filled in whatever order the keys arrive. A missing key stays
   * null, and a key seen twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): PaymentInfo.CreditCard {
    var cardRegRef: String? = null
    var maskedCardNo: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cardHolderName: String? = null
    var cardType: String? = null
    var bankName: String? = null
    var editMode: Boolean? = null
    var dateAdded: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardRegRef = nullableStringAdapter.fromJson(reader)
        1 -> maskedCardNo = nullableStringAdapter.fromJson(reader)
        2 -> expMonth = nullableStringAdapter.fromJson(reader)
        3 -> expYear = nullableStringAdapter.fromJson(reader)
        4 -> cardHolderName = nullableStringAdapter.fromJson(reader)
        5 -> cardType = nullableStringAdapter.fromJson(reader)
        6 -> bankName = nullableStringAdapter.fromJson(reader)
        7 -> editMode = nullableBooleanAdapter.fromJson(reader)
        8 -> dateAdded = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread. skipValue discards it, including a whole
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentInfo.CreditCard(
        cardRegRef = cardRegRef,
        maskedCardNo = maskedCardNo,
        expMonth = expMonth,
        expYear = expYear,
        cardHolderName = cardHolderName,
        cardType = cardType,
        bankName = bankName,
        editMode = editMode,
        dateAdded = dateAdded
    )
  }

  /**
   * Passing null throws at once. Callers that need null support must use the nullSafe wrapper, as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentInfo.CreditCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardRegRef")
    nullableStringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("maskedCardNo")
    nullableStringAdapter.toJson(writer, value_.maskedCardNo)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value_.expYear)
    writer.name("cardHolderName")
    nullableStringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("editMode")
    nullableBooleanAdapter.toJson(writer, value_.editMode)
    writer.name("dateAdded")
    nullableStringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 characters of prefix, 22 of type name and 1 bracket.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentInfo.CreditCard").append(')') }
}
