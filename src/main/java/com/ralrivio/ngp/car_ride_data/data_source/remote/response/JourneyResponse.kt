/*
 * Holds one journey as read from JSON, and every field is nullable, so any of them may be absent.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressItemResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JourneyResponse(
    val id: Int?,
    val journeyName: String?,
    val order: Int?,
    val pickup: NgpAddressItemResponse?,
    val dropoff: NgpAddressItemResponse?
)
