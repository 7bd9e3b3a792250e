/*
 * Runs the email one-time-code screen. It drives entry, resend, verification and the navigation
 * that follows each result. onCreate hands the navigation args to the view model. onViewCreated
 * watches the profile in the view state, settles which email is used and decides whether to
 * request a code or only restart the countdown. renderContent collects the view state into the
 * VerifyOtp composable and passes each new emailOtpState to checkState, which clears or sets the
 * error text, navigates, shows toasts or opens dialogs. Typed codes go through logMessage,
 * validateOtp and verifyOtpCode, and keyboard visibility comes from a layout listener that lives
 * as long as the composition.
 */
package com.obsatix.comfort.verifyemail

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.util.hideKeyboard
import com.obsatix.comfort.util.pxToDp
import com.obsatix.comfort.verifyemail.compose.ellipsizeMiddle
import com.obsatix.comfort.verifyotp.compose.VerifyOtp
import com.ralrivio.analytics.fullstory.EventLogout
import com.ralrivio.analytics.fullstory.EventVerifyEmailFailure
import com.ralrivio.analytics.fullstory.EventVerifyEmailSuccess
import com.ralrivio.analytics.fullstory.screen.VerifyEmailScreenName
import com.ralrivio.analytics.profile.ProfileInfoAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.analytics.taxi.EmailVerificationEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.extensions.provideBackPressedHandler
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.setPreviousSavedValue
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Verify OTP
 */
class VerifyEmailOtpFragment : BaseOnboardingFragment(), FeatureFlagDisabledCallback {

    /**
     * Holds the help centre address that openHelpCentre hands to the deep link handler.
     */
    companion object {
        private const val SECURE_MODE_HELP_CENTRE_URL =
            "https://help.example/hc/en-gb/articles/56366560601241-Why-can-t-I-create-new-account"
    }

    private val viewModel: VerifyEmailOtpViewModel by viewModel()
    private val navArgs: VerifyEmailOtpFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation args are read on first use rather than at construction. mode, to,
     * newEmail, actionUrl, resendOtpRequired and reclaimAccountData all come from this one object.
     */
    private val verifyEmailArgs: VerifyEmailArgs by lazy { navArgs.key }
    private val navigator: ComfortNavigator.VerifyEmailOTP by inject()
    private val secureModeAnalytics: SecureModeAnalytics by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private var email: String = "" // Email address from the previous screen or set for change email
    private val authPrefs by inject<AuthPrefs>()
    /**
     * Starts as a no-op, so layout passes before renderContent installs its lambda change nothing.
     * After that it writes into the composable's keyboard state.
     */
    private var keyboardVisibilityCallback: (Boolean) -> Unit = {}
    private val profileInfoAnalytics: ProfileInfoAnalytics by inject()

