/*
 * Holds one point-of-contact entry; each of its four properties is required and maps to a
 * capitalised JSON key.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.poc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PocReqItem(
    @Json(name = "ContactNumber") val contactNumber: String,
    @Json(name = "FleetId") val fleetId: Int,
    @Json(name = "FleetName") val fleetName: String,
    @Json(name = "Name") val name: String
)
