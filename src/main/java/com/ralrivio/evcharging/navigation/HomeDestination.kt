/*
 * Builds the home destination. It installs an always-enabled back handler built from onResult and
 * logs a navigation event once on entry. It then gets HomeViewModel from Koin and hands HomeRoute
 * the location flow and a set of callbacks. Each callback forwards to a MainActions navigation
 * call with the current back stack entry. Station selection, map directions and onboarding use
 * handler objects instead of lambdas, and only the station-detail handler also receives analytics.
 */
package com.ralrivio.evcharging.navigation

import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.ui.home.HomeRoute
import com.ralrivio.evcharging.ui.home.HomeViewModel
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.HomeEvents
import com.ralrivio.evcharging.analytics.HomeFeedbackEvents
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State

internal class HomeDestination(
    private val onResult: (Boolean) -> Unit,
    private val requestCode: Int,
    private val locationFlow: StateFlow<Location?>,
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
    private val user: State<User>,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // remember keyed on onResult keeps one ResultTrueHandler across recompositions and builds
        // a new one only when a different onResult is passed in.
        BackHandler(true, remember(onResult) { ResultTrueHandler(onResult) })

        // Keyed on Unit, so trackNavEvent runs once when this destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            trackNavEvent(analytics)
        }

        // koinViewModel resolves the view model from the current ViewModelStoreOwner, which inside
        // a NavHost is the back stack entry, so the same instance survives recomposition while the
        // entry stays on the stack.
        val homeViewModel: HomeViewModel = koinViewModel()

        // locationFlow is passed as a StateFlow, so HomeRoute can read the latest location at
        // once; that value may be null.
        HomeRoute(
            homeViewModel = homeViewModel,
            userLocationFlow = locationFlow,
            onSelectStation = StationDetailHandler(actions, backStackEntry, analytics),
            openMapDirections = StationMapsHandler(actions, backStackEntry),
            openFavorites = {
                actions.onNavigateToFavorites(backStackEntry)
            },
            openList = {
                actions.onNavigateToStationList(backStackEntry)
            },
            onEmptyData = {
                actions.onNavigateToStationDetailReportError(backStackEntry)
            },
            navigateToSearch = {
                actions.onNavigateToSearchScreen(backStackEntry)
            },
            onSessionExpired = {
                actions.handleSessionExpired(backStackEntry)
            },
            onRedirectOnBoard = NavigateToOnBoardHandler(actions, backStackEntry),
        )
    }

}
