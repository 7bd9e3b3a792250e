/*
 * Renders the login screen from a LoginUiState and sends user actions back through handleEvent or
 * the navigation callbacks, without holding form data of its own. LoginScreen passes every
 * argument straight to LoginContent. LoginContent stacks a top bar above LoginForm and then, from
 * the state, shows a loading overlay, navigates home once, or raises an error flag. Field edits
 * and the login tap become LoginEvent values, which the caller turns into a new state. The error
 * dialog is driven by a local flag, so it stays open until it is dismissed.
 */
package com.ralrivio.evcharging.ui.login

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.components.FullScreenLoading
import com.ralrivio.evcharging.ui.login.components.LoginForm
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import kotlinx.coroutines.flow.StateFlow

@Composable
fun LoginScreen(
    uiState: LoginUiState,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    analytics: AnalyticEvent,
    handleEvent: (LoginEvent) -> Unit,
    openRegister: () -> Unit,
    closeLogin: () -> Unit,
    openRecoverPassword: () -> Unit,
    goToHomeScreen: () -> Unit,
    onLoginError: () -> Unit,
) {
    LoginContent(
        state = uiState,
        keyboardVisibilityEventFlow = keyboardVisibilityEventFlow,
        analytics = analytics,
        goToHomeScreen = goToHomeScreen,
        handleEvent = handleEvent,
        openRecoverPassword = openRecoverPassword,
        openRegister = openRegister,
        closeLogin = closeLogin,
        onLoginError = onLoginError,
    )
}

@Composable
private fun LoginContent(
    state: LoginUiState,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    analytics: AnalyticEvent,
    goToHomeScreen: () -> Unit,
    handleEvent: (LoginEvent) -> Unit,
    openRecoverPassword: () -> Unit,
    openRegister: () -> Unit,
    closeLogin: () -> Unit,
    onLoginError: () -> Unit,
) {
    // Kept across recompositions by remember but reset if LoginContent leaves composition; once
    // set, the dialog shows whether or not state.error is still non-null.
    var showError by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        LoginTopAppBar(closeLogin)

        // isFormValid() is evaluated again on each recomposition, so every EmailChanged or
        // PasswordChanged that yields a new state can enable or disable the login button.
        LoginForm(
            modifier = Modifier.fillMaxSize(),
            keyboardVisibilityEventFlow = keyboardVisibilityEventFlow,
            email = state.email,
            password = state.password,
            analytics = analytics,
            enableAuthentication = state.isFormValid(),
            onEmailChanged = { handleEvent(LoginEvent.EmailChanged(it)) },
            onPasswordChanged = { handleEvent(LoginEvent.PasswordChanged(it)) },
            onLogIn = { handleEvent(LoginEvent.Login) },
            onForgotPasswordClicked = openRecoverPassword,
            onRegister = openRegister,
            onLoginError = onLoginError,
        )

        // Branch order sets priority: a state with isLoading true and a non-null error shows only
        // the spinner and leaves the flag untouched until loading ends.
        if (state.isLoading) {
            FullScreenLoading(
                modifier = Modifier.wrapContentSize(),
            )
        } else if (state.isLoggedIn) {
            // This runs once when the branch enters composition, not again on every recomposition
            // while isLoggedIn stays true.
            LaunchedEffect(Unit) {
                goToHomeScreen()
            }
        } else if (state.error != null) {
            // This write happens during composition and is never undone here, so the flag stays
            // true until one of the dialog's dismiss callbacks clears it.
            showError = true
        }

        if (showError) {
            ErrorDialog(
                state.error,
                true,
                {},
                {
                    // The flag is cleared first so the dialog goes away on the next recomposition.
                    // The event lets the caller clear error; if error stayed non-null, the branch
                    // above would set the flag again and reopen the dialog.
                    showError = false
                    handleEvent(LoginEvent.LoginErrorDismissed)
                },
                {
                    showError = false
                    handleEvent(LoginEvent.LoginErrorDismissed)
                },
            )
        }
    }
}

@Composable
private fun LoginTopAppBar(closeLogin: () -> Unit) {
    // The !! throws if no OnBackPressedDispatcherOwner is provided to this composition.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher

    // Tapping the Close icon sends a back press to the dispatcher, so the callback registered
    // there decides what closing does.
    TopAppBar(
        title = { Text(text = stringResource(id = Heading.Login.title)) },
        actions = {
            IconButton(onClick = { backDispatcher.onBackPressed() }) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(id = R.string.cd_back),
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 0.dp,
    )
}
