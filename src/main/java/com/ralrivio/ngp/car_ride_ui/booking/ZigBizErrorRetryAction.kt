/*
 * Retry action used after a profile-load failure. It switches the trip to non-business and asks
 * for payment to move to personal.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class ZigBizErrorRetryAction(private val fragment: BookingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateTripType(
            isBusiness = false,
            switchPaymentToPersonal = true,
        )
    }
}
