/*
 * Converts CancelBookingParameters to and from a JSON object holding two string ids. One string
 * adapter reads and writes both restaurantId and reservationId. Reading accepts keys in any order,
 * skips unknown ones and checks for absent keys only after the object closes.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelBookingParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelBookingParameters>() {
  /**
   * This order fixes the selectName results 0 and 1 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restaurantId",
      "reservationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "restaurantId")

  override fun toString(): String = "GeneratedJsonAdapter(${"CancelBookingParameters"})"

  override fun fromJson(reader: JsonReader): CancelBookingParameters {
    var restaurantId: String? = null
    var reservationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either id fails at once via unexpectedNull, separately from the
        // missing-key check below.
        0 ->
          restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
        1 ->
          reservationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationId", "reservationId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CancelBookingParameters(
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId", reader),
        reservationId = reservationId ?: throw Util.missingProperty("reservationId", "reservationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CancelBookingParameters?) {
    if (value_ == null) {
      // Null input is refused here; callers with nullable values need the nullSafe wrapper named
      // in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurantId")
    stringAdapter.toJson(writer, value_.restaurantId)
    writer.name("reservationId")
    stringAdapter.toJson(writer, value_.reservationId)
    writer.endObject()
  }
}
