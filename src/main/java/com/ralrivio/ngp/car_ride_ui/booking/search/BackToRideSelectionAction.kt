/*
 * Cancel handler for the fare dialog that returns to ride selection as a non-fallback exit.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class BackToRideSelectionAction(private val fragment: SearchingFragment) : () -> Unit {
    override fun invoke() {
        fragment.backToRideSelection(isFallBack = false)
    }
}
