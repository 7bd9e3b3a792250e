/*
 * Converts MonthConfig to and from a JSON object with eight keys: two date styles, a row limit, a
 * start and an end month, the first weekday, a boundary flag and a coroutine Job. Each field goes
 * through a Moshi adapter that is fetched once in the constructor, and where types repeat the
 * adapter is shared. fromJson reads the keys in any order into nullable locals and throws if any
 * key is absent or null. toJson writes all eight keys in a fixed order.
 */
package com.kizitonwose.calendarview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlinx.coroutines.Job

import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

import unnamed.zo8

class MonthConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MonthConfig>() {
  /**
   * Index order here must match the numbered branches in fromJson, from 0 for outDateStyle to 7
   * for job.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("outDateStyle", "inDateStyle", "maxRowCount",
      "startMonth", "endMonth", "firstDayOfWeek", "hasBoundaries", "job")

  private val outDateStyleAdapter: JsonAdapter<OutDateStyle> = moshi.adapter<OutDateStyle>(OutDateStyle::class.java,
      emptySet(), "outDateStyle")

  private val inDateStyleAdapter: JsonAdapter<InDateStyle> = moshi.adapter<InDateStyle>(InDateStyle::class.java,
      emptySet(), "inDateStyle")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "maxRowCount")

  /**
   * Shared by startMonth and endMonth, so both months use one YearMonth encoding.
   */
  private val yearMonthAdapter: JsonAdapter<YearMonth> = moshi.adapter<YearMonth>(YearMonth::class.java, emptySet(),
      "startMonth")

  private val dayOfWeekAdapter: JsonAdapter<DayOfWeek?> = moshi.adapter<DayOfWeek?>(DayOfWeek::class.java, emptySet(),
      "firstDayOfWeek")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "hasBoundaries")

  /**
   * The Moshi instance must be able to supply an adapter for Job, because this lookup happens
   * while this adapter is being constructed.
   */
  private val jobAdapter: JsonAdapter<Job> = moshi.adapter<Job>(Job::class.java, emptySet(), "job")

  override fun fromJson(reader: JsonReader): MonthConfig {
    var outDateStyle: OutDateStyle? = null
    var inDateStyle: InDateStyle? = null
    var maxRowCount: Int? = null
    var startMonth: YearMonth? = null
    var endMonth: YearMonth? = null
    var firstDayOfWeek: DayOfWeek? = null
    var hasBoundaries: Boolean? = null
    var job: Job? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName maps the current key to its index in options, or to -1 when no option matches.
      when (reader.selectName(options)) {
        0 -> outDateStyle = outDateStyleAdapter.fromJson(reader) ?: throw zo8.w("outDateStyle",
            "outDateStyle", reader)
        1 -> inDateStyle = inDateStyleAdapter.fromJson(reader) ?: throw zo8.w("inDateStyle",
            "inDateStyle", reader)
        2 -> maxRowCount = intAdapter.fromJson(reader) ?: throw zo8.w("maxRowCount", "maxRowCount", reader)
        3 -> startMonth = yearMonthAdapter.fromJson(reader) ?: throw zo8.w("startMonth", "startMonth",
            reader)
        4 -> endMonth = yearMonthAdapter.fromJson(reader) ?: throw zo8.w("endMonth", "endMonth", reader)
        5 -> firstDayOfWeek = dayOfWeekAdapter.fromJson(reader) ?: throw zo8.w("firstDayOfWeek",
            "firstDayOfWeek", reader)
        6 -> hasBoundaries = booleanAdapter.fromJson(reader) ?: throw zo8.w("hasBoundaries",
            "hasBoundaries", reader)
        // For every key, a repeated entry overwrites the earlier one, and an explicit null throws
        // instead of being kept.
        7 -> job = jobAdapter.fromJson(reader) ?: throw zo8.w("job", "job", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reference to the companion object; its value is not used.
    val companion = MonthConfig
    // The arguments are positional, so they must follow the order of MonthConfig's constructor
    // parameters; missing keys are checked in this order, outDateStyle first.
    return MonthConfig(
        outDateStyle ?: throw zo8.o("outDateStyle", "outDateStyle", reader),
        inDateStyle ?: throw zo8.o("inDateStyle", "inDateStyle", reader),
        maxRowCount ?: throw zo8.o("maxRowCount", "maxRowCount", reader),
        startMonth ?: throw zo8.o("startMonth", "startMonth", reader),
        endMonth ?: throw zo8.o("endMonth", "endMonth", reader),
        firstDayOfWeek ?: throw zo8.o("firstDayOfWeek", "firstDayOfWeek", reader),
        hasBoundaries ?: throw zo8.o("hasBoundaries", "hasBoundaries", reader),
        job ?: throw zo8.o("job", "job", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MonthConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outDateStyle")
    outDateStyleAdapter.toJson(writer, value_.outDateStyle)
    writer.name("inDateStyle")
    inDateStyleAdapter.toJson(writer, value_.inDateStyle)
    writer.name("maxRowCount")
    intAdapter.toJson(writer, value_.maxRowCount)
    writer.name("startMonth")
    yearMonthAdapter.toJson(writer, value_.startMonth)
    writer.name("endMonth")
    yearMonthAdapter.toJson(writer, value_.endMonth)
    writer.name("firstDayOfWeek")
    dayOfWeekAdapter.toJson(writer, value_.firstDayOfWeek)
    writer.name("hasBoundaries")
    booleanAdapter.toJson(writer, value_.hasBoundaries)
    writer.name("job")
    jobAdapter.toJson(writer, value_.job)
    writer.endObject()
  }

  /**
   * 33 = 21 for the prefix + 11 for MonthConfig + 1 for the closing bracket.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MonthConfig").append(')') }
}
