/*
 * Converts a ClusterAdBooking to and from a JSON object with the keys AdyenResponse, BookingInfo
 * and OtherDetails. Reading matches each key against a fixed option list, passes its value to the
 * adapter for that nested type, and skips any unknown key along with its value. Once the object
 * closes, each of the three fields must have been seen with a non-null value, or an exception is
 * thrown. Writing emits the same three keys in a fixed order through the same nested adapters.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdBookingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClusterAdBooking>() {
  /**
   * The order of these keys fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AdyenResponse",
      "BookingInfo", "OtherDetails")

  private val adyenResponseAdapter: JsonAdapter<AdyenResponse> =
      moshi.adapter(AdyenResponse::class.java, emptySet(), "adyenResponse")

  private val bookingInfoAdapter: JsonAdapter<BookingInfo> =
      moshi.adapter(BookingInfo::class.java, emptySet(), "bookingInfo")

  private val otherDetailsAdapter: JsonAdapter<OtherDetails> =
      moshi.adapter(OtherDetails::class.java, emptySet(), "otherDetails")

  override fun fromJson(reader: JsonReader): ClusterAdBooking {
    reader.beginObject()
    var adyenResponse: AdyenResponse? = null
    var bookingInfo: BookingInfo? = null
    var otherDetails: OtherDetails? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is JSON null fails here at once, before the missing-property check
        // after the loop.
        0 -> adyenResponse = adyenResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adyenResponse", "AdyenResponse", reader)
        1 -> bookingInfo = bookingInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookingInfo", "BookingInfo", reader)
        2 -> otherDetails = otherDetailsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("otherDetails", "OtherDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClusterAdBooking(
        adyenResponse = adyenResponse ?: throw Util.missingProperty("adyenResponse",
            "AdyenResponse", reader),
        bookingInfo = bookingInfo ?: throw Util.missingProperty("bookingInfo", "BookingInfo",
            reader),
        otherDetails = otherDetails ?: throw Util.missingProperty("otherDetails", "OtherDetails",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdBooking?) {
    // Null is rejected because this adapter has no null handling of its own, and nullSafe adds it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AdyenResponse")
    adyenResponseAdapter.toJson(writer, value_.adyenResponse)
    writer.name("BookingInfo")
    bookingInfoAdapter.toJson(writer, value_.bookingInfo)
    writer.name("OtherDetails")
    otherDetailsAdapter.toJson(writer, value_.otherDetails)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ClusterAdBooking").append(')')
  }
}
