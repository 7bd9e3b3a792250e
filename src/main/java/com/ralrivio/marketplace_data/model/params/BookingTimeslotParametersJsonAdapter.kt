/*
 * Converts BookingTimeslotParameters to and from a JSON object with keys restaurantId and date.
 * Reading scans the object once, matching names through an options table into nullable locals, so
 * key order does not matter and unknown keys are skipped. Writing always emits restaurantId, then
 * date.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingTimeslotParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingTimeslotParameters>() {
  /**
   * Index 0 is restaurantId and 1 is date; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restaurantId", "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "restaurantId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date")

  override fun toString(): String = "GeneratedJsonAdapter(${"BookingTimeslotParameters"})"

  override fun fromJson(reader: JsonReader): BookingTimeslotParameters {
    var restaurantId: String? = null
    var date: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
        1 ->
          date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next hasNext and selectName
          // see the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject succeeds; a repeated key keeps its last value and a
    // missing one throws.
    return BookingTimeslotParameters(
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingTimeslotParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurantId")
    stringAdapter.toJson(writer, value_.restaurantId)
    writer.name("date")
    longAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
