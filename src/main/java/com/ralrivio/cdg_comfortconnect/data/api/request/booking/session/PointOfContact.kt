package com.ralrivio.cdg_comfortconnect.data.api.request.booking.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty JSON object yields all nulls.
 */
@JsonClass(generateAdapter = true)
data class PointOfContact(
    @Json(name = "ContactNumber")
    val contactNumber: String?,
    @Json(name = "FleetId")
    val fleetId: Int?,
    @Json(name = "FleetName")
    val fleetName: String?,
    @Json(name = "Name")
    val name: String?,
)
