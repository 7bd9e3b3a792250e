/*
 * Carries a driver photo reply: a nullable status code, message and photo URL.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpDriverPhotoResponse(
	val responseCode: Int?,
	val message: String?,
	val photoUrl: String?,
)
