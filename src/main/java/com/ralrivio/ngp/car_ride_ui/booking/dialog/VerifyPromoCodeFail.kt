/*
 * Holds the outcome of a failed promo code check: a status flag, the failure kind, a message and
 * optional promo details, all with defaults.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType

data class VerifyPromoCodeFail(
    val status: Boolean = false,
    val errorType: PromoInvalidType = PromoInvalidType.Other,
    val message: String = "",
    val promoInfo: NgpPromoCode? = null
)
