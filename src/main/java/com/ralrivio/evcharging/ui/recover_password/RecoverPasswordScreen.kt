/*
 * Renders a password-recovery screen as a Scaffold with a back-arrow top bar around a centered
 * column, driven entirely by the RecoverPasswordUiState passed in. The column shows a loading
 * indicator, a one-time jump to email verification, or the email form, and sends user input out as
 * RecoverPasswordEvent values through handleEvent. An error in the state opens an ErrorDialog held
 * by local flags. Closing that dialog sends DismissError and, for a SessionExpireException, also
 * calls onSessionExpired.
 */
package com.ralrivio.evcharging.ui.recover_password

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.components.FullScreenLoading
import com.ralrivio.evcharging.ui.recover_password.components.RecoverPasswordForm
import com.ralrivio.core.compose.theme.LocalSpacing

@Composable
private fun BackAppBar(back: () -> Unit) {
    // The title is left empty, so the bar holds only the back icon, with a white background and no
    // elevation.
    TopAppBar(title = {}, navigationIcon = {
        IconButton(onClick = { back() }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_rounded_icon),
                contentDescription = "back",
            )
        }
    }, backgroundColor = Color.White, elevation = 0.dp)
}

@Composable
private fun RecoverPasswordContent(
    state: RecoverPasswordUiState,
    handleEvent: (RecoverPasswordEvent) -> Unit,
    goToVerifyEmailScreen: () -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit
) {
    // These two use plain remember, so they reset when the activity is recreated; the block near
    // the end sets them again from state.error while that error is still present.
    val openDialog = remember { mutableStateOf(false) }
    val errorMessageState = remember { mutableStateOf<Throwable?>(null) }
    // rememberSaveable keeps this flag through recreation, so goToVerifyEmailScreen is not called
    // a second time after a configuration change.
    val navigatedToVerifyEmail = rememberSaveable { mutableStateOf(false) }
    val dimensions = LocalSpacing.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.defaultHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the first matching branch runs, so isLoading wins over isSuccessful. The error
        // dialog below is drawn outside this when and can appear over the spinner or the form.
        when {
            state.isLoading -> FullScreenLoading()
            // Runs once as an effect; the saved flag keeps it from repeating on recomposition
            // or when returning to this screen while isSuccessful stays true.
            state.isSuccessful -> LaunchedEffect(Unit) {
                if (!navigatedToVerifyEmail.value) {
                    navigatedToVerifyEmail.value = true
                    goToVerifyEmailScreen()
                }
            }
            else -> {
                RecoverPasswordForm(
                    email = state.email,
                    enableSubmit = state.isValid,
                    onEmailChanged = { handleEvent(RecoverPasswordEvent.EmailChanged(it)) },
                    onSubmit = { handleEvent(RecoverPasswordEvent.Submit) },
                )
            }
        }

        // errorMessageState still holds the last throwable after state.error is cleared, so the
        // SessionExpireException checks in both callbacks read that saved value.
        if (openDialog.value) {

            ErrorDialog(
                errorMessageState.value,
                navigateToLogin = onRedirectOnBoard,
                confirmAction = {
                    openDialog.value = false
                    handleEvent(RecoverPasswordEvent.DismissError)
                    if (errorMessageState.value is SessionExpireException) {
                        // Dismissing the dialog from outside runs the same steps as confirming it.
                        onSessionExpired()
                    }
                },
                onDismissRequest = {
                    openDialog.value = false
                    handleEvent(RecoverPasswordEvent.DismissError)
                    if (errorMessageState.value is SessionExpireException) {
                        onSessionExpired()
                    }
                }

            )
        }

        // This writes state during composition: openDialog becomes true and the next recomposition
        // shows the dialog. Once the caller clears error after DismissError, nothing reopens it.
        if (state.error != null) {
            openDialog.value = true
            errorMessageState.value = state.error
        }

    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RecoverPasswordScreen(
    scaffoldState: ScaffoldState,
    state: RecoverPasswordUiState,
    goToVerifyEmailScreen: () -> Unit,
    back: () -> Unit,
    handleEvent: (RecoverPasswordEvent) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit
) {
    // The content lambda ignores the Scaffold's inner padding, which is why the lint annotation
    // above is present.
    Scaffold(scaffoldState = scaffoldState,
        topBar = { BackAppBar(back) },
        backgroundColor = Color.White,
        content = {
            RecoverPasswordContent(
                state,
                handleEvent,
                goToVerifyEmailScreen,
                onSessionExpired,
                onRedirectOnBoard
            )
        })
}
