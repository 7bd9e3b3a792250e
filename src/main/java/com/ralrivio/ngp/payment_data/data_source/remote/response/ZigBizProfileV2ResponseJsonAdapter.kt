/*
 * Converts between JSON objects and ZigBizProfileV2Response. It reads the "data" member through
 * the ZigBizProfileV2Data adapter that Moshi supplies in the constructor. Both keys are optional
 * and unknown keys are skipped, so a well-formed object always yields a result, with null for
 * anything absent.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZigBizProfileV2ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZigBizProfileV2Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableZigBizProfileV2DataAdapter: JsonAdapter<ZigBizProfileV2Data?> =
      moshi.adapter(ZigBizProfileV2Data::class.java, emptySet(), "data")

  /**
   * 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ZigBizProfileV2Response").append(')') }

  override fun fromJson(reader: JsonReader): ZigBizProfileV2Response {
    var message: String? = null
    var data: ZigBizProfileV2Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is message and 1 is data; -1 leaves an unmatched name unread, so the name is
      // skipped before its value.
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> data = nullableZigBizProfileV2DataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys remain null: for example, {"message":"ok"} yields message "ok" and data null.
    return ZigBizProfileV2Response(
        message = message,
        data = data
    )
  }

  /**
   * A null response is rejected; otherwise "message" and then "data" are handed to the writer,
   * including any null values.
   */
  override fun toJson(writer: JsonWriter, value_: ZigBizProfileV2Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableZigBizProfileV2DataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
