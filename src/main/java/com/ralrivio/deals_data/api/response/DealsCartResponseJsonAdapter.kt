/*
 * Converts DealsCartResponse to and from JSON by its six keys. fromJson reads the object once. It
 * stores each known value in a local, skips any other key together with its value, and then builds
 * the response. toJson writes the six keys back in a fixed order. Both directions share the
 * options table and the nested adapters, which are built once from the Moshi passed in.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealsCartResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsCartResponse>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * when branches in fromJson: "_id" is 2 and feeds id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "status", "_id",
      "items", "createdAt", "updatedAt")

  /**
   * One String adapter serves all five string keys, not only "userId".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableListOfDealItemResponseAdapter:
      JsonAdapter<List<DealItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DealItemResponse::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): DealsCartResponse {
    // Locals start at null, so a key absent from the JSON leaves its property null. For example,
    // {"_id":"a","x":1} gives id "a", skips x and leaves the rest null.
    var userId: String? = null
    var status: String? = null
    var id: String? = null
    var items: List<DealItemResponse>? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> items = nullableListOfDealItemResponseAdapter.fromJson(reader)
        4 -> createdAt = nullableStringAdapter.fromJson(reader)
        5 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName, or the unread value would be taken as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsCartResponse(
        userId = userId,
        status = status,
        id = id,
        items = items,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsCartResponse?) {
    // Only non-null input is accepted; a null value throws rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("items")
    nullableListOfDealItemResponseAdapter.toJson(writer, value.items)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for
   * "DealsCartResponse" and 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DealsCartResponse").append(')') }
}
