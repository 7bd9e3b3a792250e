/*
 * Sealed redemption events; the only case, VerifySuccess, carries an NgpPromoCode.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

sealed class PromoRedemptionEvent {
    data class VerifySuccess(val promoCode: NgpPromoCode) : PromoRedemptionEvent()
}
