/*
 * Gathers this feature's navigation moves as function-typed properties that screens call with the
 * back stack entry they are leaving. Each one builds a route and packs its arguments into a
 * Bundle. It then hands both to navigateToRouteWithArgs or navigateToRoute from BaseMainActions,
 * and some also pass a builder that pops the back stack through the kept controller. The back
 * handler checks the stack itself and either pops one entry or defers to the given Navigator2.
 */
package com.ralrivio.airport_shuttle_ui.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.core.navigation.BaseMainActions
import com.ralrivio.core.navigation.popUpToTop
import com.ralrivio.core.navigation.popUpToTop as popUpToStart
import com.ralrivio.navigation.Navigator2

class Actions(navController: NavController) :
    BaseMainActions(navController) {

    /**
     * The constructor parameter is not a property, so this copy keeps the controller for the
     * pop-up builders and the back-stack check below.
     */
    private val controller = navController

    /**
     * The Bundle keys must match the argument names the pick-up/drop-off destination reads:
     * journey_id carries the journey string and where_in carries the boolean flag.
     */
    val navigateToPudoScreen: (
        fromBackStackEntry: NavBackStackEntry,
        whichJourney: String,
        whereIn: Boolean
    ) -> Unit = { fromBackStackEntry, whichJourney, whereIn ->
        navigateToRouteWithArgs(
            route = Screens.PickUpDropOff.route,
            args = Bundle().apply {
                putString("journey_id", whichJourney)
                putBoolean("where_in", whereIn)
            },
            from = fromBackStackEntry
        )

    }


    /**
     * The booking summary may be null and is still put in as a Parcelable; the builder pops up to
     * the top of the stack through popUpToTop.
     */
    val navigateToTicketSummaryScreen:
            (
            fromBackStackEntry: NavBackStackEntry,
            bookingList: ClusterAdBookingSummary?
        ) -> Unit = { fromBackStackEntry, to_ticket_summary ->
        navigateToRouteWithArgs(
            route = "ticket_summary",
            args = Bundle().apply {
                putParcelable("to_ticket_summary", to_ticket_summary)
            },
            from = fromBackStackEntry,
            builder = { popUpToTop(controller) }
        )
    }

    val navigateToSuccessfulBookingScreen:
            (fromBackStackEntry: NavBackStackEntry) -> Unit = { fromBackStackEntry ->
        navigateToRoute(
            route = Screens.SuccessfulBooking.route,
            from = fromBackStackEntry
        )
    }

    val navigateToBoardingPass:
            (
            fromBackStackEntry: NavBackStackEntry,
            bookingId: String
        ) -> Unit = { fromBackStackEntry, bookingId ->
        navigateToRouteWithArgs(
            route = Screens.BoardingPass.route,
            args = Bundle().apply {
                putString("to_after_boarding", bookingId)
            },
            from = fromBackStackEntry
        )
    }

    /**
     * Both branches send the booking id under to_ticket_receipt to the same route. Only when
     * intoAfterBoarding is false does the builder also call popUpToTop, here under its alias
     * popUpToStart, with true.
     */
    val navigateToTicketReceipt:
            (
            fromBackStackEntry: NavBackStackEntry,
            intoAfterBoarding: Boolean,
            bookingId: String
        ) -> Unit = { fromBackStackEntry, intoAfterBoarding, bookingId ->
        if (intoAfterBoarding) {
            navigateToRouteWithArgs(
                route = "ticket_receipt",
                args = Bundle().apply {
                    putString("to_ticket_receipt", bookingId)
                },
                from = fromBackStackEntry,
            )
        } else {
            navigateToRouteWithArgs(
                route = "ticket_receipt",
                args = Bundle().apply {
                    putString("to_ticket_receipt", bookingId)
                },
                from = fromBackStackEntry,
                builder = { popUpToStart(controller, true) }
            )
        }
    }

    /**
     * If the ticket detail screen is anywhere in the back stack, a single pop is done; otherwise
     * the navigator goes back to the shop front.
     */
    val backToShopFrontOrTicketDetail = { navigator: Navigator2 ->
        if (controller.inBackQueue(Screens.TicketDetail.route)) {
            popBackStack()
        } else {
            navigator.backToShopFront()
        }
    }

}
