/*
 * Converts a PickUpInfo to and from a JSON object with capitalised keys. fromJson stores each
 * field in a local nullable var while it walks the object's names. It builds PickUpInfo only after
 * the object closes, so key order in the input does not matter. Datetime, Location and NoOfPax
 * must be present and non-null, while NoOfBikes and NoOfLuggage may be absent or null. toJson
 * writes the five keys in one fixed order. Each sub-adapter is fetched from Moshi once, at
 * construction, and reused for every call.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PickUpInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PickUpInfo>() {
  /**
   * Index order here must match the when branches in fromJson: selectName returns 0 for "Datetime"
   * through 4 for "NoOfPax", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Datetime", "Location",
      "NoOfBikes", "NoOfLuggage", "NoOfPax")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "datetime")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  /**
   * This is the boxed Integer adapter, so an explicit JSON null reads as null instead of failing;
   * both optional count fields share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "noOfBikes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "noOfPax")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PickUpInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): PickUpInfo {
    var datetime: String? = null
    var location: Location? = null
    var noOfBikes: Int? = null
    var noOfLuggage: Int? = null
    var noOfPax: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> datetime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime",
            "Datetime", reader)
        1 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "Location", reader)
        2 -> noOfBikes = nullableIntAdapter.fromJson(reader)
        3 -> noOfLuggage = nullableIntAdapter.fromJson(reader)
        4 -> noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfPax", "NoOfPax",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value. A required key that was never seen leaves its
    // var null, so this throws JsonDataException naming both the Kotlin and the JSON name.
    return PickUpInfo(
        datetime = datetime ?: throw Util.missingProperty("datetime", "Datetime", reader),
        location = location ?: throw Util.missingProperty("location", "Location", reader),
        noOfBikes = noOfBikes,
        noOfLuggage = noOfLuggage,
        noOfPax = noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: PickUpInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Datetime")
    stringAdapter.toJson(writer, value_.datetime)
    writer.name("Location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("NoOfBikes")
    nullableIntAdapter.toJson(writer, value_.noOfBikes)
    writer.name("NoOfLuggage")
    nullableIntAdapter.toJson(writer, value_.noOfLuggage)
    writer.name("NoOfPax")
    intAdapter.toJson(writer, value_.noOfPax)
    writer.endObject()
  }
}
