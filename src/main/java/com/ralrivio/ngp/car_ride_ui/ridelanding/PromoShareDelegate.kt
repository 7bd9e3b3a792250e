package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.ngp.car_ride_ui.booking.PromoSessionState
import com.ralrivio.ngp.car_ride_ui.booking.PromoSnapshot
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.car_ride_ui.booking.requiresVerification
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

import kotlinx.coroutines.flow.StateFlow

/**
 * Shared promo session delegate.
 *
 * Holds the promo session state and exposes helpers for the common promo lifecycle
 * (save, remove, verify, revert, reset).
 */
interface PromoShareDelegate {
    val promoSessionState: StateFlow<PromoSessionState>
    val promoSelected: NgpPromoCode?
    val promoSource: PromoSource
    val isPromoVerified: Boolean

    /**
     * Sources that require verification start unverified by default; markPromoVerified flips that
     * flag later.
     */
    fun savePromoInfo(
        promoCode: NgpPromoCode?,
        source: PromoSource,
        isVerified: Boolean = !source.requiresVerification(),
    )

    fun removePromoInfo(isManuallyRemoved: Boolean)
    fun markPromoVerified()
    fun shouldAutoApplyPromo(isFeatureEnabled: Boolean): Boolean
    /**
     * The nullable result covers the case where there is no earlier promo to return.
     */
    fun revertToPreviousPromo(): PromoSnapshot?
    fun resetSession()
}
