/*
 * Maps a JSON object with "Meta" and "Response" members to BookingDetailResponse and back, giving
 * each member to the adapter Moshi supplies for its type. fromJson reads members in any order and
 * skips unknown names together with their values. It builds the result only after the object
 * closes. toJson always writes "Meta" first and "Response" second.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.BookingDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookingDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> =
      moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

  private val bookingDetailAdapter: JsonAdapter<BookingDetail> =
      moshi.adapter(BookingDetail::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BookingDetailResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): BookingDetailResponse {
    var meta: MetaResponse? = null
    var response: BookingDetail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of the names in options. A JSON null for either member
      // throws immediately, and a repeated member keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          meta = metaResponseAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("meta", "Meta", reader)
        }
        1 -> {
          response = bookingDetailAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("response", "Response", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A member still null here never appeared, so a missing-property error is thrown. meta is
    // checked first, so when both are absent the error names "Meta".
    return BookingDetailResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookingDetailResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    bookingDetailAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
