/*
 * Converts the top-level address reply between JSON and NgpAddressResponse, decoding "data" as a
 * list of items through the item adapter. Unlike that adapter, all three fields are required: an
 * explicit null throws during the key loop and an absent key throws once the object closes, so a
 * successful read never yields a null field.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NgpAddressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpAddressResponse>() {
  /**
   * Indices 0 to 2 here select the three numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "responseCode")

  /**
   * Each list element is decoded by the adapter Moshi finds for NgpAddressItemResponse.
   */
  private val listOfNgpAddressItemResponseAdapter: JsonAdapter<List<NgpAddressItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpAddressItemResponse::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "responseCode")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NgpAddressResponse").append(')') }

  override fun fromJson(reader: JsonReader): NgpAddressResponse {
    reader.beginObject()
    var data_: List<NgpAddressItemResponse>? = null
    var message: String? = null
    var responseCode: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are skipped, so extra keys in the input don't fail the read.
          reader.skipValue()
        }
        0 -> {
          data_ = listOfNgpAddressItemResponseAdapter.fromJson(reader)
          if (data_ == null) {
            // unexpectedNull builds an exception naming both the property and its JSON key.
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        2 -> {
          responseCode = intAdapter.fromJson(reader)
          if (responseCode == null) {
            throw Util.unexpectedNull("responseCode", "responseCode", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here; for example {"data":[],"message":"ok"} passes
    // the loop and then fails on responseCode.
    if (data_ == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    if (message == null) {
      throw Util.missingProperty("message", "message", reader)
    }
    if (responseCode == null) {
      throw Util.missingProperty("responseCode", "responseCode", reader)
    }
    return NgpAddressResponse(
        data = data_,
        message = message,
        responseCode = responseCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpAddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The list adapter writes each item through the item adapter, so nested references recurse
    // there.
    listOfNgpAddressItemResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    intAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }
}
