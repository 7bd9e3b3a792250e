/*
 * Converts ResetAccountResponse to and from JSON with Moshi. Only two delegates are fetched, one
 * for String and one for boxed Long, and the four string fields share the first. fromJson collects
 * keys in any order into locals and builds the object once the object ends; toJson writes all five
 * keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ResetAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetAccountResponse>() {
  /**
   * selectName returns the position in this list, so the branches in fromJson must follow this
   * order, from refreshStatus at 0 to tokenType at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refreshStatus", "accessToken",
      "refreshToken", "expiresIn", "tokenType")

  /**
   * Shared by accessToken, refreshToken and tokenType as well, even though it is labelled with
   * refreshStatus.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "refreshStatus")

  /**
   * A boxed Long is used so a JSON null for expiresIn yields null, not 0.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ResetAccountResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ResetAccountResponse {
    reader.beginObject()
    var _refreshStatus: String? = null
    var _accessToken: String? = null
    var _refreshToken: String? = null
    var _expiresIn: Long? = null
    var _tokenType: String? = null
    // A missing key leaves its field null and a duplicated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _refreshStatus = nullableStringAdapter.fromJson(reader)
        1 -> _accessToken = nullableStringAdapter.fromJson(reader)
        2 -> _refreshToken = nullableStringAdapter.fromJson(reader)
        3 -> _expiresIn = nullableLongAdapter.fromJson(reader)
        4 -> _tokenType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps an unknown key from breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetAccountResponse(
        refreshStatus = _refreshStatus,
        accessToken = _accessToken,
        refreshToken = _refreshToken,
        expiresIn = _expiresIn,
        tokenType = _tokenType
    )
  }

  /**
   * A null value throws, because this adapter handles only non-null values.
   */
  public override fun toJson(writer: JsonWriter, value_: ResetAccountResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshStatus")
    nullableStringAdapter.toJson(writer, value_.refreshStatus)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("expiresIn")
    nullableLongAdapter.toJson(writer, value_.expiresIn)
    writer.name("tokenType")
    nullableStringAdapter.toJson(writer, value_.tokenType)
    writer.endObject()
  }
}
