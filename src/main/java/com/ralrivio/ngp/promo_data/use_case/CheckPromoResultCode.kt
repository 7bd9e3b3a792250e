/*
 * Holds two constants, a numeric promo result code and a string result code.
 */
package com.ralrivio.ngp.promo_data.use_case

object CheckPromoResultCode {
    /**
     * Promo code invalid
     */
    const val RETURN_PROMO_CODE = 4
    const val FORFEITED_OR_RETURN_PROMO_CODE = "ForfeitedOrReturnPromoCode"
}
