package com.ralrivio.cdg_comfortconnect

import android.location.Location
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.cdg_comfortconnect.analytics.LocalAnalytics
import com.ralrivio.cdg_comfortconnect.navigation.NavGraph
import com.ralrivio.cdg_comfortconnect.ui.theme.CCTheme
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.google.accompanist.insets.ProvideWindowInsets
import org.koin.androidx.compose.get
import unnamed.Analytics
import unnamed.CCConnectData
import unnamed.CCConnectFragmentAction
import kotlinx.coroutines.flow.StateFlow as ar7
import unnamed.ff7

/**
 * Needed because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CCEntryApp(
    userDataFlow: ff7<User>,
    userLocationStateFlow: ar7<Location?>,
    keyboardVisibilityEventFlow: ar7<Boolean>,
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
        // Wraps NavGraph so window inset values are available to every screen below it.
        ProvideWindowInsets {
            // Analytics instance resolved from Koin and remembered across recompositions
            val analytics = get<Analytics>()
            // Providing null for the overscroll configuration turns off the overscroll effect for
            // every scrollable inside NavGraph.
            CompositionLocalProvider(
                LocalAnalytics provides analytics,
                LocalOverscrollConfiguration provides null,
            ) {
                // flag is passed by position between named arguments, which Kotlin only accepts
                // while it sits in NavGraph's own fourth parameter slot; reordering here or in
                // NavGraph breaks the call.
                NavGraph(
                    userDataFlow = userDataFlow,
                    keyboardVisibilityEventFlow = keyboardVisibilityEventFlow,
                    userLocationStateFlow = userLocationStateFlow,
                    flag,
                    onBack = onBack,
                    onShouldGoBackToTaxi = setShouldGoBackToTaxi,
                    onInvokeCCConnectFragmentAction = onInvokeCCConnectFragmentAction,
                    data = data,
                    favourites = favourites,
                    isFromMaps = isFromMaps,
                    navigateToTabIndex = navigateToTabIndex,
                    shouldShowBackButton = shouldShowBackButton,
                    onClickZigPointsViewMore = onClickZigPointsViewMore
                )
            }
        }
    }
}
