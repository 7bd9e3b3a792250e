/*
 * Holds this module's navigation calls as lambda properties, each taking the back stack entry that
 * the move starts from. The two booking lambdas pass a popUpToTop block with saveState = true,
 * while the chat bot lambda passes only its URL argument.
 */
package com.ralrivio.airport_transfer_ui.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ralrivio.core.navigation.BaseMainActions
import com.ralrivio.core.navigation.popUpToTop

class Actions(private val navController: NavController) : BaseMainActions(navController) {

    /**
     * Navigate to the booking screen
     */
    val navigateToBooking: (NavBackStackEntry) -> Unit = {
        navigateToRoute(Screens.Booking.route, it) {
            popUpToTop(navController, saveState = true)
        }
    }

    /**
     * Puts the id in a Bundle under "arg_booking_id" and targets the literal route
     * "booking_detail", the same string NavGraph uses as a start destination.
     */
    val navigateToBookingDetail: (NavBackStackEntry, String) -> Unit = { entry, bookingId ->
        val bundle = Bundle().apply {
            putString("arg_booking_id", bookingId)
        }

        navigateToRouteWithArgs(
            "booking_detail",
            bundle,
            entry
        ) {
            popUpToTop(navController, saveState = true)
        }
    }

    /**
     * No builder block is given here, so unlike the booking lambdas this navigation does not call
     * popUpToTop.
     */
    val navigateToChatBot : (NavBackStackEntry, String) -> Unit = { fromBackStackEntry, url ->
        navigateToRouteWithArgs(
            Screens.ChatBot.route,
            Bundle().apply {
                putString(
                    "arg_chat_bot_url", url
                )
            },
            fromBackStackEntry
        )
    }


}
