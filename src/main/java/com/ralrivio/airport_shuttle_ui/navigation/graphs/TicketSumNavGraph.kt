/*
 * Registers the airport shuttle booking screens on a navigation graph builder: a nested graph
 * whose start screen shows the ticket summary, plus a sibling success screen. The summary screen
 * reads a ClusterAdBookingSummary from its back-stack entry arguments under "to_ticket_summary",
 * applies the key's promo code to it and passes it to TicketSummaryScreenRoute. That screen's
 * callbacks lead to the success screen, payment management or back, through Actions and the
 * navigator.
 */
package com.ralrivio.airport_shuttle_ui.navigation.graphs

import android.os.Build
import android.os.Parcelable

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_ui.navigation.Actions
import com.ralrivio.airport_shuttle_ui.navigation.Screens
import com.ralrivio.airport_shuttle_ui.screens.successfulbooking.SuccessfulBookingScreenRoute
import com.ralrivio.airport_shuttle_ui.screens.ticketsummary.TicketSummaryScreenRoute
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType

import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.navigation.Navigator2 as Navigator
import timber.log.Timber

fun NavGraphBuilder.ticketSummaryNavGraph(
    argument: AirportShuttleKey?,
    actions: Actions,
    analyticsEvent: AnalyticsEvent,
    asNavigator: Navigator,
    onNavigateToShopfrontScreen: () -> Unit
) {
    navigation(
        startDestination = Screens.TicketSummary.route,
        route = "ticket_summary"
    ) {
        // Above TIRAMISU the typed getParcelable is used; at TIRAMISU and below, the untyped call
        // plus a safe cast is used. A missing bundle or summary is logged and yields Unit, so the
        // final cast then throws ClassCastException.
        composable(Screens.TicketSummary.route) { it ->
            val clusterAdBookingSummary: ClusterAdBookingSummary = (it.arguments?.let { bundle ->
                (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                    "to_ticket_summary",
                    ClusterAdBookingSummary::class.java
                ) else bundle.getParcelable<Parcelable>("to_ticket_summary") as? ClusterAdBookingSummary)
                    ?: Unit.also {
                        Timber.d("ClusterADBookingSummary object is null")
                    }
            } ?: Unit.also {
                Timber.d("Bundle with TO_TICKET_SUMMARY key is null")
            }) as ClusterAdBookingSummary
            // The promo code always comes from the navigation key and replaces any code in the
            // bundle; a null key gives no code.
            val adBooking =
                clusterAdBookingSummary.copy(promoCode = argument?.promoCode)
            TicketSummaryScreenRoute(
                onNavigateToSuccessfulBooking = {
                    actions.navigateToSuccessfulBookingScreen.invoke(it)
                },
                onNavigateToChoosePayment = {
                    asNavigator.navigateToManagePayment(
                        false,
                        null,
                        true,
                        false,
                        sourceScreen = ManagePaymentRootSourceType.AIRPORT_COACH_SCREEN.screenName
                    )
                },
                onBackPressed = {
                    actions.popBackStack.invoke()
                },
                bookingData = adBooking,
                analyticsEvent = analyticsEvent
            )
        }
    }

    // Registered on the outer builder, beside the nested "ticket_summary" graph rather than inside
    // it.
    composable(route = Screens.SuccessfulBooking.route) {
        // Swallows back presses on the success screen
        BackHandler {
        }
        // The second argument leads to the shopfront through the caller's callback, while the
        // trailing lambda goes back through the navigator.
        SuccessfulBookingScreenRoute(analyticsEvent, { onNavigateToShopfrontScreen() }) {
            asNavigator.navigateBack()
        }
    }
}
