/*
 * Reads and writes StartBookingSessionResponse as a JSON object with keys Meta and Response. Each
 * value goes to an adapter obtained from the Moshi instance, so nested parsing happens in those
 * adapters. For example, {"Meta":{"IsSuccess":true},"Response":{"ReferenceId":"a"}} yields a meta
 * with only isSuccess set and a response whose referenceId is "a".
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.start

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StartBookingSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartBookingSessionResponse>() {
  /**
   * Indices 0 and 1 map to the when branches in fromJson; reordering either side sends values to
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  private val nullableRefIdResponseAdapter: JsonAdapter<RefIdResponse?> =
      moshi.adapter(RefIdResponse::class.java, emptySet(), "response")

  public override fun fromJson(reader: JsonReader): StartBookingSessionResponse {
    var meta: Meta? = null
    var response: RefIdResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> response = nullableRefIdResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName and then skipValue are both
          // needed before the loop reaches the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartBookingSessionResponse(
        meta = meta,
        response = response,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: StartBookingSessionResponse?) {
    // A null value is rejected here; callers that need null output wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.name("Response")
    nullableRefIdResponseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("StartBookingSessionResponse").append(')')
  }
}
