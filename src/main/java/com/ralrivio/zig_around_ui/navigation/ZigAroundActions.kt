/*
 * Wraps a NavController in lambda-typed navigation actions for this feature's screens. Each action
 * forwards to the BaseMainActions helpers with a route, an optional Bundle of arguments and the
 * NavBackStackEntry being left. Some actions add an options block that uses the core popUpToTop
 * helper. One action chooses between popping this controller and handing control to the outer
 * NavNavigator.
 */
package com.ralrivio.zig_around_ui.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ralrivio.core.navigation.BaseMainActions
import com.ralrivio.core.navigation.popUpToTop as popUpToRoute
import com.ralrivio.core.navigation.popUpToTop
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.navigation.Navigator2 as NavNavigator

public class ZigAroundActions(
    private val navController: NavController,
) : BaseMainActions(navController) {

    private val getResultFromPudoScreen: () -> Bundle? = {
        getResultFromBackStack(ZigAroundScreen.Pudo.route)
    }

    val navigateToPudoScreen: (NavBackStackEntry, isFromLandingToPudo: Boolean) -> Unit = { from, isFromLandingToPudo->
        navigateToRouteWithArgs(ZigAroundScreen.Pudo.route, Bundle().apply {
            // Bundle keys are exact, case-sensitive strings, so whatever reads this flag from the
            // Pudo destination's arguments has to use the same spelling.
            putBoolean("FROM_LANDING_TO_PUDO", isFromLandingToPudo)
        }, from)
    }

    val navigateToLandingScreen: (NavBackStackEntry) -> Unit = { from ->
        navigateToRoute(ZigAroundScreen.Landing.route, from)
    }

    val popFromPudoScreen: () -> Unit = { popBackStack() }

    val navigateToSuccessfulBookingScreen: (NavBackStackEntry) -> Unit = { from ->
        navigateToRoute(ZigAroundScreen.SuccessfulBooking.route, from)
    }

    val backToShopFrontOrTicketDetail: (NavNavigator) -> Unit = { navigator ->
        if (navController.inBackQueue(ZigAroundScreen.TicketDetail.route)) {
            popBackStack()
        } else {
            navigator.backToShopFront()
        }
    }

    val navigateToBoardingPass: (NavBackStackEntry, bookingId: String) -> Unit = { from, bookingId ->
        navigateToRouteWithArgs(ZigAroundScreen.BoardingPass.route, Bundle().apply {
            putString("Booking_id", bookingId)
        }, from)
    }

    val navigateToTripReceipt: (NavBackStackEntry, navigateFromActivities: Boolean, bookingId: String) -> Unit =
        { from, navigateFromActivities, bookingId ->
            if (navigateFromActivities) {
                // Both branches send the same Booking_id argument and differ only in the trailing
                // options block.
                navigateToRouteWithArgs("trip_receipt", Bundle().apply {
                    putString("Booking_id", bookingId)
                }, from)
            } else {
                navigateToRouteWithArgs("trip_receipt", Bundle().apply {
                    putString("Booking_id", bookingId)
                }, from) {
                    // Only the non-activities path runs popUpToTop here, passing true as its
                    // second argument.
                    popUpToTop(navController, true)
                }
            }
        }

    val navigateToTicketSummaryScreen: (NavBackStackEntry, BookingSummary?) -> Unit =
        { from, bookSummary ->
            navigateToRouteWithArgs("ticket_summary", Bundle().apply {
                // bookSummary may be null and Bundle accepts a null Serializable, so the destination
                // can receive null.
                putSerializable("to_ticket_summary", bookSummary)
            }, from) {
                // popUpToRoute is an import alias for the same popUpToTop helper, called here
                // without the second argument.
                popUpToRoute(navController)
            }
        }

}
