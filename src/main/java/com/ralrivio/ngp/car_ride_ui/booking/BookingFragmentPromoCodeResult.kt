/*
 * Applies a promo code returned from selection and marks its source in the view model as manually
 * selected.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

fun BookingFragment.setPromoCodeFromResult(result: NgpPromoCode) {
    viewModel.setPromoCode(result, PromoSource.MANUALLY_SELECTED)
}
