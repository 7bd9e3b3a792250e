package com.ralrivio.zig_around_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.core.analytics.AnalyticEvent
import com.ralrivio.core.logging.AppLogger
import com.ralrivio.navigation.Navigator2
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.zig_around_ui.navigation.ZigAroundActions
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen
import com.ralrivio.zig_around_ui.screens.boardingpass.BoardingPassScreenRouter
import com.ralrivio.zig_around_ui.screens.ticketdetail.TicketDetailScreenRouter

fun NavGraphBuilder.boardingPassNavGraph(
    key: ZigAroundKey?,
    actions: ZigAroundActions,
    navigator: Navigator2,
    analyticEvent: AnalyticEvent
) {
    // Nested graph reached by "boarding_pass"; entering it opens TicketDetail first, not
    // BoardingPass.
    navigation(
        startDestination = ZigAroundScreen.TicketDetail.route,
        route = "boarding_pass"
    ) {
        composable(route = ZigAroundScreen.TicketDetail.route) {
            // The back-stack entry `it` goes first in each action call. The trip receipt action
            // takes isOWTrip before bookingId, the reverse of the callback's order. pnrNumber is
            // null when no key was given.
            TicketDetailScreenRouter(
                analyticEvent = analyticEvent,
                navigateBack = { navigator.navigateBack() },
                navigateToTripReceipt = { bookingId, isOWTrip ->
                    actions.navigateToTripReceipt.invoke(it, isOWTrip, bookingId)
                },
                navigateToBoardingPass = { bookingId ->
                    actions.navigateToBoardingPass.invoke(it, bookingId)
                },
                pnrNumber = key?.bookingId
            )
        }
        composable(route = ZigAroundScreen.BoardingPass.route) {
            // Bundle keys are case-sensitive, so "Booking_id" must match the argument name
            // exactly, or every visit takes the fallback.
            BoardingPassScreenRouter(
                navigateBack = { navigator.navigateBack() },
                // Falls back to the key's booking id when the argument is missing
                bookingId = it.arguments?.getString("Booking_id") ?: run {
                    // Only a debug log; the screen still opens.
                    AppLogger.d("Bundle with key ARG_BOOKING_ID should not be null")
                    key?.bookingId ?: ""
                },
                onRecommendNavigate = {
                    navigator.navigateTo(
                        key = DealsKey.create(
                            source = "recommended_deals_more"
                        )
                    )
                },
                onRecommendedDealNavigate = { deal ->
                    navigator.navigateTo(
                        key = DealsKey.create(
                            source = "recommended_deals_card",
                            navigate = deal.id
                        )
                    )
                },
                onBoardingPassClicked = {},
            )
        }
    }
}
