/*
 * Converts PickUpLocation to and from a JSON object, choosing one sub-adapter per field type from
 * Moshi: a non-null String, the Location adapter, and nullable and non-null Int adapters. Reading
 * collects values into nullable locals in any key order, then checks at the end that Datetime,
 * Location and NoOfPax were seen. Writing emits all five keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PickUpLocationJsonAdapter(moshi: Moshi) : JsonAdapter<PickUpLocation>() {
  /**
   * The order here fixes the when branches, from 0 for Datetime through 4 for NoOfBikes.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Datetime", "Location", "NoOfLuggage", "NoOfPax", "NoOfBikes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "datetime")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter<Location>(Location::class.java,
      emptySet(), "location")

  /**
   * Shared by NoOfLuggage and NoOfBikes; the boxed type lets a JSON null come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "noOfLuggage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "noOfPax")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PickUpLocation").append(')') }

  public override fun fromJson(reader: JsonReader): PickUpLocation {
    var datetime: String? = null
    var location: Location? = null
    var noOfLuggage: Int? = null
    // Locals are nullable even for required fields, so an absent key can be detected after the
    // loop.
    var noOfPax: Int? = null
    var noOfBikes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> datetime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime",
            "Datetime", reader)
        1 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "Location", reader)
        2 -> noOfLuggage = nullableIntAdapter.fromJson(reader)
        // An explicit null for NoOfPax fails at once with unexpectedNull, unlike NoOfLuggage,
        // which accepts null.
        3 -> noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfPax", "NoOfPax",
            reader)
        4 -> noOfBikes = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only Datetime and Location set fails on noOfPax with
    // missingProperty. The checks run in argument order, so the first missing required field is
    // the one reported.
    return PickUpLocation(
        datetime = datetime ?: throw Util.missingProperty("datetime", "Datetime", reader),
        location = location ?: throw Util.missingProperty("location", "Location", reader),
        noOfLuggage = noOfLuggage,
        noOfPax = noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
        noOfBikes = noOfBikes
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PickUpLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Datetime")
    stringAdapter.toJson(writer, value_.datetime)
    writer.name("Location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("NoOfLuggage")
    nullableIntAdapter.toJson(writer, value_.noOfLuggage)
    writer.name("NoOfPax")
    intAdapter.toJson(writer, value_.noOfPax)
    writer.name("NoOfBikes")
    nullableIntAdapter.toJson(writer, value_.noOfBikes)
    writer.endObject()
  }
}
