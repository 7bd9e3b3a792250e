/*
 * Request body pairing a fleet id with a bus count, mapped to FleetId and NoOfBuses.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.addons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveFleetsRequest(

    @Json(name = "FleetId")
    val fleetId: Int,

    @Json(name = "NoOfBuses")
    val noOfBuses: Int,
)
