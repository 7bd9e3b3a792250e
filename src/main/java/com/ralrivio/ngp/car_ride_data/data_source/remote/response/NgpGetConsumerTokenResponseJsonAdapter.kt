/*
 * Converts between JSON objects and NgpGetConsumerTokenResponse using one Int and one String
 * adapter from the given Moshi instance. Every property is nullable, so fromJson calls the
 * constructor directly and keys missing from the JSON simply leave null. toJson writes all three
 * names in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpGetConsumerTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpGetConsumerTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "odrdCustomerToken")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  /**
   * Serves both message and odrdCustomerToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * 49 is the exact length: 21 prefix characters, 27 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NgpGetConsumerTokenResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NgpGetConsumerTokenResponse {
    var responseCode: Int? = null
    var message: String? = null
    var odrdCustomerToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order; unknown names are skipped with their value, and a
      // repeated key keeps the last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> odrdCustomerToken = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NgpGetConsumerTokenResponse(
      responseCode = responseCode,
      message = message,
      odrdCustomerToken = odrdCustomerToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpGetConsumerTokenResponse?) {
    if (value_ == null) {
      // Null objects are rejected; a nullSafe wrapper is needed to write JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("odrdCustomerToken")
    nullableStringAdapter.toJson(writer, value_.odrdCustomerToken)
    writer.endObject()
  }
}
