/*
 * Turns screen events into guarded navigation calls on a NavController. Each navigateTo lambda
 * takes the back stack entry that fired it and goes through the private navigateToRoute overloads.
 * These navigate only when the target differs from the current route and the entry is resumed.
 * Objects travel either directly in a Bundle or as JSON strings built with the Moshi adapter for
 * their class, so the receiving screen has to decode them with the same type.
 */
package com.ralrivio.cdg_comfortconnect.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.busdetails.BusDetailInfo
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreenData
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.utils.getMoshi
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

/**
 * Models the navigation actions in the app.
 */
class MainActions(private val navController: NavController) {

    val popBackStack: () -> Unit = {
        navController.popBackStack()
    }

    val popUpToHome: () -> Unit = {
         navController.navigate(
             NavRoutes.Home.route,
             navOptions {
                 // Popping up to and including Booking with saveState false discards Booking and
                 // everything above it. Home then lands on top with no Booking state kept for a
                 // later restore.
                 popUpTo(NavRoutes.Booking.route) {
                     inclusive = true
                     saveState = false
                 }
                 launchSingleTop = true
             }
         )
    }

    val navigateToBooking: (from: NavBackStackEntry) -> Unit = { from ->
        navigateToRoute(NavRoutes.Booking.route, from)
    }

    val navigateToBookingDetail: (from: NavBackStackEntry, bookingId: Int) -> Unit =
        { from, bookingId ->
            navigateToRoute(
                NavRoutes.BookingDetail.route,
                bundleOf(CCParams.BOOKING_ID to bookingId),
                from
            )
        }

    val navigateToBookingWithAddress: (from: NavBackStackEntry, favItem: FavouriteEntity) -> Unit =
        { from, favItem ->
            navigateToRoute(
                NavRoutes.Booking.route,
                bundleOf(
                    CCParams.FAVOURITE_ITEM to getMoshi().adapter(FavouriteEntity::class.java)
                        .toJson(favItem)
                ),
                from
            )
        }

    val navigateToCheckoutWithCreditCard: (from: NavBackStackEntry, creditCard: CreditCardDomain) -> Unit =
        { from, creditCard ->
            navigateToRoute(
                NavRoutes.Booking.route,
                bundleOf(CCParams.CREDIT_CARD to creditCard),
                from
            )
        }
    val navigateToPoc: (from: NavBackStackEntry, data: PocScreenData) -> Unit =
        { from, data ->
            navigateToRoute(
                NavRoutes.Poc.route,
                bundleOf(CCParams.POC to getMoshi().adapter(PocScreenData::class.java)
                    .toJson(data)),
                from
            )
        }

    val navigateToBusDetail: (from: NavBackStackEntry, bookingDetailDm: BookingDetailDm) -> Unit =
        { from, bookingDetailDm ->
            navigateToRoute(
                NavRoutes.BusDetails.route,
                bundleOf(CCParams.BOOKING_DETAIL to getMoshi()
                    .adapter(BusDetailInfo::class.java)
                    .toJson(bookingDetailDm.toBusDetailInfo())
                ),
                from
            )
        }

    val navigateToAcknowledge: (from: NavBackStackEntry) -> Unit =
        { from ->
            navigateToRoute(
                NavRoutes.Acknowledge.route,
                from
            )
        }


    private fun navigateToRoute(route: String, from: NavBackStackEntry) {
        // Only navigate when the route differs from the current one and the source entry is resumed
        if (route != currentRoute && from.lifecycleIsResumed()) {
            navController.navigate(route)
        }
    }

    val currentRoute: String? get() = navController.currentDestination?.route

    private fun navigateToRoute(route: String, args: Bundle?, from: NavBackStackEntry) {
        // Only navigate when the route differs from the current one and the source entry is resumed
        if (route != currentRoute && from.lifecycleIsResumed()) {
            if (args == null) {
                // With no arguments this falls back to the plain overload, which checks the route
                // and lifecycle a second time before calling navigate.
                navigateToRoute(route, from)
            } else {
                navController.navigateWithParams(route, args)
            }
        }
    }

    /**
     * This public overload skips the current-route and lifecycle checks and always calls
     * navigateWithParams, replacing null arguments with an empty Bundle.
     */
    fun navigateToRoute(route: String, args: Bundle?) {
        if (args == null) {
            navController.navigateWithParams(route, bundleOf())
        } else {
            navController.navigateWithParams(route, args)
        }
    }
}
