/*
 * Passes ride-detail ads straight to the fragment's ad setup.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds

internal suspend fun ActiveBookingFragment.handleAds(ads: RideDetailAds) {
    setUpRideDetailAds(ads)
}
