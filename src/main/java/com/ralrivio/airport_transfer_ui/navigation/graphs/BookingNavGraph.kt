/*
 * Registers the nested "booking" graph, which holds an onboarding screen and a web booking screen,
 * and uses showBooking to choose which one opens first. Onboarding moves on to the booking screen
 * through actions. The booking screen reaches booking detail through actions and hands back
 * presses and payment to the navigator. When the key is null or has no booking URL, the page falls
 * back to the base web URL of a CdgUrlProvider looked up through Koin at composition time.
 * requestCardRegRef is passed to the booking screen unchanged.
 */
package com.ralrivio.airport_transfer_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.airport_transfer_ui.analyticevents.EventDetail
import com.ralrivio.airport_transfer_ui.navigation.Actions
import com.ralrivio.airport_transfer_ui.navigation.Screens
import com.ralrivio.airport_transfer_ui.screen.booking.BookingScreenRoute
import com.ralrivio.airport_transfer_ui.screen.onboarding.OnboardingScreenRouter
import com.ralrivio.navigation.keys.AirportTransferKey
import com.obsatix.comfort.airporttransfer.AirportTransferActions as Navigator
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import org.koin.java.KoinJavaComponent
import com.ralrivio.core.analytics.base.AnalyticsEvent as TrackedEvent

/**
 * requestCardRegRef is a function rather than a value, so the card registration reference is read
 * each time the booking screen calls it, not once when the graph is built.
 */
fun NavGraphBuilder.bookingNavGraph(
    key: AirportTransferKey?,
    actions: Actions,
    navigator: Navigator,
    requestCardRegRef: () -> String?,
    showBooking: Boolean,
    analyticsEvent: AnalyticEvent
) {
    // Both screens stay in the graph; only the start destination depends on showBooking
    navigation(
        startDestination = (if (showBooking) Screens.Booking else Screens.Onboarding).route,
        route = "booking"
    ) {
        // This is the start destination only when showBooking is false. Leaving it calls
        // actions.navigateToBooking with this entry.
        composable(route = Screens.Onboarding.route) { entry ->
            OnboardingScreenRouter(
                onBackPressed = { navigator.onBackClicked() },
                onNavigateToBookingScreen = { actions.navigateToBooking(entry) }
            )
        }
        // The key's booking page, else the transfer web app's start. On the page's payment link the
        // payment view event is tracked before the payment methods open.
        composable(route = Screens.Booking.route) { entry ->
            BookingScreenRoute(
                bookingUrl = key?.bookingUrl ?: KoinJavaComponent.get<CdgUrlProvider>(CdgUrlProvider::class.java).airportTransferBaseWebUrl,
                onBackPressed = {
                    navigator.onBackClicked()
                },
                onNavigateToPayment = {
                    analyticsEvent.trackEvent(
                        TrackedEvent(
                            "AirportTransfer_payment_view",
                            detail = EventDetail.VIEW,
                            screenName = "AirportTransfer_payment_view"
                        )
                    )
                    navigator.openPaymentManager(showPaymentList = true, domain = null, isSelectable = true, isCancellable = true)
                },
                onNavigateToBookingDetail = { actions.navigateToBookingDetail(entry, it) },
                requestCardRegRef = requestCardRegRef
            )
        }
    }
}
