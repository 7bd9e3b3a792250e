/*
 * Converts BookingResponse to and from a JSON object keyed status and result, and hands each value
 * to an adapter taken from the given Moshi. Reading accepts the keys in any order and builds the
 * object only after the closing brace; writing always emits status, then result.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingResponse>() {
  /**
   * The order here sets what selectName returns: 0 for status, 1 for result, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "result")

  private val bookingStatusAdapter: JsonAdapter<BookingStatus> =
      moshi.adapter(BookingStatus::class.java, emptySet(), "status")

  private val bookingResultAdapter: JsonAdapter<BookingResult> =
      moshi.adapter(BookingResult::class.java, emptySet(), "result")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BookingResponse {
    var status: BookingStatus? = null
    var result: BookingResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null under a known key fails at once instead of reaching the
        // missing-field check.
        0 -> status = bookingStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        1 -> result = bookingResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // An unknown key is dropped together with its whole value, nested or not, so extra
          // fields don't break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value, and a key never seen throws here.
    return BookingResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: BookingResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bookingStatusAdapter.toJson(writer, response.status)
    writer.name("result")
    bookingResultAdapter.toJson(writer, response.result)
    writer.endObject()
  }
}
