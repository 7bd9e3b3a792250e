/*
 * Top-level charter request body: a reference id plus nested pick-up, drop-off, service and trip
 * objects, all required and each under a capitalised JSON key.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class StartCharterRequest(
    @Json(name = "DropOffInfo") val dropOffInfo: DropOffInfo,
    @Json(name = "PickUpInfo") val pickUpInfo: PickUpInfo,
    @Json(name = "ReferenceId") val referenceId: String,
    @Json(name = "Service") val service: Service,
    @Json(name = "TripInfo") val tripInfo: TripInfo
)
