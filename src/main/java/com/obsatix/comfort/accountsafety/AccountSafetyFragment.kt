/*
 * Account safety screen built with Compose inside a fragment: it renders the view model's state,
 * turns one-off view events into snackbars and sends each click to the navigator, some of them
 * with analytics first. On first composition it asks the view model to load new badges and starts
 * listening for events. When the view is created it reads a verification result saved under a
 * string key and passes it to the view model. The view model state is read in two ways: as Compose
 * state for rendering, and directly when the trust-device branch is chosen.
 */
package com.obsatix.comfort.accountsafety

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.obsatix.comfort.accountsafety.compose.AccountSafetyContent as accountSafetyContent
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackBarDuration
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.fullstory.screen.AccountSafetyScreenName
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSafetyFragment : BaseComposeFragment() {

    /**
     * Koin creates the view model lazily and scopes it to this fragment, so it survives
     * recomposition and configuration changes.
     */
    private val viewModel by viewModel<AccountSafetyViewModel>()
    private val navigator: ComfortNavigator.AccountSafety by inject()
    private val secureModeAnalytics: SecureModeAnalytics by inject()

    /**
     * Runs on every resume, so coming back from any screen opened here tracks the screen again.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(AccountSafetyScreenName)
    }

    @Composable
    override fun ScreenContent() {
        // Each new value emitted by the view model's state recomposes the content below.
        val viewState by viewModel.viewState.collectAsState()
        // remember keeps one host across recompositions, so the event collector and the host drawn
        // below share the same instance.
        val snackbarHostState = remember { CdgZigSnackbarHostState() }

        // The Unit key starts this effect once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadNewBadges()
        }

        LaunchedEffect(Unit) {
            // collectLatest cancels the handling of an earlier event if a newer one arrives while
            // the suspending showSnackbar call for it is still running.
            viewModel.event.collectLatest { event ->
                when (event) {
                    // getString resolves the message against the fragment's resources when the
                    // event arrives.
                    AccountSafetyViewEvent.ChangeEmailSuccess -> showSuccessMessage(
                        getString(R.string.message_snack_bar_update_email_success),
                        snackbarHostState,
                    )

                    AccountSafetyViewEvent.ChangePinSuccess -> showSuccessMessage(
                        getString(R.string.message_snack_bar_update_pin_success),
                        snackbarHostState,
                    )

                    AccountSafetyViewEvent.ChangeEmailFailure -> showErrorMessage(
                        getString(R.string.message_snack_bar_update_email_failure),
                        snackbarHostState,
                    )

                    AccountSafetyViewEvent.ChangePinFailure -> showErrorMessage(
                        getString(R.string.message_snack_bar_update_pin_failure),
                        snackbarHostState,
                    )

                    is AccountSafetyViewEvent.Error -> {
                        // Error events already carry their message text, so it goes to the error
                        // styling without a resource lookup.
                        snackbarHostState.showSnackbar(
                            errorSnackbarData(event.message)
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .statusBarAware()
                .fillMaxSize()
        ) {
            // Change email and verify email log analytics before navigating, set PIN marks its
            // badge seen first, and change PIN navigates with neither step.
            accountSafetyContent(
                state = viewState,
                onClickBack = { goBack() },
                onClickChangeEmail = {
                    secureModeAnalytics.accountSafetyClickChangeEmail()
                    navigator.openEditEmail()
                },
                onClickTrustDevice = ::onClickTrustDevice,
                onClickVerifyEmail = {
                    secureModeAnalytics.accountSafetyClickVerify()
                    navigator.openVerifyEmailOtp()
                },
                onClickChangePin = navigator::openChangePin,
                onClickSetPin = {
                    viewModel.markSetPinBadgeSeen()
                    navigator.openCreatePin()
                },
            )

            // Declared after the content in the Box, so the snackbar is drawn over it, pinned to
            // the bottom start corner.
            CdgZigSnackbarHost(
                modifier = Modifier.align(Alignment.BottomStart),
                hostState = snackbarHostState
            )
        }
    }

    /**
     * Suspends for as long as the host's showSnackbar call does, which holds up the event
     * collector above.
     */
    private suspend fun showErrorMessage(
        message: String,
        snackbarHostState: CdgZigSnackbarHostState
    ) {
        snackbarHostState.showSnackbar(
            errorSnackbarData(message)
        )
    }

    private suspend fun showSuccessMessage(
        message: String,
        snackbarHostState: CdgZigSnackbarHostState
    ) {
        snackbarHostState.showSnackbar(
            successSnackbarData(message)
        )
    }

    /**
     * The error style has the same text, border, background and duration as the success style, and
     * differs only in its icon colour and its cross icon.
     */
    private fun errorSnackbarData(
        message: String
    ): CdgZigSnackbarData = CdgZigSnackbarData(
        message = message,
        type = CdgZigSnackbarType.Custom(
            otherPrefixIconColor = CdgZigColor.color20,
            otherPrimaryTextColor = CdgZigColor.color17,
            otherBorderColor = CdgZigColor.color27,
            otherBackgroundColor = CdgZigColor.color27
        ),
        customDuration = CdgZigSnackBarDuration.shortDuration,
        prefixIcon = R.drawable.ic_red_cross
    )
    /**
     * The success style differs from the error style only in icon colour color29 and the check
     * icon.
     */
    private fun successSnackbarData(
        message: String
    ): CdgZigSnackbarData = CdgZigSnackbarData(
        message = message,
        type = CdgZigSnackbarType.Custom(
            otherPrefixIconColor = CdgZigColor.color29,
            otherPrimaryTextColor = CdgZigColor.color17,
            otherBorderColor = CdgZigColor.color27,
            otherBackgroundColor = CdgZigColor.color27
        ),
        customDuration = CdgZigSnackBarDuration.shortDuration,
        prefixIcon = R.drawable.ic_check
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a result saved by the screen being returned from
        // is handled when this fragment's view comes back.
        handleVerificationResult()
    }

    private fun handleVerificationResult() {
        // The safe cast gives null when the key is missing or holds another type, and then the
        // view model is not called.
        val verificationResultType = popSavedValue(
            "verificationResultType"
        ) as? VerificationResultType
        verificationResultType?.let {
            viewModel.handleVerificationResultType(it)
        }
    }

    // Starts trusting this device: with the PIN when the account has one, otherwise by e-mail OTP.
    private fun onClickTrustDevice() {
        // The badge is marked seen before either branch, so it is cleared whichever trust method
        // is opened.
        viewModel.markTrustDeviceBadgeSeen()
        // This reads viewState.value at click time, not the viewState snapshot captured during
        // composition: with a security PIN the device is trusted by entering it, else by e-mail OTP.
        if (viewModel.viewState.value.hasSecurityPin) {
            navigator.openTrustDevicePin()
        } else {
            navigator.openTrustDeviceEmailOtp()
        }
    }
}
