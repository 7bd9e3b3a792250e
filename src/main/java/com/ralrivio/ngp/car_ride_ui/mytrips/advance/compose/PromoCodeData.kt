/*
 * Holds a promo code's description and amount, both as display strings.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

data class PromoCodeData(
    val description: String,
    val amount: String,
)
