/*
 * Converts ZigBizProfileResponse to and from JSON, passing the message string and the nested data
 * object to adapters resolved from Moshi at construction. fromJson reads the keys in any order
 * into locals and skips unknown keys. It then builds the response and requires that data be
 * present and non-null. toJson writes both keys, and message may be written as null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ZigBizProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZigBizProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val zigBizProfileV1DataAdapter: JsonAdapter<ZigBizProfileV1Data> =
      moshi.adapter(ZigBizProfileV1Data::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ZigBizProfileResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ZigBizProfileResponse {
    var message: String? = null
    var data: ZigBizProfileV1Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for data fails here through Util.unexpectedNull, before the
        // missing-key check runs.
        1 -> data = zigBizProfileV1DataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the data key never appeared, data is still null here and construction throws
    // Util.missingProperty, whereas a missing message just stays null.
    return ZigBizProfileResponse(
        message = message,
        data = data ?: throw Util.missingProperty("data_", "data", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ZigBizProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    zigBizProfileV1DataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
