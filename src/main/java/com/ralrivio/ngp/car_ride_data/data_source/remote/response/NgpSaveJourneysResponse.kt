/*
 * Reply to saving journeys; every field is nullable, so absent keys leave null values.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpSaveJourneysResponse(
  val responseCode: Int?,
  val message: String?,
  val journey: JourneyResponse?
)
