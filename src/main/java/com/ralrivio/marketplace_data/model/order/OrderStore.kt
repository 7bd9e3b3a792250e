/*
 * Store details converted to and from JSON by a Moshi adapter; id is required, storeLocation
 * travels as "coord", and the class is Serializable.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderStore(
    val id: Int,
    val name: String? = "",
    val email: String? = "",
    val phone: String? = "",
    val address: StoreAddress? = null,
    val imageId: String? = "",
    @Json(name = "coord")
    val storeLocation: StoreLocation? = null
) : Serializable
