/*
 * Renders pieces of the OTP verification UI from fixed sample inputs. Each public lambda property
 * delegates to a draw function on a nested object, and each draw function builds one component
 * from hard-coded StateInfoButton and VerifyState values: the resend switch, the resend label, the
 * full-screen loading indicator or the whole verify screen. No state is shared between the
 * objects, and nothing is remembered across recompositions, so the lambdas can be invoked in any
 * order. The four verify screen variants pass the same title, subtitle and modifier and differ
 * only in the VerifyState they build.
 */
package com.obsatix.comfort.verifyotp.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.verifyotp.StateInfoButton
import com.obsatix.comfort.verifyotp.VerifyState
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.CdgZigFullScreenLoading
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

/**
 * Composable content with sample data for the resend switch, the resend label, the loading
 * overlay and the OTP verification screen.
 */
object ComposableSingletons {
    /**
     * This is a lambda function annotated with the `@Composable` annotation. When this lambda
     * function is invoked, it will call the `drawResendSwitch()` function of the `ResendSwitch`
     * object, effectively drawing a "Resend" switch on the screen.
     */
    val resendSwitchLambda: @Composable () -> Unit = {
        ResendSwitch.drawResendSwitch()
    }

    /**
     * Routes to the variant with two OTP sources, where resendSwitchLambda uses the default
     * VerifyState.
     */
    val resendSwitchSourcesLambda: @Composable () -> Unit = {
        ResendSwitchWithSources.drawResendSwitchWithSources()
    }

    object ResendSwitchWithSources {
        /** Shows ResendSwitchComponent with SMS and WhatsApp as available sources */
        @Composable
        fun drawResendSwitchWithSources() {
            // Unlike ResendSwitch, this passes shouldNavToLogin = false and time = 20, with
            // availableOtpSources holding two entries in order, SMS then WHATSAPP.
            ResendSwitchComponent(
                buttonState =
                    StateInfoButton(
                        shouldNavToLogin = false,
                        opacity = 1f,
                        time = 20,
                    ),
                viewState =
                    VerifyState(
                        availableOtpSources =
                            listOf(
                                OTPSource.SMS,
                                OTPSource.WHATSAPP,
                            ),
                    ),
            )
        }
    }

    object ResendSwitch {
        @Composable
        fun drawResendSwitch() {
            // Uses the opposite button values from the sources variant, shouldNavToLogin = true
            // and time = 0, so every other field comes from the defaults that VerifyState
            // declares.
            ResendSwitchComponent(
                buttonState =
                    StateInfoButton(
                        shouldNavToLogin = true,
                        opacity = 1f,
                        time = 0,
                    ),
                viewState = VerifyState(),
            )
        }
    }

    val resendLabelLambda: @Composable () -> Unit = {
        ResendLabel.drawResendLabel()
    }

    object ResendLabel {
        @Composable
        fun drawResendLabel() {
            // The text comes from the verify_otp_resend_code string resource, so it follows the
            // device locale, and it is drawn in the design system's captionMedium style.
            Text(
                text = stringResource(R.string.verify_otp_resend_code),
                style =
                    CdgZigTextStyle.captionMedium,
            )
        }
    }

