/*
 * Turns view model events into fragment actions: it starts a Google Pay payment with the event's
 * parameters and the fragment's launcher, or it shows one of two dialogs.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

internal class StreetHailViewEventHandler(
    private val fragment: StreetHailFragment
) {
    suspend fun handle(event: StreetHailViewEvent) {
        when (event) {
            is StreetHailViewEvent.TriggerGooglePayPayment -> {
                fragment.googlePayCoordinator.startPayment(
                    event.param,
                    fragment.googlePayLauncher
                )
            }

            StreetHailViewEvent.CashlessPaymentRequired -> fragment.showCashlessRequireDialog()
            StreetHailViewEvent.ShowNetsRestrictionDialog -> fragment.showNetsRestrictionDialog()
        }
    }
}
