/*
 * Models one charging point parsed from JSON, with connectors, pricing lists, payment and
 * reservation flags, availability and status, all nullable. Absent values take the declared
 * defaults: reservable, available, isFree and reserved default to false, oneTimePricing and
 * pricing to empty mutable lists, and the rest to null.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin evaluates the arrayListOf() defaults on each construction, so instances never share a
 * default list.
 */
@JsonClass(generateAdapter = true)
data class ChargingDataPoint(

	@Json(name = "connectors")
	val connectors: List<Connector>? = null,

	@Json(name = "minutesWithoutTimeCharge")
	val minutesWithoutTimeCharge: Int? = null,

	@Json(name = "remoteAuthorization")
	val remoteAuthorization: Boolean? = null,

	@Json(name = "reservable")
	val reservable: Boolean? = false,

	@Json(name = "oneTimeMinimum")
	val oneTimeMinimum: Int? = null,

	@Json(name = "oneTimePricingRatio")
	val oneTimePricingRatio: Int? = null,

	@Json(name = "available")
	val available: Boolean? = false,

	@Json(name = "evseId")
	val evseId: String? = null,

	@Json(name = "oneTimePaymentInAppEnabled")
	val oneTimePaymentInAppEnabled: Boolean? = null,

	@Json(name = "oneTimePricing")
	val oneTimePricing: MutableList<PricingItem>? = arrayListOf(),

	@Json(name = "isFree")
	val isFree: Boolean? = false,

	@Json(name = "reserved")
	val reserved: Boolean? = false,

	@Json(name = "oneTimePayment")
	val oneTimePayment: Boolean? = null,

	@Json(name = "currency")
	val currency: String? = null,

	@Json(name = "id")
	val id: Int? = null,

	@Json(name = "isV2G")
	val isV2G: Boolean? = null,

	@Json(name = "occupied")
	val occupied: Boolean? = null,

	@Json(name = "pricing")
	val pricing: MutableList<PricingItem>? = arrayListOf(),

	@Json(name = "status")
	val status: Int? = null
)
