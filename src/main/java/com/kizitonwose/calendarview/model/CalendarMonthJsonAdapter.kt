/*
 * Converts CalendarMonth to and from a JSON object with four keys, using Moshi adapters for
 * YearMonth, for a nested list of CalendarDay rows and for Int. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the month only after all four have been read with
 * non-null values. toJson always writes the keys in one fixed order.
 */
package com.kizitonwose.calendarview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import org.threeten.bp.YearMonth

import unnamed.zo8

class CalendarMonthJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarMonth>() {
  /**
   * Each position here is the index that selectName returns and that the when branches in fromJson
   * match, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("yearMonth", "weekDays", "indexInSameMonth",
      "numberOfSameMonth")

  private val yearMonthAdapter: JsonAdapter<YearMonth> = moshi.adapter<YearMonth>(YearMonth::class.java, emptySet(),
      "yearMonth")

  /**
   * The element type is built by hand because List<List<CalendarDay>> is erased at runtime; Moshi
   * then resolves each CalendarDay through whatever adapter it has for that type.
   */
  private val listOfListOfCalendarDayAdapter: JsonAdapter<List<List<CalendarDay>>> =
      moshi.adapter<List<List<CalendarDay>>>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, CalendarDay::class.java)), emptySet(), "weekDays")

  /**
   * One Int adapter serves both indexInSameMonth and numberOfSameMonth.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "indexInSameMonth")

  override fun fromJson(reader: JsonReader): CalendarMonth {
    var yearMonth: YearMonth? = null
    var weekDays: List<List<CalendarDay>>? = null
    var indexInSameMonth: Int? = null
    var numberOfSameMonth: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> yearMonth = yearMonthAdapter.fromJson(reader) ?: throw zo8.w("yearMonth", "yearMonth",
            reader)
        1 -> weekDays = listOfListOfCalendarDayAdapter.fromJson(reader) ?: throw zo8.w("weekDays",
            "weekDays", reader)
        2 -> indexInSameMonth = intAdapter.fromJson(reader) ?: throw zo8.w("indexInSameMonth",
            "indexInSameMonth", reader)
        3 -> numberOfSameMonth = intAdapter.fromJson(reader) ?: throw zo8.w("numberOfSameMonth",
            "numberOfSameMonth", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input, for example numberOfSameMonth, leaves its local null and
    // throws here instead of defaulting to 0.
    return CalendarMonth(
        yearMonth = yearMonth ?: throw zo8.o("yearMonth", "yearMonth", reader),
        weekDays = weekDays ?: throw zo8.o("weekDays", "weekDays", reader),
        indexInSameMonth = indexInSameMonth ?: throw zo8.o("indexInSameMonth",
            "indexInSameMonth", reader),
        numberOfSameMonth = numberOfSameMonth ?: throw zo8.o("numberOfSameMonth",
            "numberOfSameMonth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarMonth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("yearMonth")
    yearMonthAdapter.toJson(writer, value_.yearMonth)
    writer.name("weekDays")
    listOfListOfCalendarDayAdapter.toJson(writer, value_.weekDays)
    writer.name("indexInSameMonth")
    intAdapter.toJson(writer, value_.indexInSameMonth)
    writer.name("numberOfSameMonth")
    intAdapter.toJson(writer, value_.numberOfSameMonth)
    writer.endObject()
  }

  /**
   * 35 = 21 for the prefix + 13 for CalendarMonth + 1 for the closing bracket.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CalendarMonth").append(')') }
}
