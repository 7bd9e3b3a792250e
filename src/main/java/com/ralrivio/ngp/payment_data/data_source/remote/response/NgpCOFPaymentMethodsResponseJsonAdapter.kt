/*
 * Converts between JSON objects and NgpCOFPaymentMethodsResponse using Moshi, over the keys
 * "message", "responseCode" and "data". fromJson reads each name once and matches it by index
 * against the options table. It collects values into locals and builds the response only after the
 * object closes, so a missing message or responseCode throws instead of giving a partial object.
 * toJson writes all three keys in a fixed order. The field adapters are resolved once from the
 * constructor's Moshi instance.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.JsonObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpCOFPaymentMethodsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpCOFPaymentMethodsResponse>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NgpCOFPaymentMethodsResponse").append(')')
  }


  /**
   * Names map to indices 0, 1 and 2 returned by selectName, so any reordering here must be
   * mirrored in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "responseCode",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Int::class.java is the primitive int class, unlike the javaObjectType used for responseCode in
   * the tokenization adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "responseCode")

  private val nullableJsonObjectAdapter: JsonAdapter<JsonObject?> =
      moshi.adapter(JsonObject::class.java, emptySet(), "data")

  /**
   * Locals start null so a key never seen can be told apart after the loop; a repeated key
   * overwrites its earlier value, so the last one wins.
   */
  public override fun fromJson(reader: JsonReader): NgpCOFPaymentMethodsResponse {
    var message: String? = null
    var responseCode: Int? = null
    var data: JsonObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null is rejected here with unexpectedNull, separate from the
        // missingProperty error raised after the loop when the key never appears.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
            "responseCode", reader)
        // Absent or null data both leave data as null, and neither case is an error.
        2 -> data = nullableJsonObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, so both name and value are skipped,
          // nested content included, to keep the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"responseCode":0} parses without error through the loop, then throws
    // missingProperty for message here.
    return NgpCOFPaymentMethodsResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode",
            reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NgpCOFPaymentMethodsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    intAdapter.toJson(writer, value_.responseCode)
    writer.name("data")
    nullableJsonObjectAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
