/*
 * Reads and writes VerifyPinErrorResponse as JSON by matching object keys against a
 * JsonReader.Options table and delegating each value to a nested adapter. fromJson keeps the three
 * fields in locals, skips unknown keys, and builds the result only after endObject. toJson writes
 * the same three keys in a fixed order.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyPinErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPinErrorResponse>() {
  /**
   * Positions 0 to 2 in this list are the branch numbers used in fromJson, so reordering the names
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseCode")

  private val errorAdapter: JsonAdapter<VerifyPinErrorResponse.Error> =
      moshi.adapter(VerifyPinErrorResponse.Error::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): VerifyPinErrorResponse {
    var responseCode: String? = null
    var message: String? = null
    var error: VerifyPinErrorResponse.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for error throws here, while an absent error key is caught after
        // the loop by missingProperty.
        2 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyPinErrorResponse(
        responseCode = responseCode,
        message = message,
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPinErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    // Null strings go through the nullable adapter, so whether the key appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VerifyPinErrorResponse").append(')') }
}
