/*
 * Holds the verification error message, which the view model clears to null.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

data class PromoRedemptionState(
    val errorMessage: String? = null,
)
