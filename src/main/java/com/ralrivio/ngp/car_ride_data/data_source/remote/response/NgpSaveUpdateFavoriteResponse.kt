/*
 * Reply to saving or updating a favorite place: a status code and message plus the place's names,
 * address references, coordinates, order, type and child points, all nullable.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpSaveUpdateFavoriteResponse(
  val responseCode: Int?,
  val message: String?,
  val id: Int?,
  val dispName: String?,
  val name: String?,
  val address: String?,
  val addrRef: String?,
  val parentAddrRef: String?,
  val lat: Double?,
  val lng: Double?,
  val order: Int?,
  val favType: String?,
  val childPoints: List<NgpChildPointResponse>?
)
