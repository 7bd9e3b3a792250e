/*
 * Holds a required pickup address reference and an optional integer job type code.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPossibleVehicleTypeRequest(
  val pickupAddrRef: String,
  val jobTypeCode: Int?,
)
