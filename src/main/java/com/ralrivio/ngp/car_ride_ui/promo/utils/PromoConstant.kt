/*
 * Keys for promo code use-now, use-later and redemption use-now; each value equals its name.
 */
package com.ralrivio.ngp.car_ride_ui.promo.utils

object PromoConstant {
    const val KEY_PROMO_CODE_REDEMPTION_USE_NOW = "KEY_PROMO_CODE_REDEMPTION_USE_NOW"
    const val KEY_PROMO_CODE_USE_NOW = "KEY_PROMO_CODE_USE_NOW"
    const val KEY_PROMO_CODE_USE_LATER = "KEY_PROMO_CODE_USE_LATER"
}
