/*
 * Invoking it simply calls the fragment's hideToolTip.
 */
package com.ralrivio.ngp.car_ride_ui.booking

class BookingFragmentSetUpTooltipCashlessHideToolTip(private val fragment: BookingFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.hideToolTip()
    }
}
