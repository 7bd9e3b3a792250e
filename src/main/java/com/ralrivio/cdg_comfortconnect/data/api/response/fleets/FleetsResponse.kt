/*
 * Models a fleets reply body with optional additional details and an optional FleetDto list, so
 * even an empty JSON object parses, with both fields null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.fleets

import com.ralrivio.cdg_comfortconnect.data.model.fleet.AdditionalDetailDto
import com.ralrivio.cdg_comfortconnect.data.model.fleet.FleetDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FleetsResponse(
    @Json(name = "AdditionalDetails")
    val additionalDetail: AdditionalDetailDto?,
    @Json(name = "FleetDetails")
    val fleetDetails: List<FleetDto>?
)
