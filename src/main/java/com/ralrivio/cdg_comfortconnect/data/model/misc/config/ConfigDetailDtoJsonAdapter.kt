/*
 * Converts ConfigDetailDto to and from a JSON object whose two keys each hold a nested object.
 * Parsing each nested value is delegated to an adapter Moshi supplies for that type. fromJson
 * collects both results in nullable locals while scanning keys in any order and constructs the DTO
 * once the object closes. toJson writes AdvanceBookingDays first and LastMinBookingTime second,
 * each through its own nested adapter.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class ConfigDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigDetailDto>() {
  /**
   * Option positions 0 and 1 line up with the when branches in fromJson; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AdvanceBookingDays",
      "LastMinBookingTime")

  /**
   * The nested adapters are looked up once, when this adapter is built, and then reused on every
   * call.
   */
  private val advanceBookingDaysAdapter: JsonAdapter<AdvanceBookingDays> =
      moshi.adapter(AdvanceBookingDays::class.java, emptySet(), "advanceBookingDays")

  private val lastMinBookingTimeAdapter: JsonAdapter<LastMinBookingTime> =
      moshi.adapter(LastMinBookingTime::class.java, emptySet(), "lastMinBookingTime")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConfigDetailDto").append(')') }

  public override
      fun fromJson(reader: JsonReader): ConfigDetailDto {
    var advanceBookingDays: AdvanceBookingDays? = null
    var lastMinBookingTime: LastMinBookingTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A nested value of JSON null throws at once. A nested object that is malformed fails
        // inside the delegated adapter before it can be assigned. A duplicated key keeps the later
        // object.
        0 -> advanceBookingDays = advanceBookingDaysAdapter.fromJson(reader) ?: throw
            unexpectedNull("advanceBookingDays", "AdvanceBookingDays", reader)
        1 -> lastMinBookingTime = lastMinBookingTimeAdapter.fromJson(reader) ?: throw
            unexpectedNull("lastMinBookingTime", "LastMinBookingTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking either key throws here, for example
    // {"AdvanceBookingDays":{"Unit":"d","Value":"1"}} fails on LastMinBookingTime.
    return ConfigDetailDto(
        advanceBookingDays = advanceBookingDays ?: throw missingProperty("advanceBookingDays",
            "AdvanceBookingDays", reader),
        lastMinBookingTime = lastMinBookingTime ?: throw missingProperty("lastMinBookingTime",
            "LastMinBookingTime", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: ConfigDetailDto?) {
    // Writing null is refused; nullable values need a null-safe wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed regardless of the order in which the keys were read.
    writer.beginObject()
    writer.name("AdvanceBookingDays")
    advanceBookingDaysAdapter.toJson(writer, value_.advanceBookingDays)
    writer.name("LastMinBookingTime")
    lastMinBookingTimeAdapter.toJson(writer, value_.lastMinBookingTime)
    writer.endObject()
  }
}
