/*
 * Draws a screen for entering a four-digit one-time code, taking all its data from a VerifyState
 * plus optional caller text and sending every user action back through callbacks. VerifyOtp lays
 * out, from top to bottom: a toolbar, a title, a "sent to" line with an optional tappable edit
 * label, the code input beside a spinner or resend countdown, an error line, the resend and switch
 * controls, an optional PIN link and a footer chosen by the verify mode. A full-screen loading
 * view comes before the content while isLoading is true. The private input field keeps its own
 * focus requester and takes focus 200 ms after loading ends.
 */
package com.obsatix.comfort.verifyotp.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.obsatix.comfort.verifyemail.compose.EmailVerifyAccountFooter
import com.obsatix.comfort.verifyemail.compose.TrustDeviceAccountFooter
import com.ralrivio.core.compose.CdgZigFullScreenLoading
import com.obsatix.comfort.verifyotp.VerifyState
import com.ralrivio.accompanist.designsystem.component.CdgZigOtp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.VerticalSpace12
import com.ralrivio.core.compose.VerticalSpace16
import com.ralrivio.core.compose.VerticalSpace24
import com.ralrivio.core.compose.VerticalSpace8
import com.ralrivio.core.compose.horizontalScreenPadding
import com.ralrivio.core.compose.theme.CdgTextSecondary as cdgTextSecondary
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Wraps CdgZigOtp with the length fixed at four and an empty helper text. The error here only
 * switches the field's error styling, because VerifyOtp shows the message text itself below the
 * row.
 */
