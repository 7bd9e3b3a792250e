/*
 * Inputs for a nearby-merchants query: optional coordinates, a ForType, and a mutable flag
 * defaulting to false.
 */
package com.ralrivio.core.marketplace.data.model

data class MerchantsNearbyParameters(
	var focred: Boolean = false,
  val latitude: Double?,
  val longitude: Double?,
  val forType: ForType,
)
