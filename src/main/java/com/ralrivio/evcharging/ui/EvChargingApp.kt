/*
 * Builds the root composable of the EV charging UI. It wraps navigation in the app theme and the
 * window-insets provider, and resolves an analytics tracker from Koin to expose through a
 * composition local. It then hands every incoming flow, flag and callback unchanged to NavGraph.
 */
package com.ralrivio.evcharging.ui

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralrivio.analytics.evcharging.screen.LocalAnalytics
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.navigation.NavGraph
import com.ralrivio.evcharging.ui.theme.EvChargingTheme
import com.ralrivio.evcharging_data.model.StationUIModel
import com.google.accompanist.insets.ProvideWindowInsets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.get
import com.ralrivio.analytics.trackers.AnalyticsTracker

@Composable
fun EvChargingApp(
    userDataFlow: Flow<User>,
    userLocationStateFlow: StateFlow<Location?>,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    fromSideMenu: Boolean?,
    fromNotification: Boolean,
    onChangeToolbar: (title: Int, backArrow: Boolean) -> Unit,
    notiPayload: StationUIModel?,
    onBack: (Boolean) -> Unit,
) {
    EvChargingTheme {
        ProvideWindowInsets {
            val analytics = LocalAnalytics

            // Koin resolves the tracker during composition, so composition fails if no
            // AnalyticsTracker definition is registered.
            val analyticsTracker: AnalyticsTracker = get()

            // Screens composed inside NavGraph read LocalAnalytics to reach this tracker. Anything
            // composed outside this block does not receive it.
            CompositionLocalProvider(
                analytics.provides(analyticsTracker)
            ) {
                // Arguments are passed by name, so their order differing from the parameter list
                // here has no effect.
                NavGraph(
                    userDataFlow = userDataFlow,
                    userLocationStateFlow = userLocationStateFlow,
                    keyboardVisibilityEventFlow = keyboardVisibilityEventFlow,
                    fromSideMenu = fromSideMenu,
                    fromNotification = fromNotification,
                    onChangeToolbar = onChangeToolbar,
                    onBack = onBack,
                    notiPayload = notiPayload
                )
            }
        }
    }
}
