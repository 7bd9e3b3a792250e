/*
 * Converts between JSON and CheckoutResponse, using one shared string adapter for userId, status
 * and _id, a list adapter for items and a boxed double adapter for both amounts. fromJson keeps
 * the last value seen for each key and leaves absent keys null. It passes every argument to the
 * constructor, so no mask or reflection is needed, and toJson writes all six names in the same
 * order.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CheckoutResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutResponse>() {
  /**
   * Each position here is the index selectName returns, matching the when branches in fromJson;
   * _id at index 5 fills orderId.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userId", "status", "items", "subTotal", "total", "_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableListOfDealItemResponseAdapter:
      JsonAdapter<List<DealItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealItemResponse::class.java),
      emptySet(), "items")

  /**
   * javaObjectType requests the boxed Double, so the adapter can read and write JSON null for both
   * amounts.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "subTotal")

  override fun fromJson(reader: JsonReader): CheckoutResponse {
    var userId: String? = null
    var status: String? = null
    var items: List<DealItemResponse>? = null
    var subTotal: Double? = null
    var total: Double? = null
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside options yields -1; both the name and its value are skipped so the reader
      // moves on to the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> items = nullableListOfDealItemResponseAdapter.fromJson(reader)
        3 -> subTotal = nullableDoubleAdapter.fromJson(reader)
        4 -> total = nullableDoubleAdapter.fromJson(reader)
        5 -> orderId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CheckoutResponse(
        userId = userId,
        status = status,
        items = items,
        subTotal = subTotal,
        total = total,
        orderId = orderId
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("items")
    nullableListOfDealItemResponseAdapter.toJson(writer, value_.items)
    writer.name("subTotal")
    nullableDoubleAdapter.toJson(writer, value_.subTotal)
    writer.name("total")
    nullableDoubleAdapter.toJson(writer, value_.total)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CheckoutResponse").append(')') }
}
