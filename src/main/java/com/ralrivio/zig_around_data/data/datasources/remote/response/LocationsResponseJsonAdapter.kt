/*
 * Converts a LocationsResponse to and from a JSON object with the keys "Meta" and "Response". Both
 * keys are required and neither may be null. Values are delegated to adapters obtained from the
 * Moshi instance, and the list adapter builds each PudoLocation through whatever adapter Moshi
 * supplies for that type.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.PudoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationsResponse>() {
  /**
   * Index 0 maps to "Meta" and index 1 to "Response" in the when below, so the order of names here
   * must match the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java,
      emptySet(), "meta")

  /**
   * A parameterized type is built because List::class.java alone carries no element type. Without
   * it, Moshi could not tell which adapter to use for the elements.
   */
  private val listOfPudoLocationAdapter: JsonAdapter<List<PudoLocation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PudoLocation::class.java),
      emptySet(), "response")

  override fun fromJson(reader: JsonReader): LocationsResponse {
    var meta: MetaResponse? = null
    var response: List<PudoLocation>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meta", "Meta", reader)
        // An explicit null list throws, but an empty array [] passes through as an empty list.
        1 -> response = listOfPudoLocationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "Response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws a JsonDataException after endObject, naming both the property and its
    // JSON key.
    return LocationsResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  /**
   * Passing null throws instead of writing JSON null; callers needing that must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: LocationsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value.meta)
    writer.name("Response")
    listOfPudoLocationAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * 21 characters for the prefix, 17 for "LocationsResponse" and 1 for ')' give 39.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("LocationsResponse").append(')')
  }
}
