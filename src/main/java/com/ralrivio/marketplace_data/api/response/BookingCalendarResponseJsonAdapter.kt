/*
 * Reads and writes BookingCalendarResponse as JSON, delegating status to a BookingStatus adapter
 * and result to a BookingCalendar adapter obtained from the Moshi instance. fromJson reads keys in
 * any order into nullable locals, skips unknown keys, and builds the response after endObject.
 * Both properties are required, so there is no default-mask path and no reflection.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.BookingStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingCalendarResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingCalendarResponse>() {
  /**
   * Index order must match the when branches below: 0 is status and 1 is result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  private val bookingStatusAdapter: JsonAdapter<BookingStatus> =
      moshi.adapter(BookingStatus::class.java, emptySet(), "status")

  private val bookingCalendarAdapter: JsonAdapter<BookingCalendar> =
      moshi.adapter(BookingCalendar::class.java, emptySet(), "result")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BookingCalendarResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): BookingCalendarResponse {
    var status: BookingStatus? = null
    var result: BookingCalendar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here through unexpectedNull, naming both the property
        // and the JSON key, before the rest of the object is read.
        0 -> status = bookingStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> result = bookingCalendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means that key never appeared, which missingProperty
    // reports; status is checked first.
    return BookingCalendarResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookingCalendarResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bookingStatusAdapter.toJson(writer, value.status)
    writer.name("result")
    bookingCalendarAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
