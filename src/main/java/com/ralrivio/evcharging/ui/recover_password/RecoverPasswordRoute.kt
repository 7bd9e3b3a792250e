/*
 * Connects the recover password view model to its screen. The public entry turns the view model's
 * UI state into Compose state and passes it, with the callbacks, through a private overload to
 * RecoverPasswordScreen, so each new state recomposes the screen.
 */
package com.ralrivio.evcharging.ui.recover_password

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
public fun RecoverPasswordRoute(
   recoverPasswordViewModel: RecoverPasswordViewModel,
   scaffoldState: ScaffoldState = rememberScaffoldState(),
   goToVerifyEmailScreen: () -> Unit,
   handleEvent: (RecoverPasswordEvent) -> Unit,
   back: () -> Unit,
   onSessionExpired: () -> Unit,
   onRedirectOnBoard: () -> Unit
) {
   // collectAsState is called without an initial value, so the flow must be a StateFlow whose
   // current value seeds the state.
   val uiState by recoverPasswordViewModel.recoverPasswordUiState.collectAsState()

   // Overload resolution picks the private function because its first argument is a UI state
   // rather than the view model.
   RecoverPasswordRoute(uiState, handleEvent, goToVerifyEmailScreen, back, scaffoldState, onSessionExpired, onRedirectOnBoard)
}

@Composable
private fun RecoverPasswordRoute(
   uiState: RecoverPasswordUiState,
   handleEvent: (RecoverPasswordEvent) -> Unit,
   goToVerifyEmailScreen: () -> Unit,
   back: () -> Unit,
   scaffoldState: ScaffoldState,
   onSessionExpired: () -> Unit,
   onRedirectOnBoard: () -> Unit
) {
   // Arguments are reordered to match RecoverPasswordScreen's parameter order.
   RecoverPasswordScreen(scaffoldState, uiState, goToVerifyEmailScreen, back, handleEvent, onSessionExpired, onRedirectOnBoard)
}
