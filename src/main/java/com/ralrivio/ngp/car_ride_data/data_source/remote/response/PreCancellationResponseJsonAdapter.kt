/*
 * Converts a pre-cancellation JSON object to and from PreCancellationResponse with Moshi. The
 * constructor builds the delegate adapters once per instance. fromJson fills four nullable locals
 * by matching key names and then builds the response. toJson writes the same four names back in a
 * fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PreCancellationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreCancellationResponse>() {
  /**
   * The positions in this table are the indices that the when in fromJson switches on, so the two
   * must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cancellationFee",
      "remainCancellationQuota", "canUseQuota", "cancellationEnabled")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cancellationFee")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "remainCancellationQuota")

  /**
   * One Boolean adapter serves both canUseQuota and cancellationEnabled, and the name given here
   * is that of the first field using it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canUseQuota")

  public override fun fromJson(reader: JsonReader): PreCancellationResponse {
    var cancellationFee: Double? = null
    var remainCancellationQuota: Int? = null
    var canUseQuota: Boolean? = null
    var cancellationEnabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from the JSON leaves its value null. If a key appears twice, the later value
      // wins.
      when (reader.selectName(options)) {
        0 -> cancellationFee = nullableDoubleAdapter.fromJson(reader)
        1 -> remainCancellationQuota = nullableIntAdapter.fromJson(reader)
        2 -> canUseQuota = nullableBooleanAdapter.fromJson(reader)
        3 -> cancellationEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is built only after the closing brace has been consumed.
    reader.endObject()
    return PreCancellationResponse(
        cancellationFee = cancellationFee,
        remainCancellationQuota = remainCancellationQuota,
        canUseQuota = canUseQuota,
        cancellationEnabled = cancellationEnabled
    )
  }

  /**
   * Null property values are still written under their names. The writer's serializeNulls setting
   * decides whether they appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: PreCancellationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancellationFee")
    nullableDoubleAdapter.toJson(writer, value_.cancellationFee)
    writer.name("remainCancellationQuota")
    nullableIntAdapter.toJson(writer, value_.remainCancellationQuota)
    writer.name("canUseQuota")
    nullableBooleanAdapter.toJson(writer, value_.canUseQuota)
    writer.name("cancellationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.cancellationEnabled)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PreCancellationResponse").append(')') }
}
