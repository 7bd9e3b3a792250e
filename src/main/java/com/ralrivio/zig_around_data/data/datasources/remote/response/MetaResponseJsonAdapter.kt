/*
 * Reads and writes the MetaResponse status object field by field. Each known key is resolved to an
 * index and decoded by a type-specific adapter. Nullable and required fields use separate
 * adapters. Required fields throw on an explicit null as soon as it is read, and on absence once
 * the object ends. Optional fields stay null when absent.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaResponse>() {
  /**
   * Branch numbers below follow this order: StatusCode 0, IsSuccess 1, Message 2, Description 3,
   * Count 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StatusCode", "IsSuccess",
      "Message", "Description", "Count")

  /**
   * The primitive int type selects an adapter for non-null integers; the unexpectedNull check
   * below covers the case where it yields null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "statusCode")

  /**
   * The boxed Boolean type lets an explicit JSON null pass through as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  /**
   * This one String adapter serves both Message and Description, because both are required
   * strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  override fun fromJson(reader: JsonReader): MetaResponse {
    var statusCode: Int? = null
    var isSuccess: Boolean? = null
    var message: String? = null
    var description: String? = null
    var count: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "StatusCode", reader)
        1 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "Message", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "Description", reader)
        // Count uses the boxed Int adapter, so {"Count": null} and a missing Count both give null.
        4 -> count = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"StatusCode":200,"Message":"ok"} fails here on Description, even though
    // StatusCode and Message were read.
    return MetaResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "StatusCode",
            reader),
        isSuccess = isSuccess,
        message = message ?: throw Util.missingProperty("message", "Message", reader),
        description = description ?: throw Util.missingProperty("description", "Description",
            reader),
        count = count
    )
  }

  /**
   * Every field is written in the fixed order of the name table, including the nullable IsSuccess
   * and Count.
   */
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
   * The prefix gives 21 characters, "MetaResponse" gives 12 and ')' gives 1, for 34.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("MetaResponse").append(')')
  }
}
