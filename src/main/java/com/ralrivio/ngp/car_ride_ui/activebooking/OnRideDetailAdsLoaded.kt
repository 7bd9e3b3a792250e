/*
 * Stores ride detail ads and the polyline configuration in state only when the profile has loaded,
 * the profile allows ads, and the ads are active now.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

/**
 * Updates state when a ride detail ad is loaded and the profile displays ads.
 */
internal suspend fun ActiveBookingViewModel.onRideDetailAdsLoaded(
    pair: Pair<RideDetailAds, Result<NgpUserProfile>>
) {
    val ads = pair.first
    // A profile result without data ends the call with no state change.
    val profileNgp = pair.second.data ?: return
    val polylineConfig = configRepository.getPolyLineConfiguration()
    if (profileNgp.displayAds && ads.isActiveNow()) {
        updateState {
            copy(
                rideDetailAds = ads,
                polyLineConfig = polylineConfig,
            )
        }
    }
}
