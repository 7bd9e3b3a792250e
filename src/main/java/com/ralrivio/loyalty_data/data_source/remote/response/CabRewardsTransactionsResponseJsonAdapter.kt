/*
 * Converts CabRewardsTransactionsResponse to and from JSON with Moshi, using one child adapter per
 * property type, each fetched once from the Moshi instance at construction. Reading matches each
 * name against a fixed option list, stores values in local variables, skips unknown names and
 * builds the response only after the closing brace. Writing emits all six properties in a fixed
 * order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CabRewardsTransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CabRewardsTransactionsResponse>() {
  /**
   * Positions in this list are the indices that selectName returns, so the when branches in
   * fromJson depend on this order; adding a name means adding a branch with the matching index.
   */
  @Suppress("PrivatePropertyName")
  private val options: JsonReader.Options = JsonReader.Options.of("data", "limit", "message",
      "responseCode", "skip", "total")

  private val nullableListOfTransactionDataResponseAdapter:
      JsonAdapter<List<TransactionDataResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionDataResponse::class.java),
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "limit")

  /**
   * The boxed Integer type lets responseCode and skip hold null, unlike intAdapter, which is used
   * for total.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "total")

  /**
   * 52 is the exact length of the result: 21 for the prefix, 30 for the class name and one for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CabRewardsTransactionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): CabRewardsTransactionsResponse {
    var data: List<TransactionDataResponse>? = null
    var limit: String? = null
    var message: String? = null
    var responseCode: Int? = null
    var skip: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfTransactionDataResponseAdapter.fromJson(reader)
        1 -> limit = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> responseCode = nullableIntAdapter.fromJson(reader)
        4 -> skip = nullableIntAdapter.fromJson(reader)
        // A total that is present but null is rejected here rather than kept as null.
        5 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent total throws missingProperty; the other five properties stay null when absent.
    return CabRewardsTransactionsResponse(
        data = data,
        limit = limit,
        message = message,
        responseCode = responseCode,
        skip = skip,
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CabRewardsTransactionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their adapters, so whether they appear as JSON nulls
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("data")
    nullableListOfTransactionDataResponseAdapter.toJson(writer, value_.data)
    writer.name("limit")
    nullableStringAdapter.toJson(writer, value_.limit)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("skip")
    nullableIntAdapter.toJson(writer, value_.skip)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
