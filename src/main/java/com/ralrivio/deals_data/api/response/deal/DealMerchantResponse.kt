/*
 * Carries a merchant's contact details, opening text, flags, nested location, coordinates and
 * createdAt and updatedAt strings. All are nullable, so any key may be absent. The id property has
 * no @Json annotation, so its JSON key is the property name itself.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DealMerchantResponse(
    @Json(name = "website") val website: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "opening") val opening: String?,
    @Json(name = "active") val active: Boolean?,
    @Json(name = "location") val location: DealLocationResponse?,
    @Json(name = "name") val name: String?,
    @Json(name = "default") val default: Boolean?,
    @Json(name = "address") val address: String?,
    val id: String?,
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lng: Double?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "mainOutlet") val mainOutlet: Boolean?
)
