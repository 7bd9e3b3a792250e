/*
 * Defines the two ad events, click and impression, that ride detail reports.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking

interface RideDetailAdsAnalytics {
    fun trackAdsClick()
    fun trackAdsImpression()
}
