/*
 * Converts TripAddon to and from a JSON object with the keys "AddonId", "AddonType", "Name" and
 * "ImageURL". The order of the options fixes the index that selectName returns, running from 0 for
 * AddonId to 3 for ImageURL, so reordering the options means reordering the when branches. No
 * field is required, so an empty object {} yields a TripAddon with four nulls.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TripAddonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TripAddon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AddonId", "AddonType", "Name",
      "ImageURL")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "addonId")

  /**
   * One nullable String adapter serves addonType, name and imageURL alike.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "addonType")

  /**
   * 31 is 21 for the prefix, plus 9 for "TripAddon", plus 1.
   */
  override fun toString(): kotlin.String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TripAddon").append(')') }

  override fun fromJson(reader: JsonReader): TripAddon {
    var addonId: Int? = null
    var addonType: kotlin.String? = null
    var name: kotlin.String? = null
    var imageURL: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the options yields -1, so a key such as "Price" is skipped together with its
      // value.
      when (reader.selectName(options)) {
        //@formatter:off
        0 -> addonId = nullableIntAdapter.fromJson(reader)
        1 -> addonType = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> imageURL = nullableStringAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        //@formatter:on
      }
    }
    reader.endObject()
    return TripAddon(
        addonId = addonId,
        addonType = addonType,
        name = name,
        imageURL = imageURL
    )
  }

  override fun toJson(writer: JsonWriter, value_: TripAddon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("AddonId")
    nullableIntAdapter.toJson(writer, value_.addonId)
    writer.name("AddonType")
    nullableStringAdapter.toJson(writer, value_.addonType)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("ImageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.endObject()
  }
}
