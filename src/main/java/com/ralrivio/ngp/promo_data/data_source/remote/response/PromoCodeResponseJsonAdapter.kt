/*
 * Converts PromoCodeResponse to and from a JSON object using Moshi's streaming reader and writer.
 * Four value adapters do all the work, one each for Int, String, Boolean and Double, and each is
 * shared by every field of that type. fromJson matches each key by its position in the options
 * table, and toJson writes all fourteen keys in a fixed order.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only at construction, to look up the four value adapters, and is not
 * stored.
 */
class PromoCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeResponse>() {
  /**
   * A name's position here is the index that selectName returns, and the when branches 0 to 13
   * depend on it. For example, "promoCode" yields 7. Reordering names without renumbering the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promoCounter", "expiryDate",
      "termsURL", "imgSmallUrl", "imgBigUrl", "promoDesc", "displayCount", "promoCode",
      "colorCode", "displayExpiryDate", "suggestedPromo", "promoAmt", "message", "maskedCardNo")

  /**
   * javaObjectType asks for the boxed Integer type rather than primitive int, which matches the
   * nullable Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "promoCounter")

  /**
   * This one adapter serves all nine String fields, even though it is looked up under the name
   * expiryDate.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expiryDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "displayCount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "promoAmt")

  /**
   * The capacity of 39 is the exact output length: 21 characters for the prefix, 17 for the class
   * name, and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoCodeResponse").append(')')
  }

  /**
   * Each local starts as null and stays null if its key never appears. If a key repeats, the last
   * value wins, because each match simply reassigns the local.
   */
  override fun fromJson(reader: JsonReader): PromoCodeResponse {
    var promoCounter: Int? = null
    var expiryDate: String? = null
    var termsURL: String? = null
    var imgSmallUrl: String? = null
    var imgBigUrl: String? = null
    var promoDesc: String? = null
    var displayCount: Boolean? = null
    var promoCode: String? = null
    var colorCode: String? = null
    var displayExpiryDate: Boolean? = null
    var suggestedPromo: Boolean? = null
    var promoAmt: Double? = null
    var message: String? = null
    var maskedCardNo: String? = null

    // The next token must be an object start, or Moshi's reader throws.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the name. On -1 the name is left unread, so the unknown
      // branch must call skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> promoCounter = nullableIntAdapter.fromJson(reader)
        1 -> expiryDate = nullableStringAdapter.fromJson(reader)
        2 -> termsURL = nullableStringAdapter.fromJson(reader)
        3 -> imgSmallUrl = nullableStringAdapter.fromJson(reader)
        4 -> imgBigUrl = nullableStringAdapter.fromJson(reader)
        5 -> promoDesc = nullableStringAdapter.fromJson(reader)
        6 -> displayCount = nullableBooleanAdapter.fromJson(reader)
        7 -> promoCode = nullableStringAdapter.fromJson(reader)
        8 -> colorCode = nullableStringAdapter.fromJson(reader)
        9 -> displayExpiryDate = nullableBooleanAdapter.fromJson(reader)
        10 -> suggestedPromo = nullableBooleanAdapter.fromJson(reader)
        11 -> promoAmt = nullableDoubleAdapter.fromJson(reader)
        12 -> message = nullableStringAdapter.fromJson(reader)
        13 -> maskedCardNo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested object or array, so extra keys do not
          // stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after the whole JSON object is read, so the key order in the input
    // does not matter.
    return PromoCodeResponse(
        promoCounter = promoCounter,
        expiryDate = expiryDate,
        termsURL = termsURL,
        imgSmallUrl = imgSmallUrl,
        imgBigUrl = imgBigUrl,
        promoDesc = promoDesc,
        displayCount = displayCount,
        promoCode = promoCode,
        colorCode = colorCode,
        displayExpiryDate = displayExpiryDate,
        suggestedPromo = suggestedPromo,
        promoAmt = promoAmt,
        message = message,
        maskedCardNo = maskedCardNo)
  }

  /**
   * Null fields are passed to the value adapters like any other value. Whether they appear in the
   * output depends on the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: PromoCodeResponse?) {
    // A null object is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promoCounter")
    nullableIntAdapter.toJson(writer, value_.promoCounter)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("termsURL")
    nullableStringAdapter.toJson(writer, value_.termsURL)
    writer.name("imgSmallUrl")
    nullableStringAdapter.toJson(writer, value_.imgSmallUrl)
    writer.name("imgBigUrl")
    nullableStringAdapter.toJson(writer, value_.imgBigUrl)
    writer.name("promoDesc")
    nullableStringAdapter.toJson(writer, value_.promoDesc)
    writer.name("displayCount")
    nullableBooleanAdapter.toJson(writer, value_.displayCount)
    writer.name("promoCode")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("colorCode")
    nullableStringAdapter.toJson(writer, value_.colorCode)
    writer.name("displayExpiryDate")
    nullableBooleanAdapter.toJson(writer, value_.displayExpiryDate)
    writer.name("suggestedPromo")
    nullableBooleanAdapter.toJson(writer, value_.suggestedPromo)
    writer.name("promoAmt")
    nullableDoubleAdapter.toJson(writer, value_.promoAmt)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("maskedCardNo")
    nullableStringAdapter.toJson(writer, value_.maskedCardNo)
    writer.endObject()
  }
}
