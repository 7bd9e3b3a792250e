/*
 * Converts BookingCalendarParameters to and from a JSON object. Reading makes one pass over the
 * object, matching each name against a fixed options table and storing values in nullable locals.
 * Keys may therefore arrive in any order, unknown ones are skipped, and the object is built only
 * after the loop ends. Writing emits restaurantId, startDate and endDate in that fixed order
 * through the same two delegate adapters.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingCalendarParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingCalendarParameters>() {
  /**
   * selectName returns an index into this list, so the branches 0, 1 and 2 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restaurantId", "startDate",
      "endDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "restaurantId")

  /**
   * Shared by startDate and endDate; a missing value is rejected below rather than defaulting to
   * 0.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startDate")

  override fun toString(): String = "GeneratedJsonAdapter(${"BookingCalendarParameters"})"

  override fun fromJson(reader: JsonReader): BookingCalendarParameters {
    var restaurantId: String? = null
    var startDate: Long? = null
    var endDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
        1 ->
          startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
        2 ->
          endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and any key never seen throws here naming that
    // property.
    return BookingCalendarParameters(
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingCalendarParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurantId")
    stringAdapter.toJson(writer, value_.restaurantId)
    writer.name("startDate")
    longAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    longAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
