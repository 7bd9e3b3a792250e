/*
 * Contract for reporting a ride details event to analytics, hiding which tracker is used.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.analytics

import com.ralrivio.analytics.events.RideDetailsEvent

/**
 *  Taxi analytics
 */
interface RideDetailAnalytics {

    fun logRideDetailsEvent(event: RideDetailsEvent)

}
