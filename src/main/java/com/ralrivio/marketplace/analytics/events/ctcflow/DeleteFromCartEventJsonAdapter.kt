/*
 * Reads and writes DeleteFromCartEvent as a JSON object with Moshi. fromJson collects the five
 * constructor fields plus shouldOnlyTrackWithFullStory into locals and builds the event from the
 * five. It then sets the flag afterwards, because the constructor does not take it. toJson writes
 * all six names, nulls included, in a fixed order.
 */
package com.ralrivio.marketplace.analytics.events.ctcflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class DeleteFromCartEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteFromCartEvent>() {
  /**
   * Option indices 0 to 5 follow this order and must stay in step with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "merchantID",
      "merchantName", "menuItemName", "shouldOnlyTrackWithFullStory")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "merchantID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldOnlyTrackWithFullStory")

  public override fun fromJson(reader: JsonReader): DeleteFromCartEvent {
    var lat: Double? = null
    var lng: Double? = null
    var merchantID: String? = null
    var merchantName: String? = null
    var menuItemName: String? = null

    var shouldOnlyTrackWithFullStory: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped, so extra keys in the input are tolerated; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        lat = nullableDoubleAdapter.fromJson(reader)
      }
      1 -> {
        lng = nullableDoubleAdapter.fromJson(reader)
      }
      2 -> {
        merchantID = nullableStringAdapter.fromJson(reader)
      }
      3 -> {
        merchantName = nullableStringAdapter.fromJson(reader)
      }
      4 -> {
        menuItemName = nullableStringAdapter.fromJson(reader)
      }
      5 -> {
        shouldOnlyTrackWithFullStory = booleanAdapter.fromJson(reader)
        // A null flag is an error rather than left unset; only a missing key keeps the event's own
        // value.
        if (shouldOnlyTrackWithFullStory == null) {
          throw Util.unexpectedNull("shouldOnlyTrackWithFullStory", "shouldOnlyTrackWithFullStory",
          reader)
        }
      }
      }
    }
    reader.endObject()
    return DeleteFromCartEvent(
      lat = lat,
      lng = lng,
      merchantID = merchantID,
      merchantName = merchantName,
      menuItemName = menuItemName
    ).also {
      // When the key was absent the local stays null and the value the event already holds is
      // kept.
      it.shouldOnlyTrackWithFullStory = shouldOnlyTrackWithFullStory ?: it.shouldOnlyTrackWithFullStory
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteFromCartEvent?) {
    if (value_ == null) {
      // Writing a null event throws; callers wanting null output must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes lat and lng under their property names, unlike params(), which uses long for the
    // longitude.
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("merchantID")
    nullableStringAdapter.toJson(writer, value_.merchantID)
    writer.name("merchantName")
    nullableStringAdapter.toJson(writer, value_.merchantName)
    writer.name("menuItemName")
    nullableStringAdapter.toJson(writer, value_.menuItemName)
    writer.name("shouldOnlyTrackWithFullStory")
    booleanAdapter.toJson(writer, value_.shouldOnlyTrackWithFullStory)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeleteFromCartEvent").append(')') }
}
