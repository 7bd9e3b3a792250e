/*
 * Moshi adapter that reads a JSON voucher object into a DealsWalletItemResponse.VoucherDetail and
 * writes it back. fromJson looks each key up in a prebuilt name table, sends seven string fields
 * through one shared String adapter and the deal object through a DealDetailResponse adapter, and
 * builds the result only after the closing brace; toJson writes the same eight names in table
 * order.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealsWalletItemResponse_VoucherDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsWalletItemResponse.VoucherDetail>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order; the JSON key _id fills the id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "dealId", "createdAt",
      "updatedAt", "acquiredAt", "deal", "fulfillmentId", "userId")

  /**
   * The third argument is only a field label Moshi can use in error messages; this one adapter
   * serves all seven string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDealDetailResponseAdapter: JsonAdapter<DealDetailResponse?> =
      moshi.adapter(DealDetailResponse::class.java, emptySet(), "deal")

  override fun fromJson(reader: JsonReader): DealsWalletItemResponse.VoucherDetail {
    var id: String? = null
    var dealId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var acquiredAt: String? = null
    var deal: DealDetailResponse? = null
    var fulfillmentId: String? = null
    var userId: String? = null
    reader.beginObject()
    // Keys may come in any order; a key that never appears leaves its field null, and a repeated
    // key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> dealId = nullableStringAdapter.fromJson(reader)
        2 -> createdAt = nullableStringAdapter.fromJson(reader)
        3 -> updatedAt = nullableStringAdapter.fromJson(reader)
        4 -> acquiredAt = nullableStringAdapter.fromJson(reader)
        5 -> deal = nullableDealDetailResponseAdapter.fromJson(reader)
        6 -> fulfillmentId = nullableStringAdapter.fromJson(reader)
        7 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsWalletItemResponse.VoucherDetail(
        id = id,
        dealId = dealId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        acquiredAt = acquiredAt,
        deal = deal,
        fulfillmentId = fulfillmentId,
        userId = userId
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsWalletItemResponse.VoucherDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("dealId")
    nullableStringAdapter.toJson(writer, value.dealId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("acquiredAt")
    nullableStringAdapter.toJson(writer, value.acquiredAt)
    writer.name("deal")
    nullableDealDetailResponseAdapter.toJson(writer, value.deal)
    writer.name("fulfillmentId")
    nullableStringAdapter.toJson(writer, value.fulfillmentId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * Capacity 59 is the exact length: 21 characters of GeneratedJsonAdapter(, 37 of the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("DealsWalletItemResponse.VoucherDetail").append(')')}
}
