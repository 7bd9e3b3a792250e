/*
 * Renders the onboarding screen for a navigation entry and logs a screen view once. Its buttons
 * lead to registration or login through the actions, or close the screen. System back and the
 * close button both report true through onResult.
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.ui.registration.OnBoardScreen
import com.ralrivio.evcharging.ui.registration.OnBoardViewModel
import org.koin.androidx.compose.getViewModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import androidx.compose.animation.AnimatedContentScope
import com.ralrivio.evcharging.analytics.OnBoardScreenViewEvent

internal class OnBoardRouteLambda(
    private val onResult: (Boolean) -> Unit,
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
    private val userState: State<User?>
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        BackHandler { onResult(true) }
        // Keyed on Unit, the event fires once when the route enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            analytics.trackEvent(OnBoardScreenViewEvent)
        }
        // The view model is resolved through Koin rather than built here.
        val model = getViewModel<OnBoardViewModel>()
        OnBoardScreen(
            onBoardViewModel = model,
            onLaunchRegisterScreen = {
                val contact = userState.value?.let { "+${it.countryCode}${it.mobile}" }.orEmpty()
                actions.onNavigateToRegister(userState.value?.email.orEmpty(), contact, entry)
            },
            onLaunchLoginScreen = { actions.onNavigateToLogin(entry) },
            onClose = { onResult(true) }
        )
    }
}
