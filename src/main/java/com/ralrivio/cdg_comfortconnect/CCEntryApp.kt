/*
 * Builds the root Compose screen for this flow by nesting the app theme and a window-insets
 * provider, then exposing one analytics instance and disabling overscroll effects for every
 * descendant before handing user data, callbacks, data and favourites to the navigation graph.
 */
package com.ralrivio.cdg_comfortconnect

import android.location.Location
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.cdg_comfortconnect.analytics.LocalAnalytics
import com.ralrivio.cdg_comfortconnect.navigation.CCDataWrapper as CCConnectData
import com.ralrivio.cdg_comfortconnect.navigation.ComfortConnectNavGraph as NavGraph
import com.ralrivio.cdg_comfortconnect.ui.theme.CCTheme
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.google.accompanist.insets.ProvideWindowInsets
import org.koin.androidx.compose.get
import com.ralrivio.core.analytics.base.RalriVioAnalytics as Analytics
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/**
 * The opt-in is needed because LocalOverscrollConfiguration, provided below, is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CCEntryApp(
    userDataFlow: Flow<User>,
    userLocationStateFlow: StateFlow<Location?>,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    flag: Boolean?,
    onClickZigPointsViewMore: () -> Unit,
    setShouldGoBackToTaxi: (Boolean) -> Unit,
    onInvokeCCConnectFragmentAction: (CCConnectFragmentAction) -> Unit,
    onBack: (Boolean) -> Unit,
    data: CCConnectData,
    favourites : List<FavouriteEntity>,
    isFromMaps : Boolean = false,
    navigateToTabIndex: Int = -1,
    shouldShowBackButton: Boolean = false
) {
    CCTheme {
        // Accompanist's provider supplies window insets to everything inside it, so screens in the
        // graph can read system bar and keyboard insets.
        ProvideWindowInsets {
            // Analytics instance resolved from Koin and remembered across recompositions
            val analytics = get<Analytics>()
            // Screens read analytics through LocalAnalytics.current rather than taking it as a
            // parameter, and the null overscroll configuration turns off the overscroll effect for
            // all scrollable content in the graph.
            CompositionLocalProvider(
                LocalAnalytics provides analytics,
                LocalOverscrollConfiguration provides null,
            ) {
                // The charter's graph takes no keyboard, location, flag, map or tab arguments.
                NavGraph(
                    userDataFlow = userDataFlow,
                    onBackPressed = onBack,
                    setShouldGoBackToTaxi = setShouldGoBackToTaxi,
                    onInvokeCCConnectFragmentAction = onInvokeCCConnectFragmentAction,
                    data = data,
                    favourites = favourites,
                    onClickZigPointsViewMore = onClickZigPointsViewMore
                )
            }
        }
    }
}
