/*
 * Drives a PIN entry screen that either verifies a device or confirms the current PIN before a
 * change, depending on the mode in the navigation arguments. The Compose content is rebuilt from
 * the view model's state flow, and PIN input and clicks go back to the view model or to local
 * handlers. While the view is resumed, one-off events from the view model are debounced and turned
 * into navigation or dialogs. Every dialog helper first checks that the fragment and its view can
 * still show UI. The deletion-related dialogs keep their handle in errorDialog so that their "find
 * out more" link can close them before opening help.
 */
package com.obsatix.comfort.pin.verify

import android.os.Bundle
import android.view.View

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import com.obsatix.comfort.R
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.ralrivio.analytics.fullstory.EventLogout
import com.ralrivio.analytics.fullstory.screen.EnterPinScreenName
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.common_data.domain.FeedbackCategory

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Acts as its own FeatureFlagDisabledCallback, so the deep link handler can report a disabled
 * feature back here, and the fragment then asks the hosting activity to show a dialog.
 */
class VerifyPinFragment :
    BaseOnboardingFragment(),
    FeatureFlagDisabledCallback {

    /**
     * Holds a key whose mode chooses between the trust-device flow and the change-PIN flow; it is
     * read again at each branching point rather than being cached.
     */
    private val args: VerifyPinFragmentArgs by navArgs()
    private val viewModel: VerifyPinViewModel by viewModel()
    private val deepLinkHandler by inject<DeepLinkHandler>()
    private val navigator by inject<ComfortNavigator.VerifyPin>()
    private val analytics by inject<SecureModeAnalytics>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a pushed screen logs the screen again.
        trackEvent(EnterPinScreenName)
    }

    /**
     * The safe cast means nothing is shown when the activity is not a ViewUtilProvider.
     */
    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    @Composable
    override fun renderContent() {
        // collectAsState recomposes this content every time the view model publishes a new
        // viewState.
        val state by viewModel.viewState.collectAsState()

        // isChangePin is taken from the navigation args, not from the state, so it stays fixed for
        // the life of this screen.
        VerifyPinContent(
            isChangePin = args.key.mode.isChangePin(),
            state = state,
            onClickBack = { goBack() },
            onClickHelp = ::onClickNeedHelp,
            onInputChanged = viewModel::onPinInput,
            onClickEmailOtp = ::onNavigateToVerifyWithEmailOtp,
            onClickCreateAccount = ::onClickCreateAccount,
            onClickLogout = ::onClickLogout,
            onClickForgotPin = ::showPinForgetConfirmationDialog,
            modifier = Modifier
                .statusBarAware()
        )

        // The progress indicator is driven only by state.isLoading and animates in and out as that
        // flag flips.
        AnimatedVisibility(visible = state.isLoading) {
            CircularProgressIndicator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is handed over before loadInitialData, so the view model already has the screen
        // mode when loading starts.
        viewModel.setVerifyPinKey(args.key)
        viewModel.loadInitialData()
        // Collection is tied to viewLifecycleOwner, so each new view gets its own collector and
        // the old one ends with the old view.
        observeViewEvent()
    }

    private fun showBlockedPinDialog(username: String, message: String) {
        // The same guard repeats in every dialog helper: when the fragment is detached, has no
        // view or has saved its state, the dialog is dropped and only a debug log is written.
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        // Events are collected only while RESUMED, so this check mostly matters for calls from
        // click callbacks.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        // Passed as non-cancelable, and the one action given here leads to email OTP verification
        // for the current mode.
        showErrorWithTitle(
            errorMessage = message,
            title = getString(R.string.error_title_hi_name, username),
            shouldCancelable = false,
            positiveButtonText = getString(R.string.cta_verify_with_email),
            contentAlign = TextAlign.Start,
            onPositive = ::onNavigateToVerifyWithEmailOtp
        )
    }

    private fun showOutstandingFeesDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        // The rejection is logged before the dialog is built, so it is counted even if the user
        // closes the dialog without choosing anything.
        analytics.deletionRejection(errorStatus)

        // The handle is stored because the clickable link does not close the dialog by itself;
        // onOutstandingFindOutMore dismisses it through errorDialog.
        errorDialog = startDoubleOptionsDialog(
            title = CdgZigDialogText(
                getString(R.string.title_outstanding_detected),
                textAlign = TextAlign.Start
            ),
            message = CdgZigDialogText.buildClickableDialogText(
                message = getString(R.string.desc_outstanding_detected),
                linkText = getString(R.string.cta_find_out_more),
                linkTag = FIND_OUT_MORE_ANNOTATION_TAG,
                delimiter = " "
            ) {
                // errorStatus is captured here so that every later analytics call for this dialog
                // reports the same status.
                onOutstandingFindOutMore(errorStatus)
            },
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_contact_support),
                onClick = {
                    onOutstandingContactSupport(errorStatus)
                }
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                onClick = {
                    onOutstandingCancel(errorStatus)
                }
            ),
            shouldCancelable = true
        )
    }

    private fun onOutstandingFindOutMore(errorStatus: String) {
        // The dialog is dismissed before the help page opens, so it does not stay on screen over
        // the help flow.
        errorDialog?.dismissNow()
        analytics.deletionRejectionFindOutMore(errorStatus)
        openCreateAccountHelp()
    }

    private fun onOutstandingContactSupport(errorStatus: String) {
        analytics.deletionRejectionContactSupport(errorStatus)
        // Opens feedback with the App category's default code, the same target as the
        // create-account dialog's contact action.
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    private fun onOutstandingCancel(errorStatus: String) {
        analytics.deletionRejectionCancel(errorStatus)
    }

    /**
     * Reached from the Forgot PIN action in the content. Unlike onNavigateToVerifyWithEmailOtp,
     * this dialog always opens the forget-PIN email OTP, whatever the mode.
     */
    private fun showPinForgetConfirmationDialog() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.title_forget_your_pin),
            msg = getString(R.string.desc_forget_your_pin),
            positiveMsg = getString(R.string.cta_verify_with_email),
            negativeMsg = getString(R.string.cta_close),
            isDestructive = false,
            contentAlign = TextAlign.Start,
            positiveOnClick = {
                navigator.openForgetPinEmailOtp()
            }
        )
    }

    /**
     * Mirrors showOutstandingFeesDialog with different texts but the same analytics calls, so the
     * two rejections can only be told apart by errorStatus.
     */
    private fun showPreviousDeletionDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        analytics.deletionRejection(errorStatus)

        errorDialog = startDoubleOptionsDialog(
            title = CdgZigDialogText(
                getString(R.string.title_previous_deletion_detected),
                textAlign = TextAlign.Start
            ),
            message = CdgZigDialogText.buildClickableDialogText(
                message = getString(R.string.desc_previous_deletion_detected),
                linkText = getString(R.string.cta_find_out_more),
                linkTag = FIND_OUT_MORE_ANNOTATION_TAG,
                delimiter = " "
            ) {
                onPreviousDeletionFindOutMore(errorStatus)
            },
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_contact_support),
                onClick = {
                    onPreviousDeletionContactSupport(errorStatus)
                }
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                onClick = {
                    onPreviousDeletionCancel(errorStatus)
                }
            ),
            shouldCancelable = true
        )
    }

    private fun onPreviousDeletionFindOutMore(errorStatus: String) {
        errorDialog?.dismissNow()
        analytics.deletionRejectionFindOutMore(errorStatus)
        openCreateAccountHelp()
    }

    private fun onPreviousDeletionContactSupport(errorStatus: String) {
        analytics.deletionRejectionContactSupport(errorStatus)
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    private fun onPreviousDeletionCancel(errorStatus: String) {
        analytics.deletionRejectionCancel(errorStatus)
    }

    /**
     * Shown for the AccountResetConfirmation event and marked as destructive; only Continue acts,
     * by calling resetAccount on the view model.
     */
    private fun showResetAccountConfirmation() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.title_confirmation_are_you_sure),
            msg = getString(R.string.desc_confirmation_reset_account),
            positiveMsg = getString(R.string.cta_continue),
            negativeMsg = getString(R.string.btn_lbl_cancel),
            isDestructive = true,
            contentAlign = TextAlign.Start,
            positiveOnClick = viewModel::resetAccount
        )
    }

    /**
     * Used only in change-PIN mode. The positive "try again later" button has no handler here,
     * while the negative "forgot PIN" button opens the forget-PIN email OTP.
     */
    private fun showTooManyAttemptsDialogForPinConfirm(message: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.error_title_too_many_incorrect_attempts),
            msg = message,
            positiveMsg = getString(R.string.cta_try_again_later),
            negativeMsg = getString(R.string.cta_button_forgot_pin),
            isDestructive = false,
            contentAlign = TextAlign.Start,
            negativeOnClick = navigator::openForgetPinEmailOtp
        )
    }

    /**
     * Used for too many attempts outside change-PIN mode and for temporary lockdown in any mode;
     * its positive button follows the mode through onNavigateToVerifyWithEmailOtp.
     */
    private fun showTooManyAttemptsDialogForVerify(message: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.error_title_too_many_attempts),
            msg = message,
            positiveMsg = getString(R.string.cta_verify_with_email),
            negativeMsg = getString(R.string.cta_close),
            isDestructive = false,
            contentAlign = TextAlign.Start,
            positiveOnClick = ::onNavigateToVerifyWithEmailOtp
        )
    }

    private fun observeViewEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // debounce(300) delivers an event only if no newer one arrives within 300 ms. For
                // example, Failure followed 100 ms later by TooManyAttempts shows only the
                // too-many-attempts dialog. collectLatest then cancels any handler still running
                // when a newer event comes through.
                viewModel.event.debounce(300).collectLatest { event ->
                    when (event) {
                        is VerifyPinUiEvent.VerifySuccess -> {
                            // Returns the result under the key "verificationResultType" with
                            // TrustDeviceSuccess, whatever the screen mode.
                            goBack("verificationResultType", VerificationResultType.TrustDeviceSuccess)
                        }

                        is VerifyPinUiEvent.ForgetPinSuccess -> {
                            // After the forgotten PIN has been handled, the change-PIN screen
                            // opens with the PIN carried by the event.
                            navigator.openChangePin(event.currentPin)
                        }

                        is VerifyPinUiEvent.Failure -> {
                            showError(event.message)
                        }

                        is VerifyPinUiEvent.AccountResetFailure -> {
                            // A null errorStatus is logged as an empty string, so this analytics
                            // call always receives a value.
                            analytics.deletionRejection(event.errorStatus.orEmpty())
                            showError(event.message)
                        }

                        is VerifyPinUiEvent.TooManyAttempts -> {
                            // The mode picks the dialog: change-PIN offers a forgot-PIN route, and
                            // verify offers email verification.
                            if (args.key.mode.isChangePin()) {
                                showTooManyAttemptsDialogForPinConfirm(event.message)
                            } else {
                                showTooManyAttemptsDialogForVerify(event.message)
                            }
                        }

                        is VerifyPinUiEvent.TemporaryLockdown -> {
                            // Temporary lockdown has no message of its own, so it reuses the
                            // verify dialog with a fixed description.
                            showTooManyAttemptsDialogForVerify(getString(R.string.error_description_temporary_lockdown))
                        }

                        is VerifyPinUiEvent.PermanentLockdown -> {
                            // The event's message is preferred, and the permanent-lockdown text is
                            // used only when it is null.
                            showBlockedPinDialog(
                                username = event.username,
                                message = event.message ?: getString(R.string.error_description_permanent_lockdown)
                            )
                        }

                        is VerifyPinUiEvent.AccountResetSuccess -> {
                            navigator.returnToCompleteProfile()
                        }

                        is VerifyPinUiEvent.AccountResetConfirmation -> {
                            showResetAccountConfirmation()
                        }

                        is VerifyPinUiEvent.OutstandingFeesDetected -> {
                            showOutstandingFeesDialog(event.errorStatus)
                        }

                        is VerifyPinUiEvent.PreviousDeletionDetected -> {
                            showPreviousDeletionDialog(event.errorStatus)
                        }

                        is VerifyPinUiEvent.UncompletedActiveBooking -> {
                            showActionRequiredBeforeDeletionDialog(event.errorStatus)
                        }
                    }
                }
            }
        }
    }

    private fun onNavigateToVerifyWithEmailOtp() {
        // TrustDevice goes to the trust-device email OTP and ChangePin goes to the forget-PIN
        // email OTP; all the email-verification buttons except the forgot-PIN ones pass through
        // here.
        when (args.key.mode) {
            VerifyPinScreenMode.TrustDevice -> {
                navigator.openTrustDeviceEmailOtp()
            }

            VerifyPinScreenMode.ChangePin -> {
                navigator.openForgetPinEmailOtp()
            }
        }
    }

    /**
     * Guarded like the dialog helpers because it is a click handler. Create starts the reset flow
     * through emitResetAccountConfirmation, and Contact us opens feedback.
     */
    private fun onClickCreateAccount() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.title_create_new_account),
            msg = getString(R.string.desc_create_new_account),
            positiveMsg = getString(R.string.cta_create_new_account),
            negativeMsg = getString(R.string.cta_contact_us),
            isDestructive = true,
            contentAlign = TextAlign.Start,
            positiveOnClick = viewModel::emitResetAccountConfirmation,
            negativeOnClick = ::navigateBackWithDefaultFeedback
        )
    }

    /**
     * The logout action is tracked before the sheet is requested, so it is logged even when the
     * activity cannot show the sheet.
     */
    private fun onClickLogout() {
        trackEvent(EventLogout)

        val viewUtilProvider = (activity as? ViewUtilProvider)
        // isEmailVerified is read from the current state value at click time rather than from the
        // composed state.
        viewUtilProvider?.showLogoutBottomSheet(
            emailVerified = viewModel.viewState.value.isEmailVerified,
            shouldNavigateToTrustDevice = args.key.mode.isTrustDevice()
        )
    }

    /**
     * The help tap is logged, then the help-centre page is opened through the deep link handler.
     * Passing this fragment as the callback lets a disabled feature end in the activity's
     * feature-disabled dialog.
     */
    private fun onClickNeedHelp() {
        analytics.clickEnterPinNeedHelp()
        deepLinkHandler.handleDeepLink(
            deepLinkUriString = "https://help.support.example/hc/en-gb/categories/24447235068569-Account-Privacy",
            featureFlagDisabledCallback = this@VerifyPinFragment,
            titleService = getString(R.string.account_help_centre_item)
        )
    }

    /**
     * Shared by the find-out-more links of all three deletion-rejection dialogs.
     */
    private fun openCreateAccountHelp() {
        deepLinkHandler.handleDeepLink(
            deepLinkUriString = "https://help.support.example/hc/en-gb/articles/56366560601241-Why-can-t-I-create-new-account",
            featureFlagDisabledCallback = this@VerifyPinFragment,
            titleService = getString(R.string.account_help_centre_item)
        )
    }

    /**
     * Opens feedback with the App category's default code; it does not pop the back stack itself.
     */
    private fun navigateBackWithDefaultFeedback() {
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    /**
     * Single-button variant of the deletion-rejection dialogs: it offers only OK, while still
     * logging the rejection and offering the same help link.
     */
    private fun showActionRequiredBeforeDeletionDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        analytics.deletionRejection(errorStatus)

        errorDialog = startSingleOptionDialog(
            title = CdgZigDialogText(
                getString(R.string.title_action_required_before_deletion),
                textAlign = TextAlign.Start
            ),
            message = CdgZigDialogText.buildClickableDialogText(
                message = getString(R.string.desc_action_required_before_deletion),
                linkText = getString(R.string.cta_find_out_more),
                linkTag = FIND_OUT_MORE_ANNOTATION_TAG,
                delimiter = " "
            ) {
                onActionRequiredFindOutMore(errorStatus)
            },
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_ok),
                onClick = {
                    onActionRequiredOk(errorStatus)
                }
            ),
            shouldCancelable = true
        )
    }

    private fun onActionRequiredFindOutMore(errorStatus: String) {
        errorDialog?.dismissNow()
        analytics.deletionRejectionFindOutMore(errorStatus)
        openCreateAccountHelp()
    }

    private fun onActionRequiredOk(errorStatus: String) {
        // OK only records analytics; closing the dialog is left to the dialog helper.
        analytics.deletionRejectionOk(errorStatus)
    }

    companion object {
        /**
         * The same tag is used by all three clickable messages; each dialog builds its own text,
         * so the links stay separate.
         */
        private const val FIND_OUT_MORE_ANNOTATION_TAG = "FIND_OUT_MORE_ANNOTATION_TAG"
    }
}
