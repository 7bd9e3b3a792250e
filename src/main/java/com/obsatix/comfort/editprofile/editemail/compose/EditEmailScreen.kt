/*
 * Renders the change-email screen from an EditEmailUiState and holds no state of its own: every
 * user action goes out through the callback parameters. The current email is shown read-only with
 * an optional verification badge. The new-email field takes its error text and warning icon from
 * state.validation. The send-OTP button is enabled only for EmailValidation.NewValidEmail and
 * sends the latest newEmail to onNavigateToOTP through a debounced click. A confirm dialog shows
 * while hasChanges is true, and a successful result triggers onNavigateClose through a
 * LaunchedEffect.
 */
package com.obsatix.comfort.editprofile.editemail.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.compose.EmailVerificationInfo as emailVerificationInfo
import com.obsatix.comfort.editprofile.editemail.EditEmailUiState
import com.obsatix.comfort.editprofile.editemail.EmailValidation
import com.obsatix.comfort.editprofile.editname.compose.ConfirmChangesDialog
import com.obsatix.comfort.editprofile.isSuccess
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField as cdgZigTextFieldWithLabel
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.Indicator
import com.ralrivio.core.compose.rememberDebouncedClick

@Composable
internal fun EditEmailScreen(
    modifier: Modifier = Modifier,
    state: EditEmailUiState,
    onCloseClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onNavigateClose: () -> Unit,
    onDiscardAndClose: () -> Unit,
    onCancelLeavePage: () -> Unit,
    onNavigateToOTP: (email: String) -> Unit,
) {
    // Keying remember on state rebuilds the lambda whenever the state changes, so it always reads
    // the current newEmail. Keyed only on the callback, it would keep sending the email captured
    // at first composition.
    val navigateToOtpClick = remember(onNavigateToOTP, state) {
        {
            onNavigateToOTP(state.newEmail)
        }
    }
    // The button gets this wrapper, not navigateToOtpClick, so quick repeated taps go through
    // rememberDebouncedClick before reaching onNavigateToOTP.
    val sendOtpClick = rememberDebouncedClick(navigateToOtpClick)
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.title_change_email),
            titleTestId = stringResource(R.string.test_id_lbl_change_email_title),
            actions = {
                IconButton(
                    onClick = onCloseClick
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_reskin),
                        contentDescription = null
                    )
                }
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.getSpacing().screenPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val validation = state.validation
            // The when is exhaustive over EmailValidation. Default and NewValidEmail give null,
            // meaning no message and no error styling. SameEmail uses a fixed string, and
            // InValidChecked resolves its own message.
            val newEmailError = when (validation) {
                EmailValidation.Default,
                EmailValidation.NewValidEmail -> null

                EmailValidation.SameEmail -> stringResource(R.string.error_same_email)

                is EmailValidation.InValidChecked -> validation.message.asString()
            }
            // The current email is display-only: the field is disabled and its changes are routed
            // to ignoreEmailChange, which drops them.
            cdgZigTextFieldWithLabel(
                value = state.currentEmail,
                onValueChange = ::ignoreEmailChange,
                label = stringResource(R.string.lbl_current_email),
                enabled = false,
                labelTestTag = stringResource(R.string.test_id_lbl_current_email_id),
                valueTestTag = stringResource(R.string.test_id_txt_current_email_add)
            )
            CdgZigSpacer(height = MaterialTheme.getSpacing().mediumSpacing)
            // The verification row appears only when currentEmailVerified is non-null. Because
            // canVerify is false, its send-OTP action is wired to noOp.
            state.currentEmailVerified?.let {
                emailVerificationInfo(
                    verified = it,
                    canVerify = false,
                    testIdLabel = stringResource(R.string.test_id_lbl_email_verified_id),
                    testIdIconVerified = stringResource(R.string.test_id_img_verified_logo),
                    onSendEmailOtp = ::noOp
                )
            }
            CdgZigSpacer(height = MaterialTheme.getSpacing().extraLargeSmall)
            cdgZigTextFieldWithLabel(
                value = state.newEmail,
                onValueChange = onEmailChange,
                placeholder = stringResource(R.string.hint_new_email),
                label = stringResource(R.string.lbl_new_email),
                message = newEmailError,
                isError = newEmailError != null,
                leadingIcon = {
                    if (validation is EmailValidation.InValidChecked) {
                        Icon(
                            painter = painterResource(R.drawable.ic_warning_v1),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email
                ),
                labelTestTag = stringResource(R.string.test_id_lbl_new_email_add),
                valueTestTag = stringResource(R.string.test_id_txt_new_email_input),
            )
            // The gap below the field shrinks when an error message is shown, roughly offsetting
            // the space the message takes.
            CdgZigSpacer(
                height = getFlexibleTopPadding(newEmailError)
            )
            filledButtonByType(
                buttonType = ButtonTypes.LIGHT_BLUE,
                enabled = validation == EmailValidation.NewValidEmail,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_send_otp))
                    .fillMaxWidth(),
                onClick = sendOtpClick,
                text = {
                if (state.isLoading) {
                    Indicator()
                } else {
                    Text(
                        text = stringResource(R.string.edit_mobile_send_otp_button)
                    )
                }
            })
        }
        // In the dialog, "No" calls onDiscardAndClose and "Yes" calls onCancelLeavePage.
        if (state.hasChanges) {
            ConfirmChangesDialog(
                onNoClick = onDiscardAndClose,
                onYesClick = onCancelLeavePage
            )
        }
        val result = state.result
        if (result.isSuccess) {
            // Keying the effect on result runs onNavigateClose once per distinct successful
            // result, not on every recomposition.
            LaunchedEffect(result) {
                onNavigateClose()
            }
        }
    }
}

// Adds extra space below the new email field when no error message is shown under it.
@Composable
fun getFlexibleTopPadding(
    newEmailError: String?,
): Dp {
    // With no error the total gap is twice smallSpacing; with an error it is smallSpacing minus
    // 4.dp. For example, with smallSpacing of 8.dp: no error gives (8 − 4) + (8 + 4) = 16.dp, and
    // an error gives 4.dp.
    val extraPadding = if (newEmailError == null) {
        MaterialTheme.getSpacing().smallSpacing + 4.dp
    } else {
        0.dp
    }
    return (MaterialTheme.getSpacing().smallSpacing - 4.dp) + extraPadding
}

/**
 * Passed as onSendEmailOtp for the read-only verification row, where canVerify is false.
 */
private fun noOp() {

}

/**
 * Passed as onValueChange for the disabled current-email field, so its text always stays
 * state.currentEmail.
 */
private fun ignoreEmailChange(it: String) {
}
