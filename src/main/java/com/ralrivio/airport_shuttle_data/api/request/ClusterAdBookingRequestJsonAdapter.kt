/*
 * Reads and writes ClusterAdBookingRequest as a JSON object with three required keys. fromJson
 * collects each value into a nullable local while it scans the keys in any order, skipping unknown
 * names. After the closing brace it builds the object and throws if any key never appeared. toJson
 * writes all three keys in a fixed order, and both string properties share one String adapter.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ClusterAdBookingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdBookingRequest>() {
  /**
   * Positions 0, 1 and 2 correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReferenceId", "CardRegRef",
      "PaymentInfo")

  /**
   * Serves both referenceId and cardRegRef, although it is created with the name referenceId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referenceId")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java,
      emptySet(), "paymentInfo")

  public override fun fromJson(reader: JsonReader): ClusterAdBookingRequest {
    var referenceId: String? = null
    var cardRegRef: String? = null
    var paymentInfo: PaymentInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws at once, and a repeated key overwrites the earlier value.
          referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceId",
              "ReferenceId", reader)
        }
        1 -> {
          cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardRegRef",
              "CardRegRef", reader)
        }
        2 -> {
          paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInfo",
              "PaymentInfo", reader)
        }
      }
    }
    reader.endObject()
    // A key absent from the object fails here. For example, {"ReferenceId":"a","CardRegRef":"b"}
    // throws missingProperty for paymentInfo.
    return ClusterAdBookingRequest(
        referenceId = referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId", reader),
        cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "CardRegRef", reader),
        paymentInfo = paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo", reader)
    )
  }

  /**
   * Writes ReferenceId, CardRegRef, PaymentInfo in that order, whatever order the JSON was read
   * in.
   */
  public override fun toJson(writer: JsonWriter, value_: ClusterAdBookingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReferenceId")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("CardRegRef")
    stringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("PaymentInfo")
    paymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.endObject()
  }

  /**
   * The capacity 45 equals the text length: 21 + 23 + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ClusterAdBookingRequest").append(')') }
}
