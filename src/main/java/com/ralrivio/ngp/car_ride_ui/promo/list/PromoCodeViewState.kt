/*
 * Holds the promo-code list screen's state: the codes, a loading flag, and the payment domain.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class PromoCodeViewState(
    val promoCodeList: List<NgpPromoCode> = emptyList(),
    val isLoading: Boolean = false,
    val paymentDomain: PaymentDomain
)
