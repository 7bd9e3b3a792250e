/*
 * Converts between MetaResponse and a JSON object keyed StatusCode, IsSuccess, Message,
 * Description and Count, using adapters taken from Moshi in the constructor. fromJson accepts keys
 * in any order, and a repeated key overwrites the earlier value. The object is built only after
 * the closing brace. StatusCode, Message and Description are required and non-null, while
 * IsSuccess and Count may be absent or null.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaResponse>() {
  /**
   * Positions here are the indices selectName returns, so 0 is StatusCode and 4 is Count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StatusCode", "IsSuccess",
      "Message", "Description", "Count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  /**
   * Shared by Message and Description, though it is requested under the first name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

  override fun fromJson(reader: JsonReader): MetaResponse {
    var statusCode: Int? = null
    var isSuccess: Boolean? = null
    var message: String? = null
    var description: String? = null
    var count: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, whereas IsSuccess and Count simply store it.
          statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "StatusCode", reader)
        }
        1 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "Message", reader)
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "Description", reader)
        }
        4 -> count = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its whole value
          // must be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null, so {"StatusCode":200,"Message":"ok"} fails
    // here on Description.
    return MetaResponse(
          statusCode = statusCode ?: throw Util.missingProperty("statusCode", "StatusCode", reader),
          isSuccess = isSuccess,
          message = message ?: throw Util.missingProperty("message", "Message", reader),
          description = description ?: throw Util.missingProperty("description", "Description",
              reader),
          count = count)
  }

  override fun toJson(writer: JsonWriter, value: MetaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StatusCode")
    intAdapter.toJson(writer, value.statusCode)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.name("Message")
    stringAdapter.toJson(writer, value.message)
    writer.name("Description")
    stringAdapter.toJson(writer, value.description)
    writer.name("Count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the result: 21 prefix characters, 12 for MetaResponse and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MetaResponse").append(')') }
}
