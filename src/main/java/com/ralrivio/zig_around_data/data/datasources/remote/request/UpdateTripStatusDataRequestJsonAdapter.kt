/*
 * Converts JSON objects with "BookingId" and "Status" string members into
 * UpdateTripStatusDataRequest and back. fromJson walks the object once, matches each name against
 * the options table and reads both values through the one shared String adapter. toJson writes the
 * two members in a fixed order. Both members are required and must be non-null.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateTripStatusDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTripStatusDataRequest>() {
  /**
   * selectName below returns 0 for "BookingId" and 1 for "Status". Names must match exactly, so
   * "bookingid" falls to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BookingId", "Status")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "bookingId")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdateTripStatusDataRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): UpdateTripStatusDataRequest {
    var bookingId: String? = null
    var tripStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins. A JSON null
      // throws at once instead of reaching the missing-property check.
      when (reader.selectName(options)) {
        0 -> {
          bookingId = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("bookingId", "BookingId", reader)
        }
        1 -> {
          tripStatus = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("tripStatus", "Status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here means its name never appeared in the object.
    return UpdateTripStatusDataRequest(
        bookingId = bookingId ?: throw Util.missingProperty("bookingId", "BookingId", reader),
        tripStatus = tripStatus ?: throw Util.missingProperty("tripStatus", "Status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateTripStatusDataRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out as "BookingId" and then "Status", whatever order they were read in.
    writer.beginObject()
    writer.name("BookingId")
    stringAdapter.toJson(writer, value_.bookingId)
    writer.name("Status")
    stringAdapter.toJson(writer, value_.tripStatus)
    writer.endObject()
  }
}
