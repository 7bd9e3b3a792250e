/*
 * Reads and writes SeasonalTileLastUpdatedResponse as JSON. fromJson walks the object and records
 * in a bit mask whether "data" was read. It then uses either the plain constructor or a reflective
 * defaults constructor. toJson always writes the "data" name and hands the list to the nested list
 * adapter.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Read/write for [SeasonalTileLastUpdatedResponse].
 */
class SeasonalTileLastUpdatedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeasonalTileLastUpdatedResponse>() {
  @Volatile
  private var constructorRef: Constructor<SeasonalTileLastUpdatedResponse>? = null

  /**
   * selectName returns 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfNullableSeasonalTileLastUpdatedItemAdapter:
      JsonAdapter<List<SeasonalTileLastUpdatedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SeasonalTileLastUpdatedItem::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): SeasonalTileLastUpdatedResponse {
    var data: List<SeasonalTileLastUpdatedItem>? = null
    // Bit cleared for each property that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfNullableSeasonalTileLastUpdatedItemAdapter.fromJson(reader)
          // Clears bit 0, so the mask goes from -1 (all ones) to 0xfffffffe; this marks data as
          // read even when its JSON value was null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when "data" appeared. For input {}, the mask stays -1 and the defaults constructor
    // is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return SeasonalTileLastUpdatedResponse(
          data = data
      )
    } else {
      // Use the synthetic defaults constructor for properties that were absent.
      val localConstructor: Constructor<SeasonalTileLastUpdatedResponse> =
          this.constructorRef ?: SeasonalTileLastUpdatedResponse::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The constructor's arguments are the values, then the mask (a set bit means the parameter
      // takes its default), then a null marker.
      return localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SeasonalTileLastUpdatedResponse?) {
    // Throws instead of writing a JSON null for a missing object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNullableSeasonalTileLastUpdatedItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SeasonalTileLastUpdatedResponse").append(')') }
}
