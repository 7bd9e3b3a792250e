/*
 * Converts PaymentInfo.CabCharge to and from a JSON object using Moshi's streaming reader and
 * writer. The options table, both conversion methods and the constructor call all use the same
 * eleven property names. Adding or renaming one means changing the options list, the numbered
 * branches in fromJson and the writes in toJson together. Reading accepts missing and unknown
 * keys, while writing needs a non-null value.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentInfo_CabChargeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo.CabCharge>() {
  /**
   * selectName returns a key's position in this list, so the order must match the numbered
   * branches in fromJson. A key not listed here, such as "maskedCardNo", yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "isAddNew",
      "maskCardNo", "paymentMode", "expMonth", "expYear", "cardHolderName", "cardType",
      "cardTypeId", "editMode", "dateAdded")

  /**
   * One adapter serves all nine String properties, even though it is requested under the first
   * property's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardRegRef")

  /**
   * The boxed Boolean type lets a JSON null be read back as null rather than as a primitive value.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAddNew")

  /**
   * Every property starts as null, so a missing key leaves it null and a repeated key keeps its
   * last value. For example, {"cardRegRef":"R1","extra":5} gives cardRegRef R1, skips extra and
   * leaves every other property null.
   */
  override fun fromJson(reader: JsonReader): PaymentInfo.CabCharge {
    var cardRegRef: String? = null
    var isAddNew: Boolean? = null
    var maskCardNo: String? = null
    var paymentMode: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cardHolderName: String? = null
    var cardType: String? = null
    var cardTypeId: String? = null
    var editMode: Boolean? = null
    var dateAdded: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardRegRef = nullableStringAdapter.fromJson(reader)
        1 -> isAddNew = nullableBooleanAdapter.fromJson(reader)
        2 -> maskCardNo = nullableStringAdapter.fromJson(reader)
        3 -> paymentMode = nullableStringAdapter.fromJson(reader)
        4 -> expMonth = nullableStringAdapter.fromJson(reader)
        5 -> expYear = nullableStringAdapter.fromJson(reader)
        6 -> cardHolderName = nullableStringAdapter.fromJson(reader)
        7 -> cardType = nullableStringAdapter.fromJson(reader)
        8 -> cardTypeId = nullableStringAdapter.fromJson(reader)
        9 -> editMode = nullableBooleanAdapter.fromJson(reader)
        10 -> dateAdded = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left at whatever follows this object.
    reader.endObject()
    return PaymentInfo.CabCharge(
        cardRegRef = cardRegRef,
        isAddNew = isAddNew,
        maskCardNo = maskCardNo,
        paymentMode = paymentMode,
        expMonth = expMonth,
        expYear = expYear,
        cardHolderName = cardHolderName,
        cardType = cardType,
        cardTypeId = cardTypeId,
        editMode = editMode,
        dateAdded = dateAdded
    )
  }

  /**
   * Writes all eleven keys in a fixed order. Whether a null property comes out as null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentInfo.CabCharge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardRegRef")
    nullableStringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("isAddNew")
    nullableBooleanAdapter.toJson(writer, value_.isAddNew)
    writer.name("maskCardNo")
    nullableStringAdapter.toJson(writer, value_.maskCardNo)
    writer.name("paymentMode")
    nullableStringAdapter.toJson(writer, value_.paymentMode)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value_.expYear)
    writer.name("cardHolderName")
    nullableStringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("cardTypeId")
    nullableStringAdapter.toJson(writer, value_.cardTypeId)
    writer.name("editMode")
    nullableBooleanAdapter.toJson(writer, value_.editMode)
    writer.name("dateAdded")
    nullableStringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 characters of prefix, 21 of type name and 1
   * bracket.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentInfo.CabCharge").append(')') }
}
