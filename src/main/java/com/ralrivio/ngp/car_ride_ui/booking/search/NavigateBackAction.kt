/*
 * Error-dialog action that closes the searching screen through the navigator.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

internal class NavigateBackAction(private val fragment: SearchingFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.close()
    }
}
