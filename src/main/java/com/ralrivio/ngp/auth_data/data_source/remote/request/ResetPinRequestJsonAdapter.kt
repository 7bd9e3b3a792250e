/*
 * Moshi adapter for ResetPinRequest that reads and writes a two-key object. It delegates type to
 * the ResetType adapter and payload to the PayloadRequest adapter, both from the same Moshi
 * instance. Both properties are required and have no defaults, so there is no mask or reflective
 * constructor.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.ralrivio.ngp.auth_data.data_source.remote.request.ResetPinRequest.PayloadRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.ResetPinRequest.ResetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPinRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

  private val resetTypeAdapter: JsonAdapter<ResetType> = moshi.adapter(ResetType::class.java,
      emptySet(), "type")

  private val payloadRequestAdapter: JsonAdapter<PayloadRequest> =
      moshi.adapter(PayloadRequest::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResetPinRequest").append(')') }

  /**
   * Keys may come in any order and unknown keys are skipped. A null value fails at once with
   * unexpectedNull, and a key still absent after endObject fails with missingProperty when the
   * constructor arguments are evaluated.
   */
  override fun fromJson(reader: JsonReader): ResetPinRequest {
    var type: ResetType? = null
    var payload: PayloadRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = resetTypeAdapter.fromJson(reader)
          if (type == null) throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          payload = payloadRequestAdapter.fromJson(reader)
          if (payload == null) throw Util.unexpectedNull("payload", "payload", reader)
        }
      }
    }
    reader.endObject()
    return ResetPinRequest(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Throws NullPointerException for a null request; writes type and then payload, which the
   * PayloadRequest adapter nests as an object.
   */
  override fun toJson(writer: JsonWriter, value_: ResetPinRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    resetTypeAdapter.toJson(writer, value_.type)
    writer.name("payload")
    payloadRequestAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
