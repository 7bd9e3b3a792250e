/*
 * Reads and writes ListBookingsResponse as an object with "Meta" and "Response" keys. Unlike the
 * detail adapter, both values are optional. An absent key or a JSON null leaves the field null, so
 * {} parses to a response with no meta and no list. Each list element is parsed as a
 * BookingWrapper by the adapter Moshi returns for that type.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListBookingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListBookingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi can look up an adapter
   * for List<BookingWrapper>. A plain List class would lose the element type.
   */
  private val nullableListOfBookingWrapperAdapter: JsonAdapter<List<BookingWrapper>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookingWrapper::class.java),
      emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(${"ListBookingsResponse"})"

  override fun fromJson(reader: JsonReader): ListBookingsResponse {
    var meta: Meta? = null
    var response: List<BookingWrapper>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> response = nullableListOfBookingWrapperAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property check is needed because both fields accept null.
    return ListBookingsResponse(meta = meta, response = response)
  }

  override fun toJson(writer: JsonWriter, value: ListBookingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.name("Response")
    nullableListOfBookingWrapperAdapter.toJson(writer, value.response)
    writer.endObject()
  }
}
