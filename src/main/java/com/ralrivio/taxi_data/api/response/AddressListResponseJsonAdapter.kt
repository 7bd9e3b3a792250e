/*
 * Converts AddressListResponse to and from a JSON object with the keys responseCode, message and
 * list, handing each value to a Moshi adapter built once in the constructor. fromJson matches keys
 * through options, skips unknown ones and throws if any key is null or absent; toJson writes all
 * three keys in a fixed order.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressListResponse>() {
  /**
   * Indexes 0, 1 and 2 here must line up with the branches in fromJson, so reordering these names
   * would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "responseCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val listOfSuggestedLocationResponseAdapter:
      JsonAdapter<List<SuggestedLocationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SuggestedLocationResponse::class.java), emptySet(), "list")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddressListResponse").append(')') }

  override fun fromJson(reader: JsonReader): AddressListResponse {
    // All three start null so that a key never seen can be told apart after the loop; a repeated
    // key simply overwrites the earlier value.
    var responseCode: Int? = null
    var message: String? = null
    var list: List<SuggestedLocationResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
            "responseCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> list = listOfSuggestedLocationResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here means its key never appeared, so for example
    // {"responseCode":200,"message":"ok"} throws for list.
    return AddressListResponse(
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode",
            reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddressListResponse?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    intAdapter.toJson(writer, value.responseCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("list")
    listOfSuggestedLocationResponseAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
