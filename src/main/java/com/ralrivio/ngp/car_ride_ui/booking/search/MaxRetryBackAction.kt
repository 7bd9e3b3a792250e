/*
 * Back action for the max-retry error, leaving for ride selection as a non-fallback exit.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class MaxRetryBackAction(private val fragment: SearchingFragment) : () -> Unit {
    override fun invoke() {
        fragment.backToRideSelection(isFallBack = false)
    }
}
