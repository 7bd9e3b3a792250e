/*
 * Serves as the bottom button's click action. It logs analytics events chosen by the current step
 * and then calls viewModel.next(). Step data is read through a Compose State when the button is
 * clicked, so the events carry the latest values, not the values present when the action was
 * built.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.compose.runtime.State
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState

internal class AnalyticsTrackingAction(
    private val analytics: RalriVioAnalytics,
    private val viewModel: CharterViewModel,
    private val charterState: State<CharterState>,
) : () -> Unit {
    override fun invoke() {
        // Steps are matched as plain strings. Any other step sends no event but still reaches
        // next().
        when (charterState.value.currentStep) {
            "Bus Type" -> {
                // This is the List toString of the fleet names. For example, fleets named Coach
                // and Mini give "[Coach, Mini]".
                val buses = charterState.value.fleets.map { fleetsDm -> fleetsDm.name }.toString()
                // Sums the count of every fleet. For example, counts 2 and 1 give 3.
                analytics.trackEvent(FleetSelectionEvent(buses, charterState.value.fleets.sumOf { it.count }))
                analytics.trackEvent(
                    BusEvent(
                        mapOf(
                            "bus" to buses
                        )
                    )
                )
            }

            "Add-ons" -> {
                // Only the first add-on's name is sent; nothing is sent when no add-on is
                // selected.
                charterState.value.addOns.firstOrNull()?.let { addOn ->
                    analytics.trackEvent(
                        ServiceEvent(
                            mapOf(
                                "service" to addOn.name,
                            )
                        )
                    )
                }
            }

            "Checkout" -> {
                analytics.trackEvent(CheckoutTracked)
                analytics.trackEvent(
                    CheckoutDetailsEvent(
                        mapOf(
                            "amount" to charterState.value.amount.toString(),
                            "paymentMode" to "CARD",
                            "promoCode" to "",
                            "tripPurpose" to charterState.value.tripPurpose.toString(),
                            "remarks" to charterState.value.remarks.toString()
                        )
                    )
                )
            }

            "Booking" -> {
                analytics.trackCharterScreen(charterState.value.bookingForm)
                // Sent only when both the booking form and its booking type are non-null.
                charterState.value.bookingForm?.bookingType?.name?.let { analytics.trackEvent(BookingTypeEvent(it)) }
            }

            else -> Unit
        }
        // Runs after all tracking, so the events read the state as it was before next() is called.
        viewModel.next()
    }
}
