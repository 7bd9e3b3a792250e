/*
 * Reacts to street-hail pairing parameters by logging them and then re-rendering the promo code
 * that the view model currently has chosen.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import timber.log.Timber

internal class StreetHailPairParamsHandler(
    private val fragment: StreetHailFragment
) {
    fun handle(params: NgpPairStreetHailUseCase.Params) {
        Timber.d("pairStreetHailParam : $params")
        fragment.renderPromoCode(fragment.viewModel.getChosenPromo())
    }
}
