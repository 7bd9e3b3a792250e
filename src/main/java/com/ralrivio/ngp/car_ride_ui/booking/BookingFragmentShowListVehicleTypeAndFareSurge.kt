/*
 * Passes a surge press, with its possibly null Int, unchanged to the fragment's onSurgePressed.
 */
package com.ralrivio.ngp.car_ride_ui.booking

class BookingFragmentShowListVehicleTypeAndFareSurge(private val fragment: BookingFragment): Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        fragment.onSurgePressed(p1)
    }
}
