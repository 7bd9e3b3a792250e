/*
 * Converts JSON objects to and from NgpCOFTokenizationResponse using Moshi, over nine keys. Three
 * adapters serve all nine fields: one nullable string adapter for the seven string fields, a boxed
 * int adapter for responseCode and a JsonObject adapter for action. fromJson collects matched keys
 * into locals and builds the response once the object closes. Because every field is nullable,
 * absent keys simply stay null and nothing throws for missing properties. toJson writes all nine
 * keys in declaration order whatever their values.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.JsonObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpCOFTokenizationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpCOFTokenizationResponse>() {
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NgpCOFTokenizationResponse").append(')')
  }


  /**
   * Indices 0 to 8 from selectName follow this order and must stay aligned with the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "responseCode",
      "expMonth", "expYear", "cardHolderName", "cardType", "cardRegRef", "maskCardNo", "action")

  /**
   * The "message" argument only labels the field for this lookup; the same adapter instance is
   * reused for all seven string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * javaObjectType gives the boxed Integer class, so a JSON null for responseCode reads as null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableJsonObjectAdapter: JsonAdapter<JsonObject?> =
      moshi.adapter(JsonObject::class.java, emptySet(), "action")

  /**
   * An empty object {} yields a response with all nine fields null; duplicate keys keep their last
   * value.
   */
  public override fun fromJson(reader: JsonReader): NgpCOFTokenizationResponse {
    var message: String? = null
    var responseCode: Int? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cardHolderName: String? = null
    var cardType: String? = null
    var cardRegRef: String? = null
    var maskCardNo: String? = null
    var action: JsonObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> responseCode = nullableIntAdapter.fromJson(reader)
        2 -> expMonth = nullableStringAdapter.fromJson(reader)
        3 -> expYear = nullableStringAdapter.fromJson(reader)
        4 -> cardHolderName = nullableStringAdapter.fromJson(reader)
        5 -> cardType = nullableStringAdapter.fromJson(reader)
        6 -> cardRegRef = nullableStringAdapter.fromJson(reader)
        7 -> maskCardNo = nullableStringAdapter.fromJson(reader)
        8 -> action = nullableJsonObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name was not consumed by selectName, so it is skipped before its value
          // to keep the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty checks are made: {"responseCode":200} gives responseCode 200 with the
    // other eight fields null.
    return NgpCOFTokenizationResponse(
        message = message,
        responseCode = responseCode,
        expMonth = expMonth,
        expYear = expYear,
        cardHolderName = cardHolderName,
        cardType = cardType,
        cardRegRef = cardRegRef,
        maskCardNo = maskCardNo,
        action = action
    )
  }

  /**
   * Each of the nine keys is written even when its value is null, in a fixed order that does not
   * need to match the options table.
   */
  public override fun toJson(writer: JsonWriter, value_: NgpCOFTokenizationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value_.expYear)
    writer.name("cardHolderName")
    nullableStringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("cardRegRef")
    nullableStringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("maskCardNo")
    nullableStringAdapter.toJson(writer, value_.maskCardNo)
    writer.name("action")
    nullableJsonObjectAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
