/*
 * Carries six favorite-address fields; only id has a default (null), so callers may omit it.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

data class NgpSaveUpdateFavoriteRequest(
  val id: Int? = null,
  val favType: String,
  val dispName: String?,
  val addrRef: String,
  val name: String,
  val parentAddrRef: String?,
)
