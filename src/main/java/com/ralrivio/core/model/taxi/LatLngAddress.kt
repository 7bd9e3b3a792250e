/*
 * Pairs a latitude and longitude with an AddressDomain; LatLngAddressJsonAdapter handles its JSON.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngAddress(
  val lat: Double,
  val lng: Double,
  val addressDomain: AddressDomain
)
