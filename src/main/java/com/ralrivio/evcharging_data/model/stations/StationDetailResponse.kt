/*
 * Maps one station's detail payload to Kotlin through Moshi. Every property is nullable and has a
 * default, so a key that is absent from the JSON simply leaves its property at the default. That
 * default is null for all properties except evses, which gets an empty list.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asking for a generated adapter ties this class to StationDetailResponseJsonAdapter. Because
 * every parameter has a default, Kotlin also emits a synthetic constructor that takes a default
 * bitmask. The adapter calls that constructor whenever some keys are missing.
 */
@JsonClass(generateAdapter = true)
data class StationDetailResponse(
    @Json(name = "openHours") val openHours: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "supportPhoneNumber") val supportPhoneNumber: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "accessibility") val accessibility: Any? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "openingTime") val openingTime: OpeningTime? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "icon") val icon: Int? = null,
    @Json(name = "isOwnedBySellerOfCustomer") val isOwnedBySellerOfCustomer: Boolean? = null,
    @Json(name = "operatorName") val operatorName: String? = null,
    @Json(name = "pictures") val pictures: List<String>? = null,
    @Json(name = "termsAndConditionsUrlActingEmp") val termsAndConditionsUrlActingEmp: String? = null,
    @Json(name = "evses") val evses: List<ChargingDataPoint>? = ArrayList(),
    @Json(name = "name") val name: String? = null,
    @Json(name = "termsLink") val termsLink: String? = null,
    @Json(name = "brandedContent") val brandedContent: BrandedContent? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "locationReference") val locationReference: String? = null,
    @Json(name = "isV2G") val isV2G: Boolean? = null,
    @Json(name = "eichrechtType") val eichrechtType: String? = null,
    @Json(name = "providers") val providers: String? = null,
    @Json(name = "longitude") val longitude: Double? = null
)
