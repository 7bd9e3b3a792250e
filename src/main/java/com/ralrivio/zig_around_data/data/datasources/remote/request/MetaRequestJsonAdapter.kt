/*
 * Reads and writes MetaRequest as a JSON object whose fields RequestDateTime, TimeZone and Device
 * are all strings handled by one shared String adapter. Parsing loops over keys in any order,
 * skips unknown ones and fills nullable locals. After endObject, each absent field is replaced by
 * a default. Writing emits the three fields in a fixed order and rejects a null value.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

@OptIn(ExperimentalStdlibApi::class)
class MetaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaRequest>() {
  /**
   * Indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RequestDateTime", "TimeZone",
      "Device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestDateTime")

  override fun toString(): String = "GeneratedJsonAdapter(MetaRequest)"

  override fun fromJson(reader: JsonReader): MetaRequest {
    var requestDateTime: String? = null
    var timeZone: String? = null
    var device: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws instead of taking the default, which
        // applies only when the key is missing.
        0 -> requestDateTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestDateTime", "RequestDateTime", reader)
        1 -> timeZone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeZone", "TimeZone", reader)
        2 -> device = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("device", "Device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input with only Device set to X, this yields the text of LocalDateTime.now(),
    // Asia/Singapore and X.
    return MetaRequest(
        requestDateTime = requestDateTime ?: LocalDateTime.now().toString(),
        timeZone = timeZone ?: "Asia/Singapore",
        device = device ?: "Android"
    )
  }

  override fun toJson(writer: JsonWriter, value: MetaRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RequestDateTime")
    stringAdapter.toJson(writer, value.requestDateTime)
    writer.name("TimeZone")
    stringAdapter.toJson(writer, value.timeZone)
    writer.name("Device")
    stringAdapter.toJson(writer, value.device)
    writer.endObject()
  }
}
