/*
 * Promo display state: verification progress, availability, status (NOT_APPLY by default) and an
 * optional queued auto-apply event.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus

data class PromoUiState(
    val isVerifying: Boolean = false,
    val isAvailable: Boolean = false,
    val promoStatus: PromoStatus = PromoStatus.NOT_APPLY,
    val pendingAutoApplyPromoEvent: BookingEvent.AutoApplyPromo? = null,
)
