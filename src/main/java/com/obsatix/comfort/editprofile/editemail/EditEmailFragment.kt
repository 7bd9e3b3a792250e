/*
 * Shows the email-editing Compose screen and connects its callbacks to EditEmailViewModel and to
 * the edit-email navigator. The screen redraws from the view model's uiState, and an error result
 * in that state opens a titled error dialog. The loading flag shows or hides the loading dialog. A
 * new email is sent on to OTP verification together with the mode taken from the navigation
 * arguments.
 */
package com.obsatix.comfort.editprofile.editemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.editprofile.editemail.compose.EditEmailScreen
import com.obsatix.comfort.editprofile.errorCause
import com.obsatix.comfort.editprofile.isError
import com.ralrivio.analytics.fullstory.screen.ChangeEmailScreenName
import com.ralrivio.analytics.fullstory.screen.EmailUpdateScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditEmailFragment : BaseComposeFragment() {

    private val navArgs by navArgs<EditEmailFragmentArgs>()
    private val editEmailViewModel by viewModel<EditEmailViewModel>()
    private val navMap: ComfortNavMap by inject()

    /**
     * Resolved from the injected nav map on first use, so the lookup happens only when OTP
     * navigation is triggered.
     */
    private val editEmailNavigator: ComfortNavigator.EditEmail by lazy {
        navMap.editEmail
    }

    @Composable
    override fun ScreenContent() {
        // Collecting as state makes ScreenContent recompose whenever uiState emits a new value.
        val state = editEmailViewModel.uiState.collectAsState()
        EditEmailScreen(
            modifier = Modifier
                .statusBarAware(),
            state = state.value,
            onCloseClick = editEmailViewModel::checkEmailChanged,
            onEmailChange = editEmailViewModel::onEmailChange,
            onNavigateClose = { goBack() },
            onDiscardAndClose = ::onDiscardAndClose,
            onCancelLeavePage = editEmailViewModel::reset,
            onNavigateToOTP = ::navigateToVerifyOtp
        )

        state.value.result.run {
            if (isError) {
                // Keying the effect on the result object shows the dialog once for each distinct
                // error result, not on every recomposition.
                LaunchedEffect(this) {
                    val error = errorHelper.parseError(errorCause)
                    showErrorWithTitle(error.first, error.second)
                }
            }
        }

        // Re-evaluated on every recomposition, so the dialog follows the current isLoading value.
        if (state.value.isLoading) showLoadingDialog() else hideLoadingDialog()
    }

    override fun onDismissErrorDialog() {
        editEmailViewModel.clearSuccess()
    }

    private fun navigateToVerifyOtp(newEmail: String) {
        Timber.d("navigateToVerifyOtp : $newEmail")
        // Verification is opened with an OTP resend requested, and the mode is passed through
        // unchanged from the incoming navigation key.
        editEmailNavigator.openVerifyEmail(
            resendOtpRequired = true, newEmail = newEmail, from = 101, mode = navArgs.key.mode
        )
    }

    private fun onDiscardAndClose() {
        goBack()
    }

    override fun onResume() {
        super.onResume()
        // Both screen names are tracked each time the fragment resumes, including on return from
        // other screens.
        trackEvent(EmailUpdateScreenName)
        trackEvent(ChangeEmailScreenName)
    }
}
