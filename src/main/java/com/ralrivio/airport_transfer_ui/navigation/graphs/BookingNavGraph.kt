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
import unnamed.AnalyticEvent
import unnamed.Navigator
import com.ralrivio.core.analytics.base.AnalyticsEvent as TrackedEvent

/**
 * showBooking is read once, while the graph is built, so it fixes the start destination for that
 * build. requestCardRegRef is passed on as a function and is evaluated only when the booking
 * screen calls it.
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
        composable(route = Screens.Onboarding.route) { entry ->
            OnboardingScreenRouter(
                onBack = { navigator.navigateUp() },
                onNext = { actions.navigateToBooking(entry) }
            )
        }
        // navSale falls back to an empty string when the key or its navSale is null. On success,
        // the payment view event is tracked before navigating away.
        composable(route = Screens.Booking.route) { entry ->
            BookingScreenRoute(
                navSale = key?.navSale.orEmpty(),
                onBack = {
                    navigator.navigateUp()
                },
                onSuccess = {
                    analyticsEvent.trackEvent(
                        TrackedEvent(
                            "AirportTransfer_payment_view",
                            detail = EventDetail.VIEW,
                            screenName = "AirportTransfer_payment_view"
                        )
                    )
                    navigator.navigate(
                        isRouteBlank = false,
                        returnRoute = null,
                        inclusive = true,
                        saveState = false
                    )
                },
                onViewBooking = { actions.navigateToBookingDetail(entry, it) },
                requestCardRegRef = requestCardRegRef
            )
        }
    }
}
