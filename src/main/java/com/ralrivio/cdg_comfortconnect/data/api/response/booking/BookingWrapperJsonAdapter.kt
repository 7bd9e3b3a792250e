/*
 * Converts between the JSON object {"Booking": {...}} and BookingWrapper, and hands the inner
 * object to the ListBooking adapter taken from the Moshi instance. fromJson walks the object's
 * keys, keeps the last "Booking" value it sees and skips every other key. toJson writes that
 * single key back.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.model.booking.list.ListBooking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Booking")

  private val listBookingAdapter: JsonAdapter<ListBooking> =
      moshi.adapter(ListBooking::class.java, emptySet(), "booking")

  override fun toString(): String = "GeneratedJsonAdapter(${"BookingWrapper"})"

  override fun fromJson(reader: JsonReader): BookingWrapper {
    var booking: ListBooking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "Booking" throws here, so a wrapper is never built without a booking.
        0 -> booking = listBookingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("booking", "Booking", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "Booking" key, such as {}, ends here with a missing-property error.
    return BookingWrapper(
        booking = booking ?: throw Util.missingProperty("booking", "Booking", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookingWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Booking")
    listBookingAdapter.toJson(writer, value.booking)
    writer.endObject()
  }
}
