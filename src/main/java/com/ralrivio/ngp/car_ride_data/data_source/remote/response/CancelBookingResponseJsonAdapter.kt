/*
 * Converts CancelBookingResponse to and from JSON for Moshi. fromJson matches each key against a
 * fixed name table and hands the value to a nullable delegate adapter built once from the Moshi
 * instance. toJson writes the same seven names in a fixed order through those same delegates. The
 * constructor must run before either method, because it is where every delegate is resolved.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CancelBookingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelBookingResponse>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering or
   * inserting names here misroutes values unless the branches change too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "header",
      "content", "additionalFees", "cancellationFee", "cancelDue", "message")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so the field type can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  /**
   * One String adapter serves header, content and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "header")

  /**
   * Types.newParameterizedType builds the full List<AdditionalFeeResponse> type so list elements
   * are decoded as AdditionalFeeResponse rather than losing their element type to erasure.
   */
  private val nullableListOfAdditionalFeeResponseAdapter:
      JsonAdapter<List<AdditionalFeeResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalFeeResponse::class.java),
      emptySet(), "additionalFees")

  private val nullableAdditionalFeeResponseAdapter: JsonAdapter<AdditionalFeeResponse?> =
      moshi.adapter(AdditionalFeeResponse::class.java, emptySet(), "cancellationFee")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelDue")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CancelBookingResponse").append(')') }

  /**
   * Every field starts null and is set only when its key is read, and a repeated key keeps its
   * last value. Example: {"cancelDue":true,"extra":1} yields cancelDue = true with the other six
   * fields null, and "extra" is skipped.
   */
  public override fun fromJson(reader: JsonReader): CancelBookingResponse {
    var responseCode: Int? = null
    var header: String? = null
    var content: String? = null
    var additionalFees: List<AdditionalFeeResponse>? = null
    var cancellationFee: AdditionalFeeResponse? = null
    var cancelDue: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for a name outside the table, so the name and then its whole
          // value, nested or not, are consumed to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // .responseCode -> constructor parameter
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        // .header -> constructor parameter
        1 -> header = nullableStringAdapter.fromJson(reader)
        // .content -> constructor parameter
        2 -> content = nullableStringAdapter.fromJson(reader)
        // .additionalFees -> constructor parameter
        3 -> additionalFees = nullableListOfAdditionalFeeResponseAdapter.fromJson(reader)
        // .cancellationFee -> constructor parameter
        4 -> cancellationFee = nullableAdditionalFeeResponseAdapter.fromJson(reader)
        // .cancelDue -> constructor parameter
        5 -> cancelDue = nullableBooleanAdapter.fromJson(reader)
        // .message -> constructor parameter
        6 -> message = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // No field is checked for presence, so an empty object {} still builds a response with every
    // field null.
    return CancelBookingResponse(
        responseCode = responseCode,
        header = header,
        content = content,
        additionalFees = additionalFees,
        cancellationFee = cancellationFee,
        cancelDue = cancelDue,
        message = message,
    )
  }

  /**
   * A null value throws instead of writing JSON null, and callers that need null must use the
   * nullSafe wrapper the message names.
   */
  public override fun toJson(writer: JsonWriter, value_: CancelBookingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)

    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)

    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)

    writer.name("additionalFees")
    nullableListOfAdditionalFeeResponseAdapter.toJson(writer, value_.additionalFees)

    writer.name("cancellationFee")
    nullableAdditionalFeeResponseAdapter.toJson(writer, value_.cancellationFee)

    writer.name("cancelDue")
    nullableBooleanAdapter.toJson(writer, value_.cancelDue)

    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)

    writer.endObject()
  }
}
