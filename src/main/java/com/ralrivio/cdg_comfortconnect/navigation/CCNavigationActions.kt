/*
 * Wraps a NavHostController in ready-made lambdas for going to Home or History, popping back and
 * reading the current route. CCParams holds the argument keys that MainActions uses when it
 * bundles navigation arguments.
 */
package com.ralrivio.cdg_comfortconnect.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Models the navigation actions in the app.
 */
class CCNavigationActions(private val navController: NavHostController) {
    val navigateToHome: () -> Unit = {
        navController.navigate(NavRoutes.Home.route) {
            // Clearing up to and including the start destination leaves Home as the only entry on
            // the back stack. launchSingleTop stops a second Home from being stacked, and
            // restoreState brings back any state saved for it.
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    val navigateToHistory: () -> Unit = {
        navController.navigate(NavRoutes.History.route) {
            popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
            restoreState = true
        }
    }

    val popBackStack: () -> Unit = {
        navController.popBackStack()
    }

    val currentRoute: String? get() = navController.currentDestination?.route
}

object CCParams {
    const val PICKUP_ADDRESS = "pickup"
    const val DROPOFF_ADDRESS = "dropoff"
    const val BOOKING_ID = "booking-id"
    const val CREDIT_CARD = "creditcard"
    const val BOOKING_DETAIL = "booking-detail"
    const val POC = "poc"
    const val FAVOURITE_ITEM = "favourite-item"
}
