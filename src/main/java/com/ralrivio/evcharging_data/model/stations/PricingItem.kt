/*
 * Holds one price entry read from JSON; each property is nullable, and a missing key gets the
 * default declared here.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingItem(
    @Json(name = "priceCentsVat") val priceCentsVat: Double? = 0.0,
    @Json(name = "name")val name: String? = null,
    @Json(name = "priceCents")val priceCents: Int? = 0,
    @Json(name = "currency")val currency: String? = null,
    @Json(name = "priceCentsWithoutVat")val priceCentsWithoutVat: Double? = 0.0
)
