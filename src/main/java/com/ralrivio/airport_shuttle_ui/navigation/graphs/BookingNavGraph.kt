/*
 * Registers a nested booking graph that starts at the landing screen and adds a pick-up/drop-off
 * address screen. When a parent graph entry exists, both destinations get the LandingViewModel
 * from it, so they work on the same instance. The landing screen opens the address screen with a
 * journey id of from_pick_up or from_drop_off. The chosen address is sent to the shared model as a
 * pickup or drop-off change, and the address screen then pops, so the landing screen shows the
 * updated model.
 */
package com.ralrivio.airport_shuttle_ui.navigation.graphs

import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.airport_shuttle_ui.navigation.Actions
import com.ralrivio.airport_shuttle_ui.navigation.Screens
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingEvent
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingRoute
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingViewModel
import com.ralrivio.airport_shuttle_ui.screens.pudo.PudoScreenRoute
import com.ralrivio.core.analytics.AnalyticsEvent
import org.koin.androidx.compose.getViewModel

fun NavGraphBuilder.bookingNavGraph(
    actions: Actions,
    analyticsEvent: AnalyticsEvent,
    backToShopfront: () -> Unit,
) {
    navigation(
        startDestination = Screens.Landing.route,
        route = "booking",
    ) {
        composable(Screens.Landing.route) { entry ->
            // The view model is shared through the parent graph's back stack entry when there is one
            val parentRoute = entry.destination.parent?.route
            val model: LandingViewModel = if (parentRoute != null) {
                val parentEntry: NavBackStackEntry =
                    remember(entry) { actions.getBackStackEntry(parentRoute) }
                getViewModel(viewModelStoreOwner = parentEntry)
            } else {
                getViewModel()
            }
            LandingRoute(
                onBackPressed = backToShopfront,
                viewModel = model,
                analyticsEvent = analyticsEvent,
                onClickPickUp = { checkIn ->
                    actions.navigateToPudoScreen(entry, "from_pick_up", checkIn)
                },
                onNavigateToTicketSummary = { summary ->
                    actions.navigateToTicketSummaryScreen(entry, summary)
                },
                onClickDropOff = { checkOut ->
                    actions.navigateToPudoScreen(entry, "from_drop_off", checkOut)
                }
            )
        }

        composable(Screens.PickUpDropOff.route) { entry ->
            val journeyId = entry.arguments?.getString("journey_id")
            // A missing where_in argument counts as not an airport location.
            val whereIn = entry.arguments?.getBoolean("where_in") ?: false
            val parentRoute = entry.destination.parent?.route
            // This must resolve the same store owner as the landing screen, or the address chosen
            // here would update a different model.
            val model: LandingViewModel = if (parentRoute != null) {
                val parentEntry: NavBackStackEntry =
                    remember(entry) { actions.getBackStackEntry(parentRoute) }
                getViewModel(viewModelStoreOwner = parentEntry)
            } else {
                getViewModel()
            }
            PudoScreenRoute(
                onBackPressed = { actions.popBackStack.invoke() },
                isAirportLocation = whereIn,
                onClickAddressItem = { address ->
                    if (journeyId == "from_pick_up") {
                        model.onEvent(
                            LandingEvent.PickupLocationChanged(
                                position = address.addressString,
                                locationId = address.addressRef.toInt()
                            )
                        )
                    } else {
                        model.onEvent(
                            LandingEvent.DropOffLocationChanged(
                                position = address.addressString,
                                locationId = address.addressRef.toInt()
                            )
                        )
                    }
                    actions.popBackStack.invoke()
                }
            )
        }
    }
}
