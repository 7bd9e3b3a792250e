/*
 * Address text for Compose UI, with an optional pickup point and time that default to null.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

data class AddressUIData(
    val address: String,
    val pickupPoint: String? = null,
    val time: String? = null
)
