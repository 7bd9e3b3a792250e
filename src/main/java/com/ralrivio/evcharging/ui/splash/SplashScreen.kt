/*
 * Shows a splash animation while the redirect decision loads, then sends the user to one screen
 * based on the view model's result. The screen collects the view model's state, shows the Lottie
 * animation for Loading and NoNewData, and hands success and error results to effects that call
 * exactly one navigation callback. An error that is neither a session expiry nor a missing
 * endpoint opens an error dialog instead. The dialog's visibility and its error live in remembered
 * state that only this screen reads and writes.
 */
package com.ralrivio.evcharging.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.LottieAnimationRes
import com.ralrivio.core.data.client.NoSuchEndPointException
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.RedirectAction as SplashScreenRedirectMode
import com.ralrivio.evcharging_data.model.StationUIModel

import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.evcharging.ui.theme.ColorFilterHolder
import com.ralrivio.evcharging.R.raw as LottieResources

/**
 * Shows the splash animation and redirects once the redirect mode is known.
 */
@Composable
fun SplashScreen(
    splashViewModel: SplashViewModel,
    onRedirectOnBoard: () -> Unit,
    onRedirectLogin: () -> Unit,
    onRedirectHome: () -> Unit,
    onBackPressed: () -> Unit,
    onRedirectCharging: (StationUIModel) -> Unit
) {
    // Recomposes whenever the StateFlow emits; the first value seen is Loading, because the view
    // model starts the flow there.
    val redirectMode = splashViewModel.redirectModeState.collectAsState()
    // Both values are remembered so they survive recomposition, and the dialog stays open while
    // the result it came from is unchanged.
    val openDialog = remember { mutableStateOf(false) }
    val dialogError: MutableState<Throwable?> = remember {
        mutableStateOf(null)
    }

    // Logs on every recomposition of the screen, so repeated lines with the same mode are
    // expected.
    Timber.tag("Redirect").d("Splash mode outer:: ${redirectMode.value}")
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Runs each time the Column content recomposes, which can happen separately from the outer
        // log.
        Timber.tag("Redirect").d("Splash mode inner:: ${redirectMode.value}")
        // Redirect callbacks run in an effect keyed on the result, so they run once for each
        // new result.
        when (redirectMode.value) {
            is Result.Error -> {
                // Read outside the effect so the effect branches on the error of the result that
                // keyed it.
                val throwable = (redirectMode.value as Result.Error).throwable
                LaunchedEffect(redirectMode.value) {
                // A session expiry goes to login and makes sure no dialog from an earlier error
                // stays up.
                if (throwable is SessionExpireException) {
                    onRedirectLogin()
                    openDialog.value = false
                } else if (throwable is NoSuchEndPointException) {
                    onRedirectHome()
                } else {
                    // Any other error, or a null throwable, shows the dialog; the flag and the
                    // error are set together so the dialog is given the error to display.
                    openDialog.value = true
                    dialogError.value = (redirectMode.value as Result.Error).throwable
                }
                }
            }

            // Only these two states draw the animation; for Success and Error the Column holds at
            // most the dialog.
            Result.NoNewData,
            Result.Loading,
            -> {
                SplashScreenAnim()
            }

            is Result.Success -> {
                LaunchedEffect(redirectMode.value) {
                val data = redirectMode.value.data
                when (data) {
                    is SplashScreenRedirectMode.Charging -> {
                        val chargingRedirect = redirectMode.value.data
                        val station = (chargingRedirect as SplashScreenRedirectMode.Charging).station
                        onRedirectCharging.invoke(station)
                    }

                    SplashScreenRedirectMode.Home -> {
                        onRedirectHome.invoke()
                    }

                    SplashScreenRedirectMode.Landing -> {
                        onRedirectOnBoard.invoke()
                    }

                    SplashScreenRedirectMode.Login -> {
                        onRedirectLogin.invoke()
                    }

                    // A success that carries no action falls back to onboarding and logs a
                    // warning.
                    null -> {
                        Timber.tag("Redirect").w("Splash mode null")
                        onRedirectOnBoard.invoke()
                    }

                }
                }
            }
        }
        // Dismissing and confirming behave the same: each closes the dialog and then runs the back
        // callback.
        if (openDialog.value) {
            ErrorDialog(
                e = dialogError.value,
                navigateToLogin = onRedirectOnBoard,
                onDismissRequest = {
                    openDialog.value = false
                    onBackPressed.invoke()
                },
                confirmAction = {
                    openDialog.value = false
                    onBackPressed.invoke()
                }
            )
        }
    }

}

/**
 * A fixed 300 dp wide animation with a test tag, so UI tests can find the splash while loading.
 */
@Composable
fun SplashScreenAnim() {
    LottieAnimationRes(
        modifier = Modifier
            .testTag("splash_screen_anim")
            .background(ColorFilterHolder.backgroundColor)
            .width(300.dp),
        rawRes = LottieResources.ev_splash
    )
}
