/*
 * Moshi adapter between a JSON wallet page and DealsWalletResponse. fromJson maps the keys total,
 * skip, limit and data by their index in a name table, skips any other key and leaves absent ones
 * null; toJson writes all four names back in that order. The list adapter hands each element to
 * whatever adapter Moshi resolves for DealsWalletItemResponse.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DealsWalletResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsWalletResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit", "data")

  /**
   * javaObjectType gives the boxed Integer so the value can be null; one adapter serves total,
   * skip and limit, and a number such as 2.5 fails to read as an int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "total")

  /**
   * Types.newParameterizedType rebuilds List<DealsWalletItemResponse> at runtime, since the
   * generic argument is erased from List::class.java.
   */
  private val nullableListOfNullableDealsWalletItemResponseAdapter:
      JsonAdapter<List<DealsWalletItemResponse?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealsWalletItemResponse::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): DealsWalletResponse {
    var total: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var data: List<DealsWalletItemResponse?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> skip = nullableIntAdapter.fromJson(reader)
        2 -> limit = nullableIntAdapter.fromJson(reader)
        3 -> data = nullableListOfNullableDealsWalletItemResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsWalletResponse(
        total = total,
        skip = skip,
        limit = limit,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsWalletResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("skip")
    nullableIntAdapter.toJson(writer, value.skip)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("data")
    nullableListOfNullableDealsWalletItemResponseAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 41 = 21 for GeneratedJsonAdapter( plus 19 for DealsWalletResponse plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DealsWalletResponse").append(')') }
}
