/*
 * Defines fixed string keys for promo code and point-usage values.
 */
package com.ralrivio.ngp.car_ride_ui.promo.helper

object PromoConstant {
    const val KEY_PROMO_CODE_USE_LATER = "KEY_PROMO_CODE_USE_LATER"
    const val KEY_PROMO_CODE_USE_NOW = "KEY_PROMO_CODE_USE_NOW"
    const val KEY_PROMO_CODE_REDEMPTION_USE_NOW = "KEY_PROMO_CODE_REDEMPTION_USE_NOW"
    /**
     * The key's value is KEY_ZIG_POINT, unlike its name, so callers must use the constant.
     */
    const val KEY_USING_ZIG_POINT = "KEY_ZIG_POINT"
}
