/*
 * A no-argument callback that asks the fragment's view model to switch to personal.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

internal class SwitchToPersonalAction(private val fragment: ActiveBookingChangePaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.switchToPersonal()
    }
}
