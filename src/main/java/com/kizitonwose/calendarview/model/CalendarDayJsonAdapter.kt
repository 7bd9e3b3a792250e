/*
 * Converts CalendarDay to and from a JSON object with the keys date and owner, passing each field
 * to an adapter looked up from the given Moshi. Reading collects the fields in any order into
 * nullable locals, and the CalendarDay is built only after the object closes, so both keys must be
 * present and non-null.
 */
package com.kizitonwose.calendarview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.LocalDate

import unnamed.zo8

class CalendarDayJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarDay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "owner")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(),
      "date")

  private val dayOwnerAdapter: JsonAdapter<DayOwner> = moshi.adapter<DayOwner>(DayOwner::class.java, emptySet(),
      "owner")

  override fun fromJson(reader: JsonReader): CalendarDay {
    var date: LocalDate? = null
    var owner: DayOwner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null is rejected by
        // throwing rather than being stored.
        0 -> date = localDateAdapter.fromJson(reader) ?: throw zo8.w("date", "date", reader)
        1 -> owner = dayOwnerAdapter.fromJson(reader) ?: throw zo8.w("owner", "owner", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never set, as in an empty object {}, throws here, with date checked first.
    return CalendarDay(
        date = date ?: throw zo8.o("date", "date", reader),
        owner = owner ?: throw zo8.o("owner", "owner", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("owner")
    dayOwnerAdapter.toJson(writer, value_.owner)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length: 21 for the prefix, 11 for CalendarDay and 1 for the closing
   * bracket.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CalendarDay").append(')') }
}
