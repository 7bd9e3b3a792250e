/*
 * Registers a nested navigation graph under the route "booking_detail" that opens on the booking
 * detail screen and also holds the chat bot screen. The detail screen gets its booking id from the
 * back stack entry, then the key, and falls back to an empty string when neither has one. Its back
 * press goes to the outside navigator, while chat support goes through actions and passes this
 * entry along.
 */
package com.ralrivio.airport_transfer_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.airport_transfer_ui.navigation.Actions
import com.ralrivio.airport_transfer_ui.navigation.Screens
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailScreenRoute
import com.ralrivio.airport_transfer_ui.screen.chatbot.ChatBotScreenRouter as ChatBotScreenRoute
import com.ralrivio.navigation.keys.AirportTransferKey
import com.obsatix.comfort.airporttransfer.AirportTransferActions as Navigator
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent

fun NavGraphBuilder.bookingDetailNavGraph(
    key: AirportTransferKey?,
    actions: Actions,
    navigator: Navigator,
    analyticsEvent: AnalyticEvent
) {
    navigation(startDestination = Screens.BookingDetail.route, route = "booking_detail") {
        composable(route = Screens.BookingDetail.route) { entry ->
            val arguments = entry.arguments
            // The navigation argument wins over the booking id carried by the key
            val bookingId = arguments?.getString("arg_booking_id") ?: key?.bookingId ?: ""
            BookingDetailScreenRoute(
                onBackPressed = { navigator.onBackClicked() },
                openChatSupport = { actions.navigateToChatBot(entry, it) },
                bookingId = bookingId,
                analyticsEvent = analyticsEvent,
                navigateToLandingReward = navigator::toRewards,
            )
        }
        // Back here calls actions.popBackStack instead of the navigator. A missing chat URL
        // argument becomes an empty string rather than null.
        composable(route = Screens.ChatBot.route) { entry ->
            val arguments = entry.arguments
            ChatBotScreenRoute(
                onBackPressed = { actions.popBackStack() },
                url = arguments?.getString("arg_chat_bot_url") ?: ""
            )
        }
    }
}
