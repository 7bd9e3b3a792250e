/*
 * Holds a location's id, coordinates, address and title, with position defaulting to 0 and
 * isFromTaxi to false.
 */
package com.ralrivio.core.marketplace.data.model

import java.io.Serializable

data class MerchantDirection(
    val id: String,
    val lat: Double,
    val long: Double,
    val address: String,
    val title: String,
    val position: Int = 0,
    val isFromTaxi: Boolean = false
) : Serializable
