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
import org.koin.androidx.compose.getViewModel
import unnamed.AddressInput
import unnamed.AnalyticEvent
import unnamed.Navigator2
import unnamed.ZigAroundEvent
import unnamed.ZigAroundViewModel

fun NavGraphBuilder.landingNavGraph(
    actions: ZigAroundActions,
    analyticEvent: AnalyticEvent,
    navigator: Navigator2
) {
    // Nested graph "landing" opens on the service listing.
    navigation(
        startDestination = ZigAroundScreen.ServiceListing.route,
        route = "landing",
    ) {
        composable(ZigAroundScreen.ServiceListing.route) { entry ->
            // Scope the view model to the parent graph's back stack entry when there is one
            val parentRoute = entry.destination.parent?.route
            // With no parent graph, the view model belongs to this destination alone and is not
            // shared.
            val viewModel: ZigAroundViewModel = if (parentRoute == null) {
                getViewModel()
            } else {
                // Keyed on the entry so the parent lookup runs once per destination entry, not on
                // every recomposition. Because all three destinations use the same parent owner,
                // they share one view model instance, so state set on one screen is read on the
                // next.
                val parentEntry = remember(entry) { actions.getBackStackEntry(parentRoute) }
                getViewModel(viewModelStoreOwner = parentEntry)
            }
            ServiceListingScreenRouter(
                onBack = navigator::navigateBack,
                onServiceSelected = { cid, status ->
                    viewModel.onEvent(ZigAroundEvent.SelectService(cid, status.toString()))
                    actions.navigateToLandingScreen(entry)
                }
            )
        }
        composable(ZigAroundScreen.Landing.route) { entry ->
            // Scope the view model to the parent graph's back stack entry when there is one
            val parentRoute = entry.destination.parent?.route
            val viewModel: ZigAroundViewModel = if (parentRoute == null) {
                getViewModel()
            } else {
                val parentEntry = remember(entry) { actions.getBackStackEntry(parentRoute) }
                getViewModel(viewModelStoreOwner = parentEntry)
            }

            LandingScreenRouter(
                screenKey = viewModel.screenKey(),
                analyticEvent = analyticEvent,
                goToProfileScreen = { actions.navController3() },
                goToPUDOScreen = { actions.navigateToPudoScreen(entry, true) },
                goToBookingScreen = {
                    actions.navigateToTicketSummaryScreen(entry, it)
                },
                goToAllBookingsScreen = {
                    actions.navigateToPudoScreen(entry, false)
                },
                uiState = viewModel.uiState()
            )
        }
        composable(ZigAroundScreen.Pudo.route) { entry ->
            // Scope the view model to the parent graph's back stack entry when there is one
            val parentRoute = entry.destination.parent?.route
            val viewModel: ZigAroundViewModel = if (parentRoute == null) {
                getViewModel()
            } else {
                val parentEntry = remember(entry) { actions.getBackStackEntry(parentRoute) }
                getViewModel(viewModelStoreOwner = parentEntry)
            }
            // A missing bundle or key yields false. Landing passes true for its PUDO action and
            // false for all bookings.
            val fromLanding = entry.arguments?.getBoolean("FROM_LANDING_TO_PUDO") ?: false
            PudoScreenRouter(
                fromLanding = fromLanding,
                screenKey = viewModel.screenKey(),
                uiState = viewModel.pudoState(),
                goToProfileScreen = { actions.navController3() },
                addressDetails = {
                    val addressInput = AddressInput(
                        address = it.address,
                        pudoServiceType = it.pudoServiceType.toInt()
                    )
                    viewModel.onEvent(ZigAroundEvent.SetAddress(addressInput, fromLanding))
                    actions.popFromPudoScreen()
                }
            )
        }
    }
}
