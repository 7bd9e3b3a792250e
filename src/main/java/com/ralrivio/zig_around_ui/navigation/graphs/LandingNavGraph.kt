/*
 * Wires a nested "landing" navigation graph of three screens: service listing (the start),
 * landing, and a stop picker. Service listing stores a route ID and booking reference on the
 * graph's own back-stack entry, and the other two screens read them from there. So service listing
 * must run first, or those reads fall back to an empty string and 0L. The stop picker returns its
 * choice as a bundle when it pops, and landing turns that bundle into a pending ticket.
 */
package com.ralrivio.zig_around_ui.navigation.graphs

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.zig_around_ui.navigation.ZigAroundActions
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen
import com.ralrivio.zig_around_ui.screens.landing.LandingScreenRouter
import com.ralrivio.zig_around_ui.screens.pudo.PudoScreenRouter
import com.ralrivio.zig_around_ui.screens.servicelisting.ServiceListingScreenRouter
import androidx.core.os.bundleOf
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.navigation.Navigator2
import com.ralrivio.zig_around_ui.screens.landing.PendingTicket
import com.ralrivio.zig_around_ui.screens.landing.Stop

/**
 * Keys shared between writers and readers: the first two for the graph's saved state, the last
 * three for the bundle the stop picker returns.
 */
private const val ROUTE_ID = "ROUTE_ID"
private const val BOOKING_REF = "BOOKING_REF"
private const val IS_PICKUP = "IS_PICKUP"
private const val STOP_ID = "STOP_ID"
private const val STOP_NAME = "STOP_NAME"

fun NavGraphBuilder.landingNavGraph(
    actions: ZigAroundActions,
    analyticEvent: AnalyticEvent,
    navigator: Navigator2
) {
    navigation(
        startDestination = ZigAroundScreen.ServiceListing.route,
        route = "landing",
    ) {
        composable(ZigAroundScreen.ServiceListing.route) { entry ->
            // The route and booking reference picked here are kept on the parent graph's entry, which the
            // landing and stop screens share.
            val parentEntry = remember(entry) { actions.getBackStackEntry("landing") }
            ServiceListingScreenRouter(
                onBackToShopfront = navigator::navigateBack,
                onNavigateToLandingScreen = { routeId, bookingRef ->
                    parentEntry.savedStateHandle[ROUTE_ID] = routeId
                    parentEntry.savedStateHandle[BOOKING_REF] = bookingRef.toString()
                    actions.navigateToLandingScreen(entry)
                }
            )
        }
        composable(ZigAroundScreen.Landing.route) { entry ->
            val parentEntry = remember(entry) { actions.getBackStackEntry("landing") }
            // The stop picked on the stop screen, handed back once.
            val pendingTicket = remember(entry) {
                // If no result is returned, pendingTicket stays null. Being keyed on entry, the
                // lookup runs once per landing entry, not on each recomposition.
                actions.getResultFromBackStack(ZigAroundScreen.Pudo.route)?.let {
                    // Bundle.getBoolean gives false for a missing key, so an absent IS_PICKUP
                    // counts as a drop-off. Missing stop fields become empty strings.
                    PendingTicket(it.getBoolean(IS_PICKUP), Stop(it.getString(STOP_ID).orEmpty(), it.getString(STOP_NAME).orEmpty()))
                }
            }
            LandingScreenRouter(
                bookingRef = parentEntry.savedStateHandle.get<String>(BOOKING_REF).orEmpty(),
                analyticEvent = analyticEvent,
                onBackPressed = { actions.popBackStack() },
                onClickPickUp = { actions.navigateToPudoScreen(entry, it) },
                onNavigateToTicketSummary = { actions.navigateToTicketSummaryScreen(entry, it) },
                onClickDropOff = { actions.navigateToPudoScreen(entry, it) },
                pendingTicket = pendingTicket,
            )
        }
        composable(ZigAroundScreen.Pudo.route) { entry ->
            val parentEntry = remember(entry) { actions.getBackStackEntry("landing") }
            // A missing bundle or key yields false. Landing passes true for the pick-up and false for the
            // drop-off.
            val fromLanding = entry.arguments?.getBoolean("FROM_LANDING_TO_PUDO") ?: false
            PudoScreenRouter(
                isPickup = fromLanding,
                bookingRefId = parentEntry.savedStateHandle.get<String>(BOOKING_REF).orEmpty(),
                routeId = parentEntry.savedStateHandle.get<Long>(ROUTE_ID) ?: 0L,
                onBackPressed = actions.popFromPudoScreen,
                onClickAddressItem = {
                    actions.popBackStackWithReturnResults(
                        ZigAroundScreen.Pudo.route,
                        bundleOf(IS_PICKUP to fromLanding, STOP_ID to it.addressRef, STOP_NAME to it.addressString)
                    )
                }
            )
        }
    }
}
