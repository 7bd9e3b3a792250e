/*
 * Converts between JSON objects and NgpGetFavoritesResponse, reading the favorites array through a
 * List adapter that in turn handles each NgpFavoriteResponse element. Missing keys leave their
 * properties null, so the constructor is called directly without any bit mask. toJson writes the
 * three names in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NgpGetFavoritesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NgpGetFavoritesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "favorites")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi picks the NgpFavoriteResponse
   * adapter for elements rather than reading plain maps.
   */
  private val nullableListOfNgpFavoriteResponseAdapter: JsonAdapter<List<NgpFavoriteResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpFavoriteResponse::class.java),
      emptySet(), "favorites")

  /**
   * 45 is the exact length: 21 prefix characters, 23 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NgpGetFavoritesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NgpGetFavoritesResponse {
    var responseCode: Int? = null
    var message: String? = null
    var favorites: List<NgpFavoriteResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped with their value; a JSON null for favorites yields a null list,
      // not an empty one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> favorites = nullableListOfNgpFavoriteResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NgpGetFavoritesResponse(
      responseCode = responseCode,
      message = message,
      favorites = favorites
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpGetFavoritesResponse?) {
    // Rejects a null object; use nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("favorites")
    nullableListOfNgpFavoriteResponseAdapter.toJson(writer, value_.favorites)
    writer.endObject()
  }
}
