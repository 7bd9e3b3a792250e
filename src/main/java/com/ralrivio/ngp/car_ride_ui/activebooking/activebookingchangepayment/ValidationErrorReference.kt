/*
 * A no-argument callback that calls the fragment's onValidationError when invoked.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

internal class ValidationErrorReference(private val fragment: ActiveBookingChangePaymentFragment) : () -> Unit{
    override fun invoke() {
        fragment.onValidationError()
    }
}
