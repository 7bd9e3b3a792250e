/*
 * A retry callback that reapplies the current pairing parameter's trip type, business or not, and
 * forces the profile to reload.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip

internal class ZigBizRetryAction(private val fragment: StreetHailFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateTripType(
            isBusiness = fragment.viewModel.currentPairStreetHailParam.tripType.isBusinessTrip(), forceReloadProfile = true
        )
    }
}
