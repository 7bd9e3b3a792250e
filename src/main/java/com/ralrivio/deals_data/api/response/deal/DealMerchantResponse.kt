package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * id has no name annotation, but the adapter still reads and writes it under the key "id". Every
 * field is nullable.
 */
@bg5(generateAdapter = true)
data class DealMerchantResponse(
    @xf5(name = "website") val website: String?,
    @xf5(name = "phone") val phone: String?,
    @xf5(name = "email") val email: String?,
    @xf5(name = "opening") val opening: String?,
    @xf5(name = "active") val active: Boolean?,
    @xf5(name = "location") val location: DealLocationResponse?,
    @xf5(name = "name") val name: String?,
    @xf5(name = "default") val default: Boolean?,
    @xf5(name = "address") val address: String?,
    val id: String?,
    @xf5(name = "lat") val lat: Double?,
    @xf5(name = "lng") val lng: Double?,
    @xf5(name = "createdAt") val createdAt: String?,
    @xf5(name = "updatedAt") val updatedAt: String?,
    @xf5(name = "mainOutlet") val mainOutlet: Boolean?
)
