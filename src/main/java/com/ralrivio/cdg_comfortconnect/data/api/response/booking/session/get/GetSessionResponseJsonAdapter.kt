/*
 * Converts GetSessionResponse to and from JSON with Moshi. It matches the Meta and Response keys
 * by index and hands each value to an adapter fetched once from the shared Moshi instance. The
 * Response value goes through the BookingSession adapter, so the whole session tree is parsed in
 * this single pass.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "RedundantValArrowKeyword")
public class GetSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSessionResponse>() {
  /**
   * Index 0 fills meta and index 1 fills response in fromJson, so this order and the when branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  private val nullableBookingSessionAdapter: JsonAdapter<BookingSession?> =
      moshi.adapter(BookingSession::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetSessionResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetSessionResponse {
    var meta: Meta? = null
    var response: BookingSession? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> response = nullableBookingSessionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSessionResponse(
      meta = meta,
      response = response
    )
  }

  /**
   * Both keys are always written, Meta before Response, even when a field is null.
   */
  public override fun toJson(writer: JsonWriter, value_: GetSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    nullableBookingSessionAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
