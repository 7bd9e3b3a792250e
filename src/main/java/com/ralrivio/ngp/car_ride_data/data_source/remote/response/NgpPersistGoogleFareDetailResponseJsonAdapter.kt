/*
 * Converts between a JSON object and NgpPersistGoogleFareDetailResponse through Moshi.
 * responseCode and message may be null or absent, but deepLinkId must be present and non-null.
 * fromJson fails in two different ways when it is not: an explicit JSON null fails as soon as it
 * is read, and a missing key fails only after the whole object has been consumed.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpPersistGoogleFareDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpPersistGoogleFareDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "deepLinkId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * This non-null String adapter is kept apart from the nullable one so that deepLinkId can be
   * checked for null on its own.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deepLinkId")

  override fun fromJson(reader: JsonReader): NgpPersistGoogleFareDetailResponse {
    var responseCode: Int? = null
    var message: String? = null
    // The local is nullable only so that a key which never appeared can be told apart after the
    // loop.
    var deepLinkId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        // For {"deepLinkId": null} this throws here, at the value.
        2 -> deepLinkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLinkId",
            "deepLinkId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the loop ends with deepLinkId still null, so missingProperty is thrown while building
    // the response.
    return NgpPersistGoogleFareDetailResponse(
        responseCode = responseCode,
        message = message,
        deepLinkId = deepLinkId ?: throw Util.missingProperty("deepLinkId", "deepLinkId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpPersistGoogleFareDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("deepLinkId")
    // value_.deepLinkId is non-null by type, so this key is always written with a string.
    stringAdapter.toJson(writer, value_.deepLinkId)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("NgpPersistGoogleFareDetailResponse")
      .append(')')
  }
}
