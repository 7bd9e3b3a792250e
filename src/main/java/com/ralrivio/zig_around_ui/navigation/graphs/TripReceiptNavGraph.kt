/*
 * Registers a nested "trip_receipt" graph with one receipt screen. The screen's booking id comes
 * from its entry arguments or from the key. Back presses go to ZigAroundActions, which is given
 * the Navigator to decide where to return.
 */
package com.ralrivio.zig_around_ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.zig_around_ui.navigation.ZigAroundActions
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen
import com.ralrivio.zig_around_ui.screens.tripreceipt.TripReceiptScreenRouter
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.navigation.Navigator2 as Navigator

/**
 * Nested graph for Trip Receipt.
 * Takes the booking id from the entry arguments, falling back to key.bookingId.
 */
fun NavGraphBuilder.tripReceiptNavGraph(
    key: ZigAroundKey?,
    actions: ZigAroundActions,
    analyticEvent: AnalyticEvent,
    navigator: Navigator
) {
    navigation(
        startDestination = ZigAroundScreen.TripReceipt.route,
        route = "trip_receipt"
    ) {
        // When there are no arguments or no "Booking_id", the key is used. If the key or its
        // bookingId is null, the id is "". For example, args {"Booking_id": "42"} gives "42",
        // whatever the key holds.
        composable(route = ZigAroundScreen.TripReceipt.route) { entry ->
            val bookingId = entry.arguments?.getString("Booking_id") ?: key?.bookingId.orEmpty()
            // The navigator is passed into actions, so that one call decides between the shopfront
            // and ticket detail.
            TripReceiptScreenRouter(
                onBackPressed = {
                    actions.backToShopFrontOrTicketDetail(navigator)
                },
                bookingId = bookingId
            )
        }
    }
}
