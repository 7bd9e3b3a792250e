/*
 * Converts FleetsResponse to and from JSON under the names AdditionalDetails and FleetDetails.
 * Each value goes to a nested adapter that is built once from the Moshi instance when this adapter
 * is constructed. Neither field is required, so fromJson has no missing-key or null checks. It
 * fails only if the reader or a nested adapter does.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.fleets

import com.ralrivio.cdg_comfortconnect.data.model.fleet.AdditionalDetailDto
import com.ralrivio.cdg_comfortconnect.data.model.fleet.FleetDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class FleetsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FleetsResponse>() {
  /**
   * selectName returns 0 for AdditionalDetails and 1 for FleetDetails, matching the when branches
   * below. A key that differs in case, such as fleetDetails, gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AdditionalDetails", "FleetDetails")

  private val nullableAdditionalDetailDtoAdapter: JsonAdapter<AdditionalDetailDto?> =
      moshi.adapter(AdditionalDetailDto::class.java, emptySet(), "additionalDetail")

  private val nullableListOfFleetDtoAdapter: JsonAdapter<List<FleetDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FleetDto::class.java),
      emptySet(), "fleetDetails")

  /**
   * Capacity 36 fits the text exactly: 21 for the prefix, 14 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FleetsResponse").append(')') }

  override fun fromJson(reader: JsonReader): FleetsResponse {
    var additionalDetail: AdditionalDetailDto? = null
    var fleetDetails: List<FleetDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> additionalDetail = nullableAdditionalDetailDtoAdapter.fromJson(reader)
        1 -> fleetDetails = nullableListOfFleetDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FleetsResponse(
        additionalDetail = additionalDetail,
        fleetDetails = fleetDetails
    )
  }

  override fun toJson(writer: JsonWriter, value_: FleetsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AdditionalDetails")
    nullableAdditionalDetailDtoAdapter.toJson(writer, value_.additionalDetail)
    writer.name("FleetDetails")
    nullableListOfFleetDtoAdapter.toJson(writer, value_.fleetDetails)
    writer.endObject()
  }
}
