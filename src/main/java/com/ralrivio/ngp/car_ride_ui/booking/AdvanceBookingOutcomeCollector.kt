/*
 * Turns each advance-booking outcome into UI. Success records analytics, closes the loading
 * dialog, shows the success dialog, and clears shared info and the fare job. Failure closes the
 * dialog and shows the failure dialog. Progress opens the loading dialog only while loading is
 * true.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.aj7days.AdvanceBookingAnalyticsData

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

internal class AdvanceBookingOutcomeCollector(private val fragment: BookingFragment) {
    suspend operator fun invoke(outcome: Outcome<NgpBookingPayload>) {
        with(fragment) {
            when (outcome) {
                is Outcome.Success -> {
                    // A null promo code or pickup time is sent as an empty string, and the vehicle
                    // type and payment mode are sent as text.
                    advanceJobAnalytics.trackBookingCreated(
                        AdvanceBookingAnalyticsData(
                            bookingId = outcome.data.refId,
                            vehicleType = outcome.data.vehicleTypeId.toString(),
                            paymentMethod = outcome.data.paymentMode.toString(),
                            promoApplied = outcome.data.promoCode.orEmpty(),
                            pickupTime = outcome.data.advancePickupTime.orEmpty(),
                        )
                    )
                    // The dialog is nullable, so nothing is dismissed when none was shown.
                    advanceBookingLoadingDialog?.dismiss()
                    showAdvanceBookingSuccessDialog(outcome.data)
                    sharedViewModel.resetInfo()
                    viewModel.cancelGetFareJob()
                }
                is Outcome.Failure -> {
                    advanceBookingLoadingDialog?.dismiss()
                    showAdvanceBookingFailDialog()
                }
                is Outcome.Progress -> {
                    if (outcome.loading) {
                        showAdvanceBookingLoadingDialog()
                    }
                }
            }
        }
    }
}
