/*
 * Converts DealItemResponse to and from a JSON object with seven keys. The constructor looks up
 * one Moshi sub-adapter per value type, and every call reuses them. fromJson collects values into
 * locals by key, so the key order does not matter, and builds the response after endObject. Only
 * deal is required; every other field stays null when its key is absent or null.
 */
package com.ralrivio.deals_data.api.response.deal

import com.ralrivio.deals_data.api.response.DealDetailResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DealItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealItemResponse>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so any reordering must be
   * mirrored there. selectName returns -1 for a name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dealId", "quantity", "deal",
      "remarks", "total", "active", "metadata")

  /**
   * Shared by dealId and metadata. The last argument only names the field Moshi reports if the
   * lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dealId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val dealDetailResponseAdapter: JsonAdapter<DealDetailResponse> =
      moshi.adapter(DealDetailResponse::class.java, emptySet(), "deal")

  /**
   * Elements go through Moshi's adapter for Any, so each remark becomes a map, list, string,
   * Double, boolean or null.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
      emptySet(), "remarks")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "total")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  public override fun fromJson(reader: JsonReader): DealItemResponse {
    var dealId: String? = null
    var quantity: Int? = null
    var deal: DealDetailResponse? = null
    var remarks: List<Any?>? = null
    var total: Double? = null
    var active: Boolean? = null
    var metadata: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dealId = nullableStringAdapter.fromJson(reader)
        1 -> quantity = nullableIntAdapter.fromJson(reader)
        2 -> {
          // An explicit null for deal fails here at once, while a missing key is caught after the
          // loop. A repeated key overwrites the earlier value, as it does for every field.
          deal = dealDetailResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deal", "deal", reader)
        }
        3 -> remarks = nullableListOfNullableAnyAdapter.fromJson(reader)
        4 -> total = nullableDoubleAdapter.fromJson(reader)
        5 -> active = nullableBooleanAdapter.fromJson(reader)
        6 -> metadata = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealItemResponse(
        dealId = dealId,
        quantity = quantity,
        deal = deal ?: throw Util.missingProperty("deal", "deal", reader),
        remarks = remarks,
        total = total,
        active = active,
        metadata = metadata
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dealId")
    nullableStringAdapter.toJson(writer, value_.dealId)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("deal")
    // Null fields given to the other adapters are either written as JSON null or dropped along
    // with their name, depending on the writer's serializeNulls setting.
    dealDetailResponseAdapter.toJson(writer, value_.deal)
    writer.name("remarks")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.remarks)
    writer.name("total")
    nullableDoubleAdapter.toJson(writer, value_.total)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    writer.name("metadata")
    nullableStringAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  /**
   * 38 is the exact length: a 21-character prefix, the 16-character name and one parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DealItemResponse").append(')')
  }
}
