/*
 * Registers a ticket_receipt graph whose one destination shows the receipt for a booking id and
 * sends back-presses through Actions with the given Navigator2.
 */
package com.ralrivio.airport_shuttle_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.airport_shuttle_ui.navigation.Actions
import com.ralrivio.airport_shuttle_ui.navigation.Screens
import com.ralrivio.airport_shuttle_ui.screens.ticketreceipt.TicketReceiptScreenRoute
import com.ralrivio.navigation.Navigator2
import com.ralrivio.navigation.keys.AirportShuttleKey

fun NavGraphBuilder.ticketReceiptNavGraph(
    key: AirportShuttleKey?,
    actions: Actions,
    asNavigator: Navigator2,
) {
    navigation(
        startDestination = Screens.TicketReceipt.route,
        route = "ticket_receipt",
    ) {
        composable(Screens.TicketReceipt.route) { entry ->
            val id = entry.arguments?.getString("to_ticket_receipt") ?: key?.bookingId ?: ""
            TicketReceiptScreenRoute(
                onBackPressed = {
                    actions.backToShopFrontOrTicketDetail(asNavigator)
                },
                bookingId = id,
            )
        }
    }
}
