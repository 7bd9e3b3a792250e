/*
 * Reads and writes AvailabilityItem with Moshi. fromJson records which of the three keys it saw by
 * clearing bits in mask0. It builds the item with the plain constructor if all three arrived, or
 * else with the defaults constructor, whose reflective lookup is cached in constructorRef. toJson
 * always writes all three strings.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class AvailabilityItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilityItem>() {
  /**
   * Volatile so a constructor found on one thread is seen on others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AvailabilityItem>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeek",
      "startTime", "endTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayOfWeek")

  public override fun fromJson(reader: JsonReader): AvailabilityItem {
    var dayOfWeek: String? = null
    var startTime: String? = null
    var endTime: String? = null
    // Starts with all bits set; bits 0, 1 and 2 mark dayOfWeek, startTime and endTime as still
    // missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // A present key with a null value throws instead of falling back to the default.
        dayOfWeek = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dayOfWeek", "dayOfWeek", reader)

        mask0 = mask0 and 1.inv()
      }
      1 -> {
        startTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startTime", "startTime", reader)

        mask0 = mask0 and 2.inv()
      }
      2 -> {
        endTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("endTime", "endTime", reader)

        mask0 = mask0 and 4.inv()
      }
      }
    }
    reader.endObject()
    // All three seen clears the low three bits: -1 becomes ...11111000, which is -8.
    return if (mask0 == -8) {
      AvailabilityItem(
      dayOfWeek = dayOfWeek!!,
      startTime = startTime!!,
      endTime = endTime!!
      )
    } else {
      // Example: only dayOfWeek given leaves mask0 at -2, so the constructor fills startTime and
      // endTime with their defaults; the trailing null is the marker argument.
      val localConstructorRef = constructorRef
          ?: AvailabilityItem::class.java.getDeclaredConstructor(String::class.java,
         String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructorRef.newInstance(
      dayOfWeek,
      startTime,
      endTime,
      mask0,
      null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AvailabilityItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayOfWeek")
    stringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AvailabilityItem").append(')') }
}
