package com.ralrivio.ngp.car_ride_ui.mytrips.advance

/**
 * Lets the fragment's navigator.openBookingList call be passed wherever a () -> Unit is expected.
 */
internal class NavigateBack(private val fragment: AdvanceTripDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.openBookingList()
    }
}
