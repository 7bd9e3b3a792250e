/*
 * Holds a session's chosen promo, where it came from, whether it was manually updated or verified,
 * and an earlier snapshot.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class PromoSessionState(
    val selectedPromo: NgpPromoCode? = null,

    val promoSource: PromoSource = PromoSource.NONE,
    val hasManuallyUpdatedPromo: Boolean = false,
    val isVerified: Boolean = false,
    val previousPromoSnapshot: PromoSnapshot? = null,
)
