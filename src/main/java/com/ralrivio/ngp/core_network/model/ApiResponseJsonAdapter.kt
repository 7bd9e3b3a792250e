/*
 * Reads and writes ApiResponse JSON objects for one concrete payload type, delegating each field
 * to an adapter obtained from Moshi at construction. The payload adapter comes from the single
 * entry in types, and the other two handle a boxed Int and a String. Keys may appear in any order,
 * and a missing key leaves its field null.
 */
package com.ralrivio.ngp.core_network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ApiResponse<T>>() {
  init {
    // ApiResponse has one type parameter, so anything other than exactly one type argument fails
    // at construction.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Indexes 0, 1 and 2 must match the branches in fromJson, so the order here and there has to
   * agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "responseCode", "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0],
      emptySet(), "data") as JsonAdapter<T>

  /**
   * javaObjectType requests the boxed Integer adapter, which can hold a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "responseCode") as JsonAdapter<Int>

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "message") as JsonAdapter<String>

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var data: T? = null
    var responseCode: Int? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        1 -> responseCode = nullableIntAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponse<T>(
        data = data,
        responseCode = responseCode,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
    if (value == null) {
      // Null values must go through a nullSafe wrapper. Otherwise this adapter always names all
      // three keys.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }
}
