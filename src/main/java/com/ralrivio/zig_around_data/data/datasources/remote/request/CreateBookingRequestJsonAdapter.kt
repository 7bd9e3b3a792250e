/*
 * Converts CreateBookingRequest to and from a JSON object with keys Meta and Data, handing each
 * value to the Moshi adapter for its type. Reading fills two nullable locals in any key order,
 * skipping unknown keys, then builds the request after the object closes. Writing always emits
 * Meta before Data and rejects a null value.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class CreateBookingRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateBookingRequest>() {
  /**
   * selectName returns the index of a key in this list, so Meta is 0, Data is 1, and any other key
   * is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Data")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> = moshi.adapter(MetaRequest::class.java,
      emptySet(), "metaRequest")

  private val createBookingDataRequestAdapter: JsonAdapter<CreateBookingDataRequest> =
      moshi.adapter(CreateBookingDataRequest::class.java, emptySet(), "dataRequest")

  override fun toString(): String = "GeneratedJsonAdapter(CreateBookingRequest)"

  override fun fromJson(reader: JsonReader): CreateBookingRequest {
    var metaRequest: MetaRequest? = null
    var dataRequest: CreateBookingDataRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent Meta key falls back to a new
        // MetaRequest below; a repeated key keeps its last value.
        0 -> metaRequest = metaRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("metaRequest", "Meta", reader)
        1 -> dataRequest = createBookingDataRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dataRequest", "Data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only Data is required, so an object holding just Meta fails with missingProperty.
    return CreateBookingRequest(
        metaRequest = metaRequest ?: MetaRequest(),
        dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateBookingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value.metaRequest)
    writer.name("Data")
    createBookingDataRequestAdapter.toJson(writer, value.dataRequest)
    writer.endObject()
  }
}