@Composable
private fun InputOTPComponent(
    modifier: Modifier = Modifier,
    otpValue: String,
    onOtpUpdate: (String) -> Unit,
    isLoading: Boolean,
    errorMessage: String
) {
    // Remembered so the same requester stays attached to the field across recompositions, which
    // lets the effect below reach it.
    val focusRequester = remember { FocusRequester() }
    // An empty message means no error, so any non-empty text turns the field red.
    val hasError = errorMessage.isNotEmpty()
    CdgZigOtp(
        modifier = modifier,
        length = 4,
        value = otpValue,
        onValueChanged = onOtpUpdate,
        isError = hasError,
        helperText = "",
        isEnable = true,
        contentDescriptionRes = R.string.test_id_lbl_otp_error_message,
        focusRequester = focusRequester
    )
    // Focus the OTP input shortly after loading finishes
    LaunchedEffect(isLoading) {
        // requestFocus throws if the requester is not attached to a focusable node. The exception
        // is logged rather than allowed to crash the screen.
        try {
            // The effect restarts each time isLoading changes. If loading turns back on during the
            // 200 ms wait, the running effect is cancelled and no focus request is made.
            if (!isLoading) {
                delay(200)
                focusRequester.requestFocus()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/**
 * The screen is stateless: otpValue and otpState come from the caller, and each input goes out
 * through a callback. The optional callbacks default to doing nothing, so screens whose mode never
 * shows the PIN link or a footer can leave them out.
 */
@Composable
fun VerifyOtp(
    modifier: Modifier = Modifier,
    receiver: String,
    otpValue: String,
    otpState: VerifyState,
    sentViaText: String? = null,
    sentToText: String? = null,
    onEdit: () -> Unit,
    onOtpUpdate: (String) -> Unit,
    onResend: () -> Unit,
    onChangeOtpSource: () -> Unit,
    onBack: () -> Unit = {},
    onReclaimAccount: () -> Unit = {},
    onTrustDevice: () -> Unit = {},
    onUsePin: () -> Unit = {},
) {
    val resendState = otpState.resendState
    val verifyOtpMode = otpState.verifyOtpMode
    // Shown only while otpState.isLoading is true. The same flag also triggers the input's focus
    // effect when it turns false.
    AnimatedVisibility(
        visible = otpState.isLoading
    ) {
        CdgZigFullScreenLoading()
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        OnboardingToolbar(
            modifier = Modifier.fillMaxWidth(),
            onClick = onBack
        )
        VerticalSpace12()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScreenPadding,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Caller text wins over the generated title. When it is null, the title is built from
            // the string resource filled with otpState.otpSource.readableText.
            val titleText = if (sentViaText != null) {
                sentViaText
            } else {
                stringResource(R.string.verify_otp_enter_otp_sent_via, otpState.otpSource.readableText)
            }
            Text(
                text = titleText,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall
            )
            VerticalSpace8()
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The remember keys are the mode and enableButton, so the flag is rebuilt whenever
                // either one changes. For example, enableButton true with mode TrustDevice gives
                // false, and enableButton true with any mode outside the two listed gives true.
                val showEdit = remember(verifyOtpMode, resendState.enableButton) {
                    derivedStateOf {
                        resendState.enableButton &&
                                !listOf(
                                    VerifyEmailOtpMode.ReclaimAccount,
                                    VerifyEmailOtpMode.TrustDevice
                                ).contains(otpState.verifyOtpMode)
                    }
                }

                val sentToMessage = sentToText ?: stringResource(R.string.verify_otp_we_sent_otp_to, receiver)
                val editLabel = stringResource(R.string.text_edit_otp)
                // The "sent to" part keeps the secondary colour. The "edit" annotation covers only
                // the label after the two spaces, so only the label characters are tappable.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = cdgTextSecondary
                        )
                    ) {
                        append(sentToMessage)
                    }
                    if (showEdit.value) {
                        append("  ")
                        pushStringAnnotation("edit", editLabel)
                        withStyle(style = SpanStyle(color = CdgZigColor.color18)) {
                            append(editLabel)
                        }
                        pop()
                    }
                }

                ClickableText(
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(stringResource(R.string.test_id_lbl_enter_otp)),
                    text = text,
                    onClick = { offset ->
                        if (showEdit.value) {
                            // Looks for an "edit" annotation at the tapped character. A tap on the
                            // "sent to" text finds none, so onEdit runs only when the label itself
                            // is tapped.
                            text.getStringAnnotations("edit", offset, offset).firstOrNull()?.let {
                                onEdit()
                            }
                        }
                    },
                    style = CdgZigTextStyle.labelMedium,
                )
            }
            VerticalSpace24()
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InputOTPComponent(
                    otpValue = otpValue,
                    onOtpUpdate = onOtpUpdate,
                    isLoading = otpState.isLoading,
                    errorMessage = otpState.errorMessage,
                )
                // A running code request shows the spinner in preference to the countdown. When
                // neither is active and resend is enabled, nothing appears beside the input.
                if (otpState.isRequestingOTP) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = CdgZigColor.color02,
                        strokeWidth = 2.5.dp,
                        trackColor = CdgZigColor.color13,
                    )
                } else if (!resendState.enableButton) {
                    ResendTimeoutComponent(
                        fraction = resendState.progress,
                        seconds = resendState.timeout,
                    )
                }
            }
            // The same errorMessage that marks the input as an error is printed here in full
            // width, and only when it is non-empty.
            if (otpState.errorMessage.isNotEmpty()) {
                VerticalSpace8()
                Text(
                    text = otpState.errorMessage,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_lbl_otp_error_message))
                        .fillMaxWidth(),
                    color = CdgZigColor.color20,
                    style = CdgZigTextStyle.labelMedium,
                )
            }
            VerticalSpace16()
            // Receives the whole state along with the resend state, so it can decide for itself
            // how to show the resend and switch-source actions.
            ResendSwitchComponent(
                buttonState = resendState,
                onClick = onResend,
                onSwitch = onChangeOtpSource,
                viewState = otpState,
            )
            // Shown only when the state asks for a security PIN. Tapping it hands control to
            // onUsePin with no ripple.
            if (otpState.requiresSecurityPin) {
                VerticalSpace24()
                Text(
                    text = stringResource(id = R.string.complete_profile_use_pin_instead),
                    modifier = Modifier.clickableNoEffect(onClick = onUsePin),
                    color = CdgZigColor.color18,
                    style = CdgZigTextStyle.labelMedium
                )
            }
            // Footer
            when (verifyOtpMode) {
                // The ReclaimAccount mode uses a single-action footer. TrustDevice shows two
                // actions and reuses onReclaimAccount for its first one. Every other mode shows no
                // footer.
                VerifyEmailOtpMode.ReclaimAccount -> EmailVerifyAccountFooter(
                    onClick = onReclaimAccount
                )

                VerifyEmailOtpMode.TrustDevice -> TrustDeviceAccountFooter(
                    onFirstClick = onReclaimAccount,
                    onSecondClick = onTrustDevice
                )

                else -> Unit
            }
        }
    }
}
