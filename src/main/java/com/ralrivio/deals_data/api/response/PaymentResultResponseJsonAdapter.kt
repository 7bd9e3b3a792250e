/*
 * Moshi adapter between a JSON payment result and PaymentResultResponse. fromJson looks each key
 * up in an eleven-name table and routes it to one of five adapters chosen by value type, all
 * created once from the Moshi instance; unknown keys are skipped and absent ones stay null. The
 * object is built only after the closing brace is consumed. toJson writes the same names in table
 * order, reading _id from the _id property.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PaymentResultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentResultResponse>() {
  /**
   * Index in this list equals the when branch in fromJson, 0 for _id through 10 for payment, so
   * inserting a name means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "userId", "status",
      "orderNo", "createdAt", "items", "subTotal", "platformFee", "total", "earnPoints", "payment")

  /**
   * Shared by the five string fields; the label only names the field in Moshi errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

  private val nullableListOfDealItemResponseAdapter: JsonAdapter<List<DealItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealItemResponse::class.java),
      emptySet(), "items")

  /**
   * Boxed Double so null is allowed; it serves subTotal, platformFee and total, and an integer
   * such as 10 in the JSON reads as 10.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "subTotal")

  /**
   * earnPoints must be a whole number in int range; a value such as 12.5 fails the read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "earnPoints")

  /**
   * Reads the nested payment object through whatever adapter Moshi resolves for
   * PaymentResultResponse.Payment.
   */
  private val nullablePaymentAdapter: JsonAdapter<PaymentResultResponse.Payment?> =
      moshi.adapter(PaymentResultResponse.Payment::class.java, emptySet(), "payment")

  override fun fromJson(reader: JsonReader): PaymentResultResponse {
    var id: String? = null
    var userId: String? = null
    var status: String? = null
    var orderNo: String? = null
    var createdAt: String? = null
    var items: List<DealItemResponse>? = null
    var subTotal: Double? = null
    var platformFee: Double? = null
    var total: Double? = null
    var earnPoints: Int? = null
    var payment: PaymentResultResponse.Payment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> orderNo = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = nullableStringAdapter.fromJson(reader)
        5 -> items = nullableListOfDealItemResponseAdapter.fromJson(reader)
        6 -> subTotal = nullableDoubleAdapter.fromJson(reader)
        7 -> platformFee = nullableDoubleAdapter.fromJson(reader)
        8 -> total = nullableDoubleAdapter.fromJson(reader)
        9 -> earnPoints = nullableIntAdapter.fromJson(reader)
        10 -> payment = nullablePaymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentResultResponse(
        _id = id,
        userId = userId,
        status = status,
        orderNo = orderNo,
        createdAt = createdAt,
        items = items,
        subTotal = subTotal,
        platformFee = platformFee,
        total = total,
        earnPoints = earnPoints,
        payment = payment
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentResultResponse?) {
    // A null value is rejected rather than written as JSON null; callers that need null output
    // must use a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value._id)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("orderNo")
    nullableStringAdapter.toJson(writer, value.orderNo)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("items")
    nullableListOfDealItemResponseAdapter.toJson(writer, value.items)
    writer.name("subTotal")
    nullableDoubleAdapter.toJson(writer, value.subTotal)
    writer.name("platformFee")
    nullableDoubleAdapter.toJson(writer, value.platformFee)
    writer.name("total")
    nullableDoubleAdapter.toJson(writer, value.total)
    writer.name("earnPoints")
    nullableIntAdapter.toJson(writer, value.earnPoints)
    writer.name("payment")
    nullablePaymentAdapter.toJson(writer, value.payment)
    writer.endObject()
  }

  /**
   * 43 = 21 characters of GeneratedJsonAdapter( plus 21 of PaymentResultResponse plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentResultResponse").append(')') }
}