    /**
     * The AnimatedVisibilityScope receiver matches the content type that AnimatedVisibility
     * expects, so this lambda can be passed in directly as its content, and the receiver is
     * forwarded as the scope argument.
     */
    val loadingOverlayLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingOverlay.drawLoadingOverlay(this)
    }

    object LoadingOverlay {
        @Composable
        fun drawLoadingOverlay(scope: AnimatedVisibilityScope) {
            CdgZigFullScreenLoading()
        }
    }

    /**
     * The four verify screen lambdas each map to the nested object of the same name. Choose by the
     * VerifyState wanted: email verification, trust device, account reclaim, or the plain default
     * state.
     */
    val verifyScreenEmailLambda: @Composable () -> Unit = {
        VerifyScreenEmail.drawVerifyScreenEmail()
    }

    val verifyScreenTrustDeviceLambda: @Composable () -> Unit = {
        VerifyScreenTrustDevice.drawVerifyScreenTrustDevice()
    }

    val verifyScreenReclaimLambda: @Composable () -> Unit = {
        VerifyScreenReclaim.drawVerifyScreenReclaim()
    }

    val verifyScreenLambda: @Composable () -> Unit = {
        VerifyScreen.drawVerifyScreen()
    }

    object VerifyScreen {
        @Composable
        fun drawVerifyScreen() {
            // Baseline case: VerifyState() takes all its defaults, so otpSource and verifyOtpMode
            // are whatever VerifyState declares, unlike the three EMAIL variants below.
            VerifyOtp(
                modifier = Modifier,
                pageTitle = "0999999dsfasdfasdffasdfasfadsadsfasdfasdfasdffasdfasdfdf943445354",
                pageSubTitle = "",
                state = VerifyState(),
                onCodeSubmit = ::onCodeSubmit,
                onCodeChanged = ::onCodeChanged,
                onBackClick = ::onBackClick,
                onResendClick = ::onResendClick,
            )
        }

        /**
         * The handlers are bound by function reference. Their bodies are empty, so resend, back,
         * typing and submit leave the drawn state unchanged.
         */
        private fun onResendClick() {
        }

        private fun onBackClick() {
        }

        private fun onCodeChanged(text: String) {
        }

        private fun onCodeSubmit() {
        }
    }

    object VerifyScreenEmail {
        @Composable
        fun drawVerifyScreenEmail() {
            // Sets otpSource to EMAIL and verifyOtpMode to VerifyEmail, and leaves profile and
            // errorMessage at their defaults.
            VerifyOtp(
                modifier = Modifier,
                pageTitle = "0999999dsfasdfasdffasdfasfadsadsfasdfasdfasdffasdfasdfdf943445354",
                pageSubTitle = "",
                state =
                    VerifyState(
                        otpSource = OTPSource.EMAIL,
                        verifyOtpMode = VerifyEmailOtpMode.VerifyEmail,
                    ),
                onCodeSubmit = ::onCodeSubmit,
                onCodeChanged = ::onCodeChanged,
                onBackClick = ::onBackClick,
                onResendClick = ::onResendClick,
            )
        }

        private fun onResendClick() {
        }

        private fun onBackClick() {
        }

        private fun onCodeChanged(text: String) {
        }

        private fun onCodeSubmit() {
        }
    }

    object VerifyScreenTrustDevice {
        @Composable
        fun drawVerifyScreenTrustDevice() {
            // This is the only variant that sets profile: an empty email with isEmailVerified =
            // true, together with the EMAIL source and TrustDevice mode.
            VerifyOtp(
                modifier = Modifier,
                pageTitle = "0999999dsfasdfasdffasdfasfadsadsfasdfasdfasdffasdfasdfdf943445354",
                pageSubTitle = "",
                state =
                    VerifyState(
                        otpSource = OTPSource.EMAIL,
                        profile = NgpUserProfile(email = "", isEmailVerified = true),
                        verifyOtpMode = VerifyEmailOtpMode.TrustDevice,
                    ),
                onCodeSubmit = ::onCodeSubmit,
                onCodeChanged = ::onCodeChanged,
                onBackClick = ::onBackClick,
                onResendClick = ::onResendClick,
            )
        }

        private fun onResendClick() {
        }

        private fun onBackClick() {
        }

        private fun onCodeChanged(text: String) {
        }

        private fun onCodeSubmit() {
        }
    }

    object VerifyScreenReclaim {
        @Composable
        fun drawVerifyScreenReclaim() {
            // This is the only variant that passes an errorMessage ("Test"), combined with the
            // EMAIL source and ReclaimAccount mode.
            VerifyOtp(
                modifier = Modifier,
                pageTitle = "0999999dsfasdfasdffasdfasfadsadsfasdfasdfasdffasdfasdfdf943445354",
                pageSubTitle = "",
                state =
                    VerifyState(
                        otpSource = OTPSource.EMAIL,
                        errorMessage = "Test",
                        verifyOtpMode = VerifyEmailOtpMode.ReclaimAccount,
                    ),
                onCodeSubmit = ::onCodeSubmit,
                onCodeChanged = ::onCodeChanged,
                onBackClick = ::onBackClick,
                onResendClick = ::onResendClick,
            )
        }

        private fun onResendClick() {
        }

        private fun onBackClick() {
        }

        private fun onCodeChanged(text: String) {
        }

        private fun onCodeSubmit() {
        }
    }
}
