/*
 * Response model with a nullable code and message and a required, non-null deepLinkId.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPersistGoogleFareDetailResponse(
    val responseCode: Int?,
    val message: String?,
    val deepLinkId: String
)
