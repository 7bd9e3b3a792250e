/*
 * Converts an outstanding-fees JSON object to and from OutstandingFeesResponse with Moshi. The
 * constructor builds one delegate adapter per property type from the Moshi instance, and every
 * call reuses them. Reading walks the object's keys, matches them against a fixed name table, and
 * builds the response after the closing brace. Writing emits the four names in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class OutstandingFeesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutstandingFeesResponse>() {
  /**
   * selectName returns a name's position in this table, so positions 0 to 3 must stay in line with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "cashlessThresholdConfig",
      "responseCode", "message")

  /**
   * The list type is resolved as a parameterized List<AdditionalFeeResponse>, so each element goes
   * through the AdditionalFeeResponse adapter.
   */
  private val nullableListOfAdditionalFeeResponseAdapter: JsonAdapter<List<AdditionalFeeResponse>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalFeeResponse::class.java),
      emptySet(), "data")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cashlessThresholdConfig")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): OutstandingFeesResponse {
    var data: List<AdditionalFeeResponse>? = null
    var cashlessThresholdConfig: Double? = null
    var responseCode: Int? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the JSON leaves its local null. A repeated key overwrites the value
      // read before it.
      when (reader.selectName(options)) {
        0 -> data = nullableListOfAdditionalFeeResponseAdapter.fromJson(reader)
        1 -> cashlessThresholdConfig = nullableDoubleAdapter.fromJson(reader)
        2 -> responseCode = nullableIntAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader ends positioned after this object.
    reader.endObject()
    return OutstandingFeesResponse(
        data = data,
        cashlessThresholdConfig = cashlessThresholdConfig,
        responseCode = responseCode,
        message = message
    )
  }

  /**
   * All four names are written even when their values are null. Whether nulls appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: OutstandingFeesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfAdditionalFeeResponseAdapter.toJson(writer, value_.data)
    writer.name("cashlessThresholdConfig")
    nullableDoubleAdapter.toJson(writer, value_.cashlessThresholdConfig)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OutstandingFeesResponse").append(')') }
}
