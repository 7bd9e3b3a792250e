/*
 * Records a promo, its source and the manual-update flag together as one value.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class PromoSnapshot(
    val promo: NgpPromoCode?,
    val source: PromoSource,
    val hasManuallyUpdatedPromo: Boolean,
)
