/*
 * Reacts to the view model's change-payment events. Only TriggerGooglePayPayment acts: it starts
 * Google Pay through the fragment's coordinator, using the event's parameters and the fragment's
 * launcher.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

internal class GooglePayPaymentEventCollector(
    private val fragment: ActiveBookingChangePaymentFragment
) {
    suspend operator fun invoke(event: ActiveBookingChangePaymentEvent) {
        fragment.apply {
            when (event) {
                is ActiveBookingChangePaymentEvent.TriggerGooglePayPayment -> {
                    googlePayCoordinator.startPayment(
                        event.param,
                        googlePayLauncher
                    )
                }
            }
        }
    }
}
