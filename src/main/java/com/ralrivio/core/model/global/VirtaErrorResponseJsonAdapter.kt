/*
 * Converts VirtaErrorResponse to and from JSON. Reading accepts the keys code, error and message
 * in any order, storing them in locals and skipping any other key. The class declares no default
 * values, so an absent key and a JSON null both leave the property null. No mask or cached
 * constructor is needed. Writing puts the three keys back in a fixed order.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtaErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VirtaErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "message")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val nullableErrorsAdapter: JsonAdapter<Errors?> =
      moshi.adapter(Errors::class.java, emptySet(), "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VirtaErrorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): VirtaErrorResponse {
    var code: Int? = null
    var errors: Errors? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch just reassigns its local.
      when (reader.selectName(options)) {
        0 -> {
            // code
            code = nullableIntAdapter.fromJson(reader)
          }
        1 -> {
            // error
            errors = nullableErrorsAdapter.fromJson(reader)
          }
        2 -> {
            // message
            message = nullableStringAdapter.fromJson(reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtaErrorResponse(
        code = code,
        errors = errors,
        message = message,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VirtaErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)

    // The JSON key is error, not the property name errors, matching the @Json name on the class.
    writer.name("error")
    nullableErrorsAdapter.toJson(writer, value_.errors)

    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)

    writer.endObject()
  }
}
