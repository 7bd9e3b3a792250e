/*
 * Connects a LoginViewModel to LoginScreen. It reads the view model's login state as Compose
 * state, then passes it to the screen along with the keyboard visibility flow, the analytics
 * tracker, the event handler and the navigation callbacks.
 */
package com.ralrivio.evcharging.ui.login

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent

@Composable
fun LoginRoute(
  loginViewModel: LoginViewModel,
  keyboardVisibilityEventFlow: StateFlow<Boolean>,
  analytics: AnalyticEvent,
  scaffoldState: ScaffoldState = rememberScaffoldState(),
  handleEvent: (LoginEvent) -> Unit,
  openRegister: () -> Unit,
  closeLogin: () -> Unit,
  goToHomeScreen: () -> Unit,
  openRecoverPassword: () -> Unit,
  onLoginError: () -> Unit,
) {
  // collectAsState recomposes the screen on each new state value. The delegated property exposes
  // the current state object directly.
  val loginState by loginViewModel.loginState.collectAsState()

  LoginScreen(
    uiState = loginState,
    keyboardVisibilityEventFlow = keyboardVisibilityEventFlow,
    analytics = analytics,
    handleEvent = handleEvent,
    openRegister = openRegister,
    closeLogin = closeLogin,
    openRecoverPassword = openRecoverPassword,
    goToHomeScreen = goToHomeScreen,
    onLoginError = onLoginError,
  )
}