    /**
     * Reacts to each emailOtpState the composable passes in. Success branches clear the error text
     * before navigating. Branches that show a dialog or a failure call viewModel.resetViewState().
     * States not listed here fall through the when and do nothing.
     */
    private fun checkState(state: VerifyEmailOtpViewState) {
        when {
            // On success it returns to complete profile. On failure it opens the restore-account
            // failure screen only when reclaim data came with the args; without it, nothing
            // further happens.
            state is VerifyEmailOtpViewState.ReclaimEmailFinished -> {
                viewModel.setErrorMessage("")
                if (state.isSuccess) {
                    navigator.returnToCompleteProfile()
                } else {
                    val reclaimAccountData = verifyEmailArgs.reclaimAccountData
                    if (reclaimAccountData != null) {
                        navigator.openRestoreAccountFail(
                            salutation = reclaimAccountData.salutation,
                            name = reclaimAccountData.paxName,
                            countryCode = authPrefs.verifiedCountryCode,
                            mobileNumber = authPrefs.verifiedMobileNumber,
                            email = getEmail()
                        )
                    }
                }
            }
            // A freshly sent code restarts the resend countdown and shows a toast naming how the
            // code was sent.
            state is VerifyEmailOtpViewState.OtpRequested -> {
                viewModel.setErrorMessage("")
                startCountdown()
                showOtpSentToast()
            }
            // Records the verified email, raises the success flag on the host activity and logs
            // the event before navigating. The cast assumes the host is MainActivity and throws
            // otherwise.
            state is VerifyEmailOtpViewState.OtpVerified -> {
                viewModel.setErrorMessage("")
                val verifiedEmail = getEmail()
                profileInfoAnalytics.trackEmailVerification(EmailVerificationEvent(email = verifiedEmail))

                val mainActivity = requireActivity() as MainActivity
                mainActivity.showEmailVerificationSuccess = true
                trackEvent(EventVerifyEmailSuccess(mapOf("screenName" to "Shopfront")))

                // After one second, to == 1 returns to complete profile. Any other value may first
                // open actionUrl in a Custom Tab, then stores the result and goes back.
                viewScope().launch {
                    delay(1000)
                    if (verifyEmailArgs.to == 1) {
                        navigator.returnToCompleteProfile()
                    } else {
                        val appUrl = verifyEmailArgs.actionUrl
                        if (appUrl != null) {
                            val context = context
                            if (context != null && appUrl.isNotEmpty()) {
                                val urlWithEmail = appUrl + "&email=" + Uri.encode(verifiedEmail)
                                val builder = CustomTabsIntent.Builder()
                                builder.setDefaultColorSchemeParams(
                                    CustomTabColorSchemeParams.Builder()
                                        .setToolbarColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.toolbar_color
                                            )
                                        )
                                        .build()
                                )
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(
                                    context,
                                    Uri.parse(urlWithEmail)
                                )
                            }
                        }
                        // Runs whether or not a tab was opened, so the previous screen always
                        // receives the result before goBack.
                        setVerificationResult()
                        goBack()
                    }
                }
            }
            // In the forgotten-PIN flow, the session token from verification is passed on to the
            // reset-PIN screen.
            state is VerifyEmailOtpViewState.OtpVerifiedForPinForget -> {
                navigator.openResetPin(state.otpSessionToken)
            }
            // Shows the parsed message under the code field and logs a failure event.
            // renderContent also empties the typed code for this state.
            state is VerifyEmailOtpViewState.Error -> {
                val parsedError = errorHelper.parseError(state.throwable)
                // The message (first element of parseError) is what the screen shows under the code.
                viewModel.setErrorMessage(parsedError.first)
                viewModel.resetViewState()
                trackEvent(EventVerifyEmailFailure(mapOf("screenName" to "Shopfront")))
            }
            // A device verification failure leaves this screen for the dedicated failure screen
            // instead of showing inline text.
            state is VerifyEmailOtpViewState.DeviceVerificationError -> {
                viewModel.resetViewState()
                navigator.openVerifyEmailFailure()
            }
            // Same success bookkeeping as OtpVerified, plus a saved-profile toast. For to values
            // 100 and 102 it only goes back without storing a result. Any other value stores the
            // result and returns to edit profile.
            state is VerifyEmailOtpViewState.OtpVerifiedAndProfileSaved -> {
                viewModel.setErrorMessage("")
                val verifiedEmail = getEmail()
                profileInfoAnalytics.trackEmailVerification(EmailVerificationEvent(email = verifiedEmail))
                showToast(getString(R.string.verify_otp_toast_profile_saved))

                val mainActivity = requireActivity() as MainActivity
                mainActivity.showEmailVerificationSuccess = true
                trackEvent(EventVerifyEmailSuccess(mapOf("screenName" to "Shopfront")))

                viewScope().launch(Dispatchers.Main) {
                    delay(1000)
                    when (verifyEmailArgs.to) {
                        100,
                        102 -> {
                            goBack()
                        }
                        else -> {
                            setVerificationResult()
                            navigator.backToEditProfile()
                        }
                    }
                }
            }
            (state == VerifyEmailOtpViewState.AccountResetSuccess) -> {
                // This and the next branch compare by equality rather than type. Both reset the
                // view state before acting.
                viewModel.resetViewState()
                navigator.returnToCompleteProfile()
            }
            (state == VerifyEmailOtpViewState.AccountResetConfirmation) -> {
                viewModel.resetViewState()
                // Reached after onCreateAccountClick asks the view model to emit this state. The
                // dialog's Continue action calls resetAccount.
                showResetAccountConfirmation()
            }
            // This branch and the next two share one pattern: reset the state, then open a dialog
            // that carries errorStatus for analytics.
            state is VerifyEmailOtpViewState.OutstandingFeesDetected -> {
                viewModel.resetViewState()
                showOutstandingFeesDialog(state.errorStatus)
            }
            state is VerifyEmailOtpViewState.PreviousDeletionDetected -> {
                viewModel.resetViewState()
                showPreviousDeletionDialog(state.errorStatus)
            }
            state is VerifyEmailOtpViewState.UncompletedActiveBooking -> {
                viewModel.resetViewState()
                showUncompletedBookingDialog(state.errorStatus)
            }
            state is VerifyEmailOtpViewState.AccountResetFailure -> {
                // errorStatus may be null here, and orEmpty() sends "" to analytics in that case.
                // The parsed message is then shown inline like a normal error.
                secureModeAnalytics.deletionRejection(state.errorStatus.orEmpty())
                val parsedError = errorHelper.parseError(state.throwable)
                viewModel.setErrorMessage(parsedError.first)
                viewModel.resetViewState()
            }
        }
    }

    /**
     * Prefers the email field and falls back to viewModel.newEditEmail while the field is still
     * empty, for example before the profile collector in onViewCreated has assigned it.
     */
    private fun getEmail(): String {
        return if (email.isEmpty()) {
            viewModel.newEditEmail
        } else {
            email
        }
    }

    /**
     * Treats the keyboard as shown when the hidden strip below the visible frame is taller than
     * 15% of the root height. For example, with height 2000 and frame bottom 1300 the strip is
     * 700, which is over 300, so visible. With frame bottom 1950 the strip is 50, so hidden.
     */
    private fun checkKeyboardVisible() {
        val activity = activity ?: return

        // Get the root view
        val rootView = activity.findViewById<View>(android.R.id.content) ?: return

        // Calculate the keyboard height
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height
        val keypadHeight = screenHeight - r.bottom

        // Determine if the keyboard is visible (based on a reasonable threshold)
        val isVisible = keypadHeight > screenHeight * 0.15

        // Notify the callback
        keyboardVisibilityCallback(isVisible)
    }

    /**
     * Kept as one instance so removeKeyboardListener can unregister the same object that
     * addKeyboardListener registered.
     */
    private val keyboardLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisible() }

    /**
     * The sheet appears only if the activity implements ViewUtilProvider. emailVerified defaults
     * to false while no profile is loaded, and trust-device navigation is requested only in
     * forgotten-PIN mode.
     */
    private fun onClickLogout() {
        trackEvent(EventLogout)
        (activity as? ViewUtilProvider)?.apply {
            showLogoutBottomSheet(
                emailVerified = viewModel.viewState.value.profile?.emailVerified ?: false,
                shouldNavigateToTrustDevice = verifyEmailArgs.mode.isForgetPin
            )
        }
    }

    /**
     * Logs the use-PIN tap, then opens the trusted-device PIN screen.
     */
    private fun onClickUsePin() {
        secureModeAnalytics.verifyEmailClickUsePin()
        navigator.openTrustDevicePin()
    }

    /**
     * Passes this fragment as the feature-flag callback, so a disabled feature shows
     * onFeatureFlagDisabled's dialog instead of the page.
     */
    private fun openHelpCentre() {
        deepLinkHandler.handleDeepLink(
            deepLinkUriString = SECURE_MODE_HELP_CENTRE_URL,
            featureFlagDisabledCallback = this,
            titleService = getString(R.string.account_help_centre_item)
        )
    }

    /**
     * Logs only the input length, never the digits, then hands the text on for validation.
     */
    private fun logMessage(message: String) {
        Timber.e("OTP input changed, length: ${message.length}")
        validateOtp(message)
    }

    /**
     * Builds the screen. Local state holds keyboard visibility and the typed code, and effects tie
     * the listener, back handling and state reactions to the composition.
     */
    @Composable
    override fun renderContent() {
        val isKeyboardVisible = remember { mutableStateOf(false) }
        // Held here rather than in the view model so the error branch below can empty the field.
        val digitOtp = remember { mutableStateOf("") }


        // Keyed on Unit, so it runs once per entry into composition. It installs the callback
        // before the listener so the first layout pass already updates state, and onDispose
        // unregisters the listener.
        DisposableEffect(Unit) {
            keyboardVisibilityCallback = { isVisible ->
                updateKeyboardState(isKeyboardVisible, isVisible)
            }
            addKeyboardListener()
            onDispose {
                removeKeyboardListener()
            }
        }

        // Register back handling while the keyboard is hidden
        LaunchedEffect(isKeyboardVisible.value) {
            // Reruns on each visibility change. A handler is registered each time the keyboard
            // becomes hidden, and nothing is registered while it is shown.
            if (!isKeyboardVisible.value) {
                provideBackPressedHandler { onBackPressedHandler() }
            }
        }

        // ViewState
        val viewState by viewModel.viewState.collectAsState()

        val emailOtpViewState = viewState.emailOtpState
        // Restarts only when emailOtpState changes by equality. checkState therefore sees each
        // distinct state once per change.
        LaunchedEffect(emailOtpViewState) {
            checkState(viewState.emailOtpState)

            // Clear input on error
            if (viewState.emailOtpState is VerifyEmailOtpViewState.Error) {
                digitOtp.value = ""
            }
        }

        // Both the receiver and the sent-to text use the email field, shortened in the middle, not
        // getEmail(). The trust-device action opens the logout sheet, and changing the code source
        // is a no-op.
        VerifyOtp(
            modifier = Modifier.statusBarAware(),
            receiver = email.ellipsizeMiddle(),
            otpValue = digitOtp.value,
            otpState = viewState,
            sentViaText = stringResource(id = R.string.verify_email_otp_description),
            sentToText = stringResource(
                id = R.string.verify_otp_we_sent_otp_to,
                email.ellipsizeMiddle()
            ),
            onEdit = { navigator.openEditEmail(verifyEmailArgs.mode) },
            onOtpUpdate = {
                digitOtp.value = it
                logMessage(it)
            },
            onResend = { onResendOtpClick() },
            onChangeOtpSource = {},
            onBack = { onBackPressedHandler() },
            onReclaimAccount = { onAccountHelp() },
            onTrustDevice = { onClickLogout() },
            onUsePin = { onClickUsePin() }
        )
    }

    /**
     * onCreate runs once per fragment instance, unlike onViewCreated, so the view model is set up
     * once even if the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("navArgs: $verifyEmailArgs")
        viewModel.setupEmailOtp(
            verifyEmailArgs.newEmail,
            verifyEmailArgs.resendOtpRequired,
            verifyEmailArgs.mode
        )
    }

    /**
     * Called by the deep link handler from openHelpCentre when the target feature is switched off.
     */
    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    /**
     * Logs a screen view on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(VerifyEmailScreenName)
    }

    override fun onStop() {
        super.onStop()
        activity?.let { hideKeyboard(it) }
        // Hides the keyboard and drops a pending OTP resend whenever the fragment stops, including
        // when another screen covers it, so coming back does not send another OTP.
        viewModel.setResendOtpRequest(false)
    }

    /**
     * distinctUntilChanged reruns the block only when the profile value changes. The email is
     * taken from newEditEmail, then args newEmail, then the profile email, then "". newEditEmail
     * is cleared after copying, while the local copy still drives the request decision.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewScope().launch {
            viewModel.viewState.map { it.profile }.distinctUntilChanged().collectLatest { profile ->
                val newEditEmail = viewModel.newEditEmail
                email = newEditEmail.ifEmpty {
                    verifyEmailArgs.newEmail ?: profile?.email ?: ""
                }
                viewModel.clearNewEditEmail()
                // A blocked request for this email only restarts the countdown. Otherwise a code
                // is requested when a profile exists and either a resend is pending or an edited
                // email arrived. Without a profile, a code is requested only when reclaim data is
                // present.
                if (getEmail().isNotBlank() && viewModel.verifyBlockedOtpRequest(getEmail())) {
                    startCountdown()
                } else {
                    when {
                        profile != null -> {
                            if (viewModel.resendOtpRequest) {
                                requestOtp()
                            }
                            else if (newEditEmail.isNotEmpty()) {
                                requestOtp()
                            }
                        }
                        verifyEmailArgs.reclaimAccountData != null -> {
                            requestOtp()
                        }
                    }
                }
            }
        }
    }

    /**
     * VerifyEmail and TrustDevice map to their success types. Every other mode yields null, which
     * is still written under the same key.
     */
    private fun setVerificationResult() {
        val verificationResultType = when (verifyEmailArgs.mode) {
            VerifyEmailOtpMode.VerifyEmail -> VerificationResultType.VerifyEmailSuccess
            VerifyEmailOtpMode.TrustDevice -> VerificationResultType.TrustDeviceSuccess
            else -> null
        }
        setPreviousSavedValue(
            result = verificationResultType,
            key = "verificationResultType"
        )
    }

    /**
     * The layout listener fires on every layout pass, so this avoids a state write, and the
     * recomposition it would cause, when nothing changed.
     */
    private fun updateKeyboardState(isKeyboardVisible: MutableState<Boolean>, isVisible: Boolean) {
        // Update only when the visibility actually changed
        if (isKeyboardVisible.value != isVisible) {
            isKeyboardVisible.value = isVisible
        }
    }

    /**
     * Returns silently when the fragment is detached or the content view is missing, so no
     * listener is registered in those cases.
     */
    private fun addKeyboardListener() {
        val activity = activity ?: return
        val contentView = activity.findViewById<View>(android.R.id.content) ?: return
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Must look up the same content view as addKeyboardListener for the removal to match.
     */
    private fun removeKeyboardListener() {
        val activity = activity ?: return
        val contentView = activity.findViewById<View>(android.R.id.content) ?: return
        contentView.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Only forwards the text; the length and blank checks live in verifyOtpCode.
     */
    private fun validateOtp(digitOtp: String) {
        verifyOtpCode(digitOtp)
    }

    /**
     * Sends to getEmail(), so it uses whichever email onViewCreated or an edit has settled on.
     */
    private fun requestOtp() {
        viewModel.sendEmailOtp(getEmail())
    }

    /**
     * The manual resend logs analytics, then takes the same request path as the automatic one.
     */
    private fun onResendOtpClick() {
        secureModeAnalytics.verifyEmailClickResend()
        requestOtp()
    }

    /**
     * Mirrors the OtpVerified routing: to == 1 returns to complete profile, and anything else pops
     * back.
     */
    private fun onBackPressedHandler() {
        if (verifyEmailArgs.to == 1) {
            navigator.returnToCompleteProfile()
        } else {
            goBack()
        }
    }

    /**
     * The bottom margin is the keyboard height converted by pxToDp plus 16, so the toast sits
     * above the keyboard. If pxToDp gives 320, the margin is 336f.
     */
    private fun showOtpSentToast() {
        val rawText = viewModel.viewState.value.otpSource.readableText
        requireContext().showSuccessToast(
            text = getString(R.string.verify_otp_sent_via, rawText),
            marginFromBottomInDP = (pxToDp(imeVisibleHeight) + 16).toFloat()
        )
    }

    /**
     * The view model owns the timer, so the countdown can be restarted both after a send and when
     * a blocked request is detected.
     */
    private fun startCountdown() {
        viewModel.startOtpTimeoutInSeconds()
    }

    /**
     * Submits only inputs of exactly four characters that are not blank, so partial codes typed
     * digit by digit are ignored. trim() can still shorten an input such as " 123" before it is
     * sent. isNewEmail reflects whether the args carried a newEmail.
     */
    private fun verifyOtpCode(digitOtp: String) {
        if (digitOtp.isBlank() || digitOtp.length != 4) return
        activity?.let { hideKeyboard(it) }

        val isResendFromArgs = verifyEmailArgs.newEmail.isNotNullOrEmpty()

        viewModel.onSubmitEmailOtp(
            email = getEmail(),
            otp = digitOtp.trim(),
            isNewEmail = isResendFromArgs,
            reclaimAccountData = verifyEmailArgs.reclaimAccountData
        )
    }

    /**
     * Logs the tap and opens the create-new-account dialog.
     */
    private fun onAccountHelp() {
        secureModeAnalytics.clickEmailOtpCreateNewAccount()
        showCreateAccountDialog()
    }

    /**
     * The same guards appear in all four dialog methods. They abort when the fragment is not
     * added, has no view, is detached or has saved its state, and when the view lifecycle is below
     * STARTED.
     */
    private fun showCreateAccountDialog() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.e("Fragment is not in a valid state for operation")
            return
        }

        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.e("View's lifecycle is not active")
            return
        }

        secureModeAnalytics.viewEmailOtpCreateNewAccount()
        showDialogWithAction(
            title = getString(R.string.title_create_new_account),
            msg = getString(R.string.desc_create_new_account),
            positiveMsg = getString(R.string.cta_create_new_account),
            negativeMsg = getString(R.string.cta_contact_us),
            contentAlign = TextAlign.Center,
            positiveOnClick = { onCreateAccountClick() },
            negativeOnClick = { onContactUsClick() }
        )
    }

    /**
     * Does not reset directly. It goes through the view model so the confirmation arrives as
     * AccountResetConfirmation in checkState.
     */
    private fun onCreateAccountClick() {
        secureModeAnalytics.clickEmailOtpConfirmCreateNewAccount()
        viewModel.emitResetAccountConfirmation()
    }

    private fun onContactUsClick() {
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    /**
     * Only Continue has an action; Cancel closes the dialog without calling the view model.
     */
    private fun showResetAccountConfirmation() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.e("Fragment is not in a valid state for operation")
            return
        }

        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.e("View's lifecycle is not active")
            return
        }

        showDialogWithAction(
            title = getString(R.string.title_confirmation_are_you_sure),
            msg = getString(R.string.desc_confirmation_reset_account),
            positiveMsg = getString(R.string.cta_continue),
            negativeMsg = getString(R.string.btn_lbl_cancel),
            contentAlign = TextAlign.Center,
            positiveOnClick = {
                viewModel.resetAccount()
            }
        )
    }

    /**
     * Logs the rejection, builds a message with a tappable "find out more" link and offers contact
     * support or cancel. The dialog is stored in errorDialog so the link handler can dismiss it.
     */
    private fun showPreviousDeletionDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.e("Fragment is not in a valid state for operation")
            return
        }

        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.e("View's lifecycle is not active")
            return
        }

        secureModeAnalytics.deletionRejection(errorStatus)

        val annotatedMessage = CdgZigDialogText.buildClickableDialogText(
            message = getString(R.string.desc_previous_deletion_detected),
            linkText = getString(R.string.cta_find_out_more),
            linkTag = "FIND_OUT_MORE_ANNOTATION_TAG",
            delimiter = " ",
            onClickLink = { onPreviousDeletionFindOutMore(errorStatus) }
        )

        val dialog = startDoubleOptionsDialog(
            title = CdgZigDialogText(
                text = getString(R.string.title_previous_deletion_detected),
                textAlign = TextAlign.Center
            ),
            message = annotatedMessage,
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_contact_support),
                onClick = { onPreviousDeletionContactSupport(errorStatus) }
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                onClick = { onPreviousDeletionCancel(errorStatus) }
            ),
            shouldCancelable = true
        )

        errorDialog = dialog
    }

    /**
     * Dismisses the dialog at once before opening the help centre, so it is not left over the
     * opened page.
     */
    private fun onPreviousDeletionFindOutMore(errorStatus: String) {
        errorDialog?.dismissNow()
        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
        openHelpCentre()
    }

    /**
     * Logs the choice and opens feedback under the default app category.
     */
    private fun onPreviousDeletionContactSupport(errorStatus: String) {
        secureModeAnalytics.deletionRejectionContactSupport(errorStatus)
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    /**
     * Only records the cancel in analytics.
     */
    private fun onPreviousDeletionCancel(errorStatus: String) {
        secureModeAnalytics.deletionRejectionCancel(errorStatus)
    }

    /**
     * Same structure as showPreviousDeletionDialog, with the outstanding-fees texts and its own
     * link and button handlers.
     */
    private fun showOutstandingFeesDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.e("Fragment is not in a valid state for operation")
            return
        }

        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.e("View's lifecycle is not active")
            return
        }

        secureModeAnalytics.deletionRejection(errorStatus)

        val annotatedMessage = CdgZigDialogText.buildClickableDialogText(
            message = getString(R.string.desc_outstanding_detected),
            linkText = getString(R.string.cta_find_out_more),
            linkTag = "FIND_OUT_MORE_ANNOTATION_TAG",
            delimiter = " ",
            onClickLink = { onOutstandingFindOutMore(errorStatus) }
        )

        val dialog = startDoubleOptionsDialog(
            title = CdgZigDialogText(
                text = getString(R.string.title_outstanding_detected),
                textAlign = TextAlign.Center
            ),
            message = annotatedMessage,
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_contact_support),
                onClick = { onOutstandingContactSupport(errorStatus) }
            ),
            negativeAction = CdgZigDialogAction(
                text = getString(R.string.btn_lbl_cancel),
                onClick = { onOutstandingCancel(errorStatus) }
            ),
            shouldCancelable = true
        )

        errorDialog = dialog
    }

    /**
     * Same order as the other find-out-more handlers: dismiss the stored dialog, log, then open
     * the help centre.
     */
    private fun onOutstandingFindOutMore(errorStatus: String) {
        errorDialog?.dismissNow()
        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
        openHelpCentre()
    }

    /**
     * Logs the choice and opens feedback under the default app category.
     */
    private fun onOutstandingContactSupport(errorStatus: String) {
        secureModeAnalytics.deletionRejectionContactSupport(errorStatus)
        navigator.openFeedback(FeedbackCategory.App.defaultCode)
    }

    /**
     * Only records the cancel in analytics.
     */
    private fun onOutstandingCancel(errorStatus: String) {
        secureModeAnalytics.deletionRejectionCancel(errorStatus)
    }

    /**
     * Offers a single OK action instead of two, but keeps the link, the guards and the errorDialog
     * storage of the other two dialogs.
     */
    private fun showUncompletedBookingDialog(errorStatus: String) {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.e("Fragment is not in a valid state for operation")
            return
        }

        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.e("View's lifecycle is not active")
            return
        }

        secureModeAnalytics.deletionRejection(errorStatus)

        val annotatedMessage = CdgZigDialogText.buildClickableDialogText(
            message = getString(R.string.desc_action_required_before_deletion),
            linkText = getString(R.string.cta_find_out_more),
            linkTag = "FIND_OUT_MORE_ANNOTATION_TAG",
            delimiter = " ",
            onClickLink = { onUncompletedBookingFindOutMore(errorStatus) }
        )

        val dialog = startSingleOptionDialog(
            title = CdgZigDialogText(
                text = getString(R.string.title_action_required_before_deletion),
                textAlign = TextAlign.Center
            ),
            message = annotatedMessage,
            positiveAction = CdgZigDialogAction(
                text = getString(R.string.cta_ok),
                onClick = { onUncompletedBookingOk(errorStatus) }
            ),
            shouldCancelable = true
        )

        errorDialog = dialog
    }

    /**
     * Dismisses the stored dialog before logging and opening the help centre.
     */
    private fun onUncompletedBookingFindOutMore(errorStatus: String) {
        errorDialog?.dismissNow()
        secureModeAnalytics.deletionRejectionFindOutMore(errorStatus)
        openHelpCentre()
    }

    /**
     * Only records the OK tap in analytics.
     */
    private fun onUncompletedBookingOk(errorStatus: String) {
        secureModeAnalytics.deletionRejectionOk(errorStatus)
    }
}
