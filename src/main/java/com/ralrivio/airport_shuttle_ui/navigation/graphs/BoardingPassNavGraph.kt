/*
 * Registers a nested navigation graph under the route "boarding_pass" holding a ticket-detail
 * screen and a boarding-pass screen. Ticket detail takes its booking id from the optional key and
 * sends its navigation requests through the Actions callbacks, passing its own back stack entry.
 * The boarding-pass screen reads its booking id from the entry's arguments and routes back and
 * deals navigation through asNavigator.
 */
package com.ralrivio.airport_shuttle_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.airport_shuttle_ui.navigation.Actions
import com.ralrivio.airport_shuttle_ui.navigation.Screens
import com.ralrivio.airport_shuttle_ui.screens.boardingpass.BoardingPassScreenRouter
import com.ralrivio.airport_shuttle_ui.screens.ticketdetail.TicketDetailScreenRoute
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.navigation.Navigator2
import timber.log.Timber

/**
 * When key is null, ticket detail receives a null booking id.
 */
fun NavGraphBuilder.boardingPassNavGraph(
    key: AirportShuttleKey?,
    analyticsEvent: AnalyticsEvent,
    asNavigator: Navigator2,
    actions: Actions,
    onBackPress: () -> Unit
) {
    // Navigating to "boarding_pass" opens TicketDetail first, because it is the start destination.
    navigation(
        startDestination = Screens.TicketDetail.route,
        route = "boarding_pass"
    ) {
        // The captured backStackEntry is handed to each Actions callback along with the callback's
        // own arguments.
        composable(route = Screens.TicketDetail.route) { backStackEntry ->
            TicketDetailScreenRoute(
                bookingId = key?.bookingId,
                analyticsEvent = analyticsEvent,
                onBack = onBackPress,
                onNavigateToBoardingPass = { bookingId ->
                    actions.navigateToBoardingPass.invoke(backStackEntry, bookingId)
                },
                onNavigateToTicketReceipt = { isRefund, bookingId ->
                    actions.navigateToTicketReceipt.invoke(backStackEntry, isRefund, bookingId)
                },
            )
        }

        composable(route = Screens.BoardingPass.route) { backStackEntry ->
            // Falls back to the key's destination when the argument is missing
            val toAfterBoarding =
                backStackEntry.arguments?.getString("to_after_boarding") ?: run {
                    // A missing argument is only logged at debug level; the screen still opens.
                    Timber.d("Bundle with key TO_AFTER_BOARDING should not be null")
                    // If key is also null, the booking id becomes an empty string.
                    key?.bookingId.orEmpty()
                }
            // Deal taps open DealsKey with source "recommended_deals_card" and the deal's id,
            // while "show more" passes only "recommended_deals_more".
            BoardingPassScreenRouter(
                onBackPressed = asNavigator::navigateBack,
                onSendEventViewRecommendedDealsContent = {},
                bookingId = toAfterBoarding,
                onDealClick = { deal ->
                    asNavigator.navigateTo(
                        DealsKey.create(
                            whereFrom = "recommended_deals_card",
                            dealId = deal.deal.id
                        )
                    )
                },
                onShowMoreDeals = {
                    asNavigator.navigateTo(DealsKey.create(whereFrom = "recommended_deals_more"))
                },
            )
        }
    }
}
