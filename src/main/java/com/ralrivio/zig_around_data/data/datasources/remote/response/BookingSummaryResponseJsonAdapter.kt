/*
 * Turns a JSON object carrying "Meta" and "Response" into BookingSummaryResponse and writes one
 * back out. Reading takes a single pass: each name is matched against options, known values go
 * through the MetaResponse or BookingSummary adapter, and anything else is skipped. Both members
 * must be present and non-null when the object ends. Writing emits the two members in a fixed
 * order.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.BookingSummary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookingSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingSummaryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaResponseAdapter: JsonAdapter<MetaResponse> =
      moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

  private val bookingSummaryAdapter: JsonAdapter<BookingSummary> =
      moshi.adapter(BookingSummary::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BookingSummaryResponse").append(')')
  }

  /**
   * For example, {"x":1,"Response":{...},"Meta":{...}} skips "x", fills response and then meta,
   * and succeeds. {"Meta":{...}} on its own fails with a missing "Response" error.
   */
  public override fun fromJson(reader: JsonReader): BookingSummaryResponse {
    var meta: MetaResponse? = null
    var response: BookingSummary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          meta = metaResponseAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("meta", "Meta", reader)
        }
        1 -> {
          response = bookingSummaryAdapter.fromJson(reader) ?:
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
    return BookingSummaryResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response ?: throw Util.missingProperty("response", "Response", reader)
    )
  }

  /**
   * A null value is rejected outright. Callers who need null written must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: BookingSummaryResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaResponseAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    bookingSummaryAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
