/*
 * Converts ShiftDetail values to and from a JSON object whose keys are capitalised forms of the
 * property names. Reading matches each key against a fixed name table, decodes its value with a
 * shared Int or String adapter, and holds it in a local until the object closes; only then is
 * ShiftDetail built, so every one of the eight keys must appear with a non-null value. Writing
 * emits all eight keys in one fixed order. Keys outside the table are skipped, and key order in
 * the input does not matter.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShiftDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShiftDetail>() {
  /**
   * Positions in this table are the numbers the when in fromJson matches on, so 0 is ShiftId and 7
   * is WaitTimePax; reordering or inserting a name means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ShiftId", "ShiftTime",
      "EstimatedDropOffTime", "ConfiguredSeatingCapacity", "ConfiguredBaggageCapacity",
      "AvailableSeatingCapacity", "AvailableBaggageCapacity", "WaitTimePax")

  /**
   * One adapter serves all six Int properties; the name passed is only a label for the lookup, not
   * a limit to shiftId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shiftId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shiftTime")

  override fun fromJson(reader: JsonReader): ShiftDetail {
    reader.beginObject()
    var shiftId: Int? = null
    var shiftTime: String? = null
    var estimatedDropOffTime: String? = null
    var configuredSeatingCapacity: Int? = null
    var configuredBaggageCapacity: Int? = null
    var availableSeatingCapacity: Int? = null
    var availableBaggageCapacity: Int? = null
    var waitTimePax: Int? = null
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier local, so the last value wins.
      when (reader.selectName(options)) {
        0 -> shiftId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shiftId",
            "ShiftId", reader)
        1 -> shiftTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shiftTime",
            "ShiftTime", reader)
        2 -> estimatedDropOffTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)
        3 -> configuredSeatingCapacity = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configuredSeatingCapacity", "ConfiguredSeatingCapacity",
            reader)
        4 -> configuredBaggageCapacity = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configuredBaggageCapacity", "ConfiguredBaggageCapacity",
            reader)
        5 -> availableSeatingCapacity = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableSeatingCapacity", "AvailableSeatingCapacity",
            reader)
        6 -> availableBaggageCapacity = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableBaggageCapacity", "AvailableBaggageCapacity",
            reader)
        7 -> waitTimePax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitTimePax",
            "WaitTimePax", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, hence skipName first; skipValue then
          // discards the value whole, including any nested object or array, so the loop resumes on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after the whole object is read, and the exception names
    // the first missing one in constructor order.
    return ShiftDetail(
        shiftId = shiftId ?: throw Util.missingProperty("shiftId", "ShiftId", reader),
        shiftTime = shiftTime ?: throw Util.missingProperty("shiftTime", "ShiftTime",
            reader),
        estimatedDropOffTime = estimatedDropOffTime ?:
            throw Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
        configuredSeatingCapacity = configuredSeatingCapacity ?:
            throw Util.missingProperty("configuredSeatingCapacity",
                "ConfiguredSeatingCapacity", reader),
        configuredBaggageCapacity = configuredBaggageCapacity ?:
            throw Util.missingProperty("configuredBaggageCapacity",
                "ConfiguredBaggageCapacity", reader),
        availableSeatingCapacity = availableSeatingCapacity ?:
            throw Util.missingProperty("availableSeatingCapacity", "AvailableSeatingCapacity",
                reader),
        availableBaggageCapacity = availableBaggageCapacity ?:
            throw Util.missingProperty("availableBaggageCapacity", "AvailableBaggageCapacity",
                reader),
        waitTimePax = waitTimePax ?: throw Util.missingProperty("waitTimePax",
            "WaitTimePax", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShiftDetail?) {
    // The nullable parameter comes from JsonAdapter; this adapter refuses null outright, and only
    // a nullSafe wrapper turns a null value into JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ShiftId")
    intAdapter.toJson(writer, value_.shiftId)
    writer.name("ShiftTime")
    stringAdapter.toJson(writer, value_.shiftTime)
    writer.name("EstimatedDropOffTime")
    stringAdapter.toJson(writer, value_.estimatedDropOffTime)
    writer.name("ConfiguredSeatingCapacity")
    intAdapter.toJson(writer, value_.configuredSeatingCapacity)
    writer.name("ConfiguredBaggageCapacity")
    intAdapter.toJson(writer, value_.configuredBaggageCapacity)
    writer.name("AvailableSeatingCapacity")
    intAdapter.toJson(writer, value_.availableSeatingCapacity)
    writer.name("AvailableBaggageCapacity")
    intAdapter.toJson(writer, value_.availableBaggageCapacity)
    writer.name("WaitTimePax")
    intAdapter.toJson(writer, value_.waitTimePax)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for ShiftDetail and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ShiftDetail").append(')') }
}
