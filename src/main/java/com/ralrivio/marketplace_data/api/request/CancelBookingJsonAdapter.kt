/*
 * Converts CancelBooking to and from a JSON object with restaurant_id and reservation_id keys.
 * fromJson reads keys in any order, skips unknown ones, and then requires both ids: a JSON null
 * for either throws at once, and a missing key throws after the object ends. toJson writes both
 * keys in fixed order and rejects a null value.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelBookingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelBooking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restaurant_id",
      "reservation_id")

  /**
   * A single non-null String adapter serves both ids.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "restaurantId")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CancelBooking").append(')') }

  public override fun fromJson(reader: JsonReader): CancelBooking {
    var restaurantId: String? = null
    var reservationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The null check happens here, so {"restaurant_id": null} fails with an unexpected-null
        // error rather than a missing-property one.
        0 -> restaurantId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("restaurantId", "restaurant_id", reader)
        1 -> reservationId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reservationId", "reservation_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Ids still null here were never seen in the object.
    return CancelBooking(
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id",
        reader),
        reservationId = reservationId ?: throw Util.missingProperty("reservationId",
        "reservation_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CancelBooking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurant_id")
    stringAdapter.toJson(writer, value_.restaurantId)
    writer.name("reservation_id")
    stringAdapter.toJson(writer, value_.reservationId)
    writer.endObject()
  }
}
