/*
 * Holds a reservation's merchant coordinates and contact details, all nullable and defaulted so
 * any key may be absent.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ReservationMerchant(
    val lat: Double? = 0.0,
    val long: Double? = 0.0,
    val address: String? = null,
    val imageURL: String? = null,
    val phone: String? = null,
    val name: String? = null
) : Serializable
