/*
 * Hosts the login destination as a callable composable that MainActions-driven navigation can
 * invoke per back stack entry. Each composition registers a back handler, gets a LoginViewModel
 * from Koin, logs a screen view once, and renders LoginRoute. LoginRoute's callbacks are turned
 * into MainActions navigation and analytics events.
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.ui.login.LoginRoute
import com.ralrivio.evcharging.ui.login.LoginViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.ForgotPasswordTappedEvent
import com.ralrivio.evcharging.analytics.LoginScreenViewedEvent
import com.ralrivio.evcharging.analytics.LoginFailureEvent

class LoginComposable(
    private val onBack: (Boolean) -> Unit,
    private val flags: Int,
    private val loading: StateFlow<Boolean>,
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
    private val userState: StateFlow<User?>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // System back goes to onBack with true rather than popping the stack here.
        BackHandler {
            onBack(true)
        }
        val viewModel: LoginViewModel =
            koinViewModel()
        // Keyed on Unit, so the view event fires once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            analytics.trackEvent(LoginScreenViewedEvent)
        }
        // openRegister reads userState.value at tap time, and a missing user or field becomes an
        // empty string. For example, countryCode "91" and mobile "5550" give "915550", and no user
        // gives "".
        LoginRoute(
            viewModel,
            loading,
            analytics = analytics,
            handleEvent = viewModel::handleEvent,
            openRegister = {
                actions.onNavigateToRegister(
                    userState.value?.email ?: "",
                    "${userState.value?.countryCode ?: ""}${userState.value?.mobile ?: ""}",
                    entry
                )
            },
            closeLogin = { actions.onPopBackStack() },
            goToHomeScreen = { actions.onNavigateHome() },
            openRecoverPassword = {
                analytics.trackEvent(ForgotPasswordTappedEvent)
                actions.onNavigateToRecoverPassword(entry)
            },
            onLoginError = { analytics.trackEvent(LoginFailureEvent()) }
        )
    }
}
