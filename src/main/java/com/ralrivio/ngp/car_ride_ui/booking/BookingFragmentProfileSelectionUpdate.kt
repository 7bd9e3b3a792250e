/*
 * Switches the booking to the business or personal payment profile; when changePaymentProfile
 * returns false, it stores "Business" or "Personal" on the fragment and opens payment management
 * for that profile. update suspends, so it must run in a coroutine.
 */
package com.ralrivio.ngp.car_ride_ui.booking

class BookingFragmentProfileSelectionUpdate(
    private val fragment: BookingFragment,
    private val isBusinessNewValue: Boolean
) {

    suspend fun update() {
        val isSelectProfile =
            fragment.viewModel.changePaymentProfile(isBusinessNewValue)

        // Profile was not changed: remember the requested trip type and open payment selection
        if (!isSelectProfile) {
            fragment.pendingUpdateTripType = if (isBusinessNewValue) "Business" else "Personal"
            fragment.navigator.openManagePayment(
                isBusinessNewValue,
                fragment.viewModel.paymentDomain.value,
                fragment.buildBookingSourceScreenName()
            )
        }
    }
}
