/*
 * Registers a nested "boarding_pass" navigation graph that opens on the ticket detail screen and
 * also holds the boarding pass screen. Back and deals navigation go through the shared Navigator2,
 * while moves between these screens go through ZigAroundActions, which receive the current back
 * stack entry. Booking ids come from the optional key or, for the boarding pass, from the entry's
 * arguments first.
 */
package com.ralrivio.zig_around_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import timber.log.Timber
import com.ralrivio.navigation.Navigator2
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.zig_around_ui.navigation.ZigAroundActions
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen
import com.ralrivio.zig_around_ui.screens.boardingpass.BoardingPassScreenRouter
import com.ralrivio.zig_around_ui.screens.ticketdetail.TicketDetailScreenRouter

/**
 * A null key gives the ticket detail screen a null booking id, and gives the boarding pass screen
 * an empty one when its argument is also missing.
 */
fun NavGraphBuilder.boardingPassNavGraph(
    key: ZigAroundKey?,
    actions: ZigAroundActions,
    navigator: Navigator2,
    analyticEvent: AnalyticEvent
) {
    navigation(
        startDestination = ZigAroundScreen.TicketDetail.route,
        route = "boarding_pass"
    ) {
        composable(route = ZigAroundScreen.TicketDetail.route) {
            // The trip receipt callback reorders its values: the action takes the back stack entry
            // first, then the one-way flag, then the booking id.
            TicketDetailScreenRouter(
                analyticEvent = analyticEvent,
                onBackToShopfrontScreen = { navigator.navigateBack() },
                onNavigateToTripReceipt = { bookingId, isOWTrip ->
                    actions.navigateToTripReceipt.invoke(it, isOWTrip, bookingId)
                },
                onNavigateToBoardingPass = { bookingId ->
                    actions.navigateToBoardingPass.invoke(it, bookingId)
                },
                bookingId = key?.bookingId
            )
        }
        composable(route = ZigAroundScreen.BoardingPass.route) {
            BoardingPassScreenRouter(
                onBackPressed = { navigator.navigateBack() },
                // Falls back to the key's booking id when the argument is missing
                bookingId = it.arguments?.getString("Booking_id") ?: run {
                    // Only logs at debug level before falling back.
                    Timber.d("Bundle with key ARG_BOOKING_ID should not be null")
                    key?.bookingId ?: ""
                },
                onShowMoreDeals = {
                    navigator.navigateTo(
                        key = DealsKey.create(
                            whereFrom = "recommended_deals_more"
                        )
                    )
                },
                onSendEvent = { deal ->
                    navigator.navigateTo(
                        key = DealsKey.create(
                            whereFrom = "recommended_deals_card",
                            dealId = deal.id
                        )
                    )
                },
                onSendEventViewRecommendedDealsContent = {},
            )
        }
    }
}
