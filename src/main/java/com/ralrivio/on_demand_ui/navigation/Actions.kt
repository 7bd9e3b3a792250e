/*
 * Builds navigation callbacks over a NavController for the on-demand booking screens. Each
 * callback takes the back-stack entry it starts from and passes the route to a helper from
 * BaseMainActions. It then sets options so the back stack pops to the top with state saved.
 */
package com.ralrivio.on_demand_ui.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ralrivio.core.navigation.BaseMainActions
import com.ralrivio.core.navigation.popUpToTop

class Actions(private val navController: NavController): BaseMainActions(navController) {
    val navigateToBooking: (NavBackStackEntry) -> Unit = { from ->
        navigateToRoute(
            route = Screens.Booking.route,
            from = from,
        ) {
            popUpToTop(
                navController = navController,
                saveState = true
            )
        }
    }

    val navigateToBookingDetail: (NavBackStackEntry, String) -> Unit = { from, bookingId ->
        navigateToRouteWithArgs(
            route = BOOKING_DETAIL_GRAPH_ROUTE,
            args = Bundle().apply { putString("arg_booking_id", bookingId) },
            from = from
        ) {
            popUpToTop(
                navController = navController,
                saveState = true,
            )
        }
    }
}
