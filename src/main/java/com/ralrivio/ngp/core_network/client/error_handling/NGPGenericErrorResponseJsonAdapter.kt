/*
 * Reads and writes NGPGenericErrorResponse JSON with Moshi. fromJson reads the four string fields
 * as nullable and parses the nested "error" object with the NGPErrorResponse adapter, skipping
 * unknown keys. Only error is required: a JSON null throws unexpectedNull, and an absent key
 * throws missingProperty after the object closes. No field has a default, so the constructor is
 * called directly, with no bitmask.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NGPGenericErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NGPGenericErrorResponse>() {
  /**
   * The indices 0 to 4 must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("traceId", "path", "responseCode",
      "message", "error")

  /**
   * One nullable adapter is reused for traceId, path, responseCode and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "traceId")

  /**
   * A nested object that lacks code or message makes the whole parse fail.
   */
  private val errorAdapter: JsonAdapter<NGPErrorResponse> =
      moshi.adapter(NGPErrorResponse::class.java, emptySet(), "error")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NGPGenericErrorResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NGPGenericErrorResponse {
    var traceId: String? = null
    var path: String? = null
    var responseCode: String? = null
    var message: String? = null
    var error: NGPErrorResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null and an absent key both leave the field null.
          traceId = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          path = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          responseCode = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          message = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          error = this.errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays under an
          // unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NGPGenericErrorResponse(
      traceId = traceId,
      path = path,
      responseCode = responseCode,
      message = message,
      error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: NGPGenericErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("traceId")
    this.nullableStringAdapter.toJson(writer, value_.traceId)
    writer.name("path")
    this.nullableStringAdapter.toJson(writer, value_.path)
    writer.name("responseCode")
    this.nullableStringAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("error")
    this.errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
