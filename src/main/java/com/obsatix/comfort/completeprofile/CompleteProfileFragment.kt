/*
 * Runs the profile-completion step of onboarding. A Compose screen collects salutation, name,
 * email and birth month and year, passes them to the view model, and reacts to the view model's
 * state stream with dialogs, analytics events and navigation. The input callbacks in renderContent
 * lead to validateProfileInput and checkAccountRestorableThenRegister. Each distinct
 * CompleteProfileViewState, observed from onStart, is routed through renderViewState, and a
 * successful registration ends in checkPermissionsAndNavigate. Email error text is not drawn here;
 * it is pushed into the view model as a StateInfoEmailAddress, which the composable reads back
 * through emailStateFlow.
 */
package com.obsatix.comfort.completeprofile

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import com.obsatix.comfort.R
import com.obsatix.comfort.analytics.FullStoryUserIdentifier
import com.obsatix.comfort.completeprofile.compose.CompleteProfileUser
import com.obsatix.comfort.completeprofile.compose.StateInfoEmailAddress
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.ralrivio.analytics.fullstory.screen.CreateProfileScreenName
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.analytics.service.AppsFlyerService
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.util.extension.generatePushToken
import com.ralrivio.core.util.extension.hideKeyboard
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.getSavedValue
import com.fullstory.compose.fsUnmask
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Both the back press and the screen's back button go through a confirmation dialog; confirming
 * logs the user out before navigating away.
 */
class CompleteProfileFragment : BaseOnboardingFragment() {

    /**
     * One view model instance serves both the composable, through uiState and emailStateFlow, and
     * the state observer started in onStart.
     */
    private val viewModel: CompleteProfileViewModel by viewModel()

    private val navMap: ComfortNavMap by inject()


    /**
     * Resolved on first use, after the injected navMap is available; it handles the email-related
     * routes, while the home route goes through navMap.verifyOtpRoute.
     */
    private val emailNavigator: ComfortNavigator.CompleteProfileEmail by lazy { navMap.completeProfileEmail }
    private val authPrefs: AuthPrefs by inject()
    private val prefs: Prefs by inject()
    private val fullStoryUserIdentifier: FullStoryUserIdentifier by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val onboardingAnalytics: OnboardingAnalytics by inject()
    private val appsFlyerService: AppsFlyerService by inject()
    private val loginAnalytics: LoginAnalytics by inject()

    /**
     * Assigned only in configureCropOptions, and only when the fragment has a context at that
     * moment; reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var uCropOptions: UCrop.Options


    @Composable
    override fun renderContent() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // collectAsState recomposes the screen on every uiState emission, not only when the state
        // field changes.
        val uiState by viewModel.uiState.collectAsState()
        // These values are read from prefs on each composition and captured by the callbacks
        // below, so every analytics event sends the values current at the last recomposition.
        val userIdNgp = authPrefs.userIdNgp
        val verifiedMobileNumber = authPrefs.verifiedMobileNumber
        val verifiedCountryCode = authPrefs.verifiedCountryCode

        // Track field selection state to avoid duplicate interaction tracking
        var isSalutationSelected by remember { mutableStateOf(false) }
        // Each flag only ever flips from false to true, so its event fires at most once while this
        // composable stays in composition; leaving composition resets both flags.
        var isProfileInputSelected by remember { mutableStateOf(false) }

        val interactionSource = remember { MutableInteractionSource() }
       // Tapping the screen background hides the keyboard; the second clickable also clears focus
       // and, with a null indication, shows no ripple.
       val modifier4 =  Modifier.fsUnmask().statusBarAware().clickable(
                onClick = { keyboardController?.hide() }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    focusManager.clearFocus() // Remove all focus
                    keyboardController?.hide()
                }
            )
        // Every user action in the composable comes back through these lambdas; this fragment owns
        // validation calls, analytics and dialogs, while the composable only renders.
        CompleteProfileUser(
            modifier = modifier4,
            emailState = viewModel.emailStateFlow.collectAsState().value,
            onEmailValueChanged = { email ->
                // Track email interaction only on first field touch
                viewModel.validateEmailInput(email)

                if (!isProfileInputSelected) {
                    // Set before tracking, so later keystrokes skip the event; validation still
                    // runs on every change.
                    isProfileInputSelected = true
                    // Sends the user id, verified mobile number and verified country code read at
                    // composition time.
                    onboardingAnalytics.trackRegistrationEmailInput(

                        userIdNgp,
                        verifiedMobileNumber,
                        verifiedCountryCode
                    )
                }
            },
            completeProfileState = uiState,
            onGoBackClicked = {
                showLeavePageDialog()
            },
            onContinueClicked = { salutation, name, emailAddress, month, year ->
                onboardingAnalytics.trackRegistrationNextClick(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode
                )
                generatePushToken(authPrefs.phoneType)
                if (viewModel.validateProfileInput(name.trim(), emailAddress.trim())) {
                    // Registration starts only when validateProfileInput accepts the trimmed name
                    // and email; validation sees the trimmed values, while the untrimmed name and
                    // email are passed on unchanged.
                    activity?.let { hideKeyboard(it) }
                    // The result does not return here; it arrives as a new uiState value that
                    // renderViewState handles, such as AccountRestorable or RegistrationSuccess.
                    viewModel.checkAccountRestorableThenRegister(
                        salutation,
                        name,
                        emailAddress,
                        month,
                        year
                    )
                }
            },
            onFieldSelected = { /* Track field selection */
                if (!isSalutationSelected) {
                    // Guards the name-input event so repeated field selections send it only once.
                    isSalutationSelected = true
                    // Fires on the first selection only, reported as name input.
                    onboardingAnalytics.trackRegistrationNameInput(
                        userId = userIdNgp,
                        mobile = verifiedMobileNumber,
                        countryCode = verifiedCountryCode
                    )
                }
            },

            onTrackProfileAction = {
                onboardingAnalytics.trackRegistrationDobInput(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode
                )
            },
            onPrivacyPolicyClicked = { openPrivacyPolicy() },
            onTermsClicked = { openTermsOfUse() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Crop options need a context, which the fragment has by onCreate; a push token is also
        // generated again on each Continue tap.
        super.onCreate(savedInstanceState)

        // Configure uCrop options
        configureCropOptions()

        // Generate the push token
        generatePushToken(authPrefs.phoneType)
    }

    override fun onResume() {
        super.onResume()
       // Runs on every resume, so coming back to this screen from another one records the screen
       // again.
       trackEvent(CreateProfileScreenName)
    }

    override fun onStart() {
        super.onStart()

        // Check for new email warning
        val shouldShowEnterNewEmailWarning: Boolean? =
            getSavedValue("SHOULD_SHOW_ENTER_NEW_EMAIL_WARNING_KEY") as? Boolean
        // Compared with true because the safe cast yields null when the key is missing or holds a
        // non-Boolean value.
        if (shouldShowEnterNewEmailWarning == true) {
            showEnterNewEmailWarning()
        }

        // Observe UI state changes
        viewScope().launch {
            // Only the state field is observed, and distinctUntilChanged skips repeats, so edits
            // to other uiState fields such as the email do not re-render the state; collectLatest
            // cancels an unfinished render when a newer state arrives.
            viewModel.uiState.map { it.state }.distinctUntilChanged().collectLatest { state ->
                renderViewState(state)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize analytics tracking
        val verifiedMobileNumber = authPrefs.verifiedMobileNumber
        val verifiedCountryCode = authPrefs.verifiedCountryCode
        // Sent once per view creation, before any input is tracked.
        onboardingAnalytics.trackRegistrationView(authPrefs.userIdNgp, verifiedMobileNumber, verifiedCountryCode)

        // Identify user in FullStory
        if (verifiedMobileNumber.isNotEmpty() && verifiedCountryCode.isNotEmpty()) {
            // Identification needs both values; the country code is parsed with toIntOrNull, so
            // "65" becomes 65 and a non-numeric code such as "abc" becomes null.
            fullStoryUserIdentifier.identify(
                FullStoryUserIdentifier.Params(
                    phoneNumber = verifiedMobileNumber,
                    countryCode = verifiedCountryCode.toIntOrNull(),
                    emailVerified = false,
                )
            )
        }
    }

    override fun onInterceptBackPressed(): Boolean {
        showLeavePageDialog()
        // Returning true consumes the back press; leaving the page then depends on the dialog's
        // positive button.
        return true
    }

    /**
     * Without a context the options stay unassigned.
     */
    private fun configureCropOptions() {
        context?.let { ctx ->
            uCropOptions = UCrop.Options().apply {
                // The second apply continues on the same Options instance, so all settings
                // accumulate on one object.
                setToolbarColor(ContextCompat.getColor(ctx, R.color.toolbar_color))
            }.apply {
                setStatusBarColor(ContextCompat.getColor(ctx, R.color.toolbar_color))
                setToolbarWidgetColor(ContextCompat.getColor(ctx, R.color.white))
                setRootViewBackgroundColor(ContextCompat.getColor(ctx, R.color.white))
                setHideBottomControls(false)
                setFreeStyleCropEnabled(true)
                // Cropped images are encoded as PNG, and freestyle cropping lets the user resize
                // the crop frame.
                setCompressionFormat(Bitmap.CompressFormat.PNG)
            }
        }
    }

    private fun showLeavePageDialog() {
        showDialogWithAction(
            msg = getString(R.string.dialog_content_leave_page_confirmation),
            positiveMsg = getString(R.string.dialog_button_yes),
            negativeMsg = getString(R.string.dialog_button_cancel),
            positiveOnClick = { onLeavePageConfirmed() },
        )
    }

    private fun onLeavePageConfirmed() {
        // The session is logged out before navigation, so going back leaves no half-registered
        // user signed in.
        viewModel.logoutUser()
        emailNavigator.navigateBackOrLanding()
    }

    private fun renderViewState(state: CompleteProfileViewState?) {
        val isLoading = state is CompleteProfileViewState.Loading
        // Any state other than Loading, including null, dismisses the loading dialog before the
        // branch-specific handling.
        if (!isLoading) {
            hideLoadingDialog()
        }

        // Read once per render, so every event in a branch reports the same values.
        val userIdNgp = authPrefs.userIdNgp
        val verifiedMobileNumber = authPrefs.verifiedMobileNumber
        val verifiedCountryCode = authPrefs.verifiedCountryCode

        when (state) {
            is CompleteProfileViewState.RegistrationSuccess -> {
                hideLoadingDialog()
                loginAnalytics.trackLoginError(9)
                val userIdNgp = authPrefs.userIdNgp
                // The customer id is set only when the stored user id is non-empty.
                if (userIdNgp.isNotEmpty()) {
                    appsFlyerService.setCustomerUserId(userIdNgp)
                }
                onboardingAnalytics.trackRegistrationSuccess(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode
                )
                // Runs after the success analytics, so those events are sent before navigation
                // starts.
                checkPermissionsAndNavigate()
            }

            CompleteProfileViewState.EmptyName -> {
                hideLoadingDialog()
                showErrorWithTitle(
                    errorMessage = getString(R.string.complete_profile_error_no_name),
                    title = "Required"
                )
            }


            // Shown through the generic error, unlike email problems, which go into the email
            // field state.
            CompleteProfileViewState.AgreementNotChecked -> {
                hideLoadingDialog()
                showError(getString(R.string.complete_profile_error_no_agreement))
            }

            is CompleteProfileViewState.AccountRestorable -> {
                // This branch does not call hideLoadingDialog itself; the check at the top of
                // renderViewState has already dismissed it.
                onboardingAnalytics.trackRegistrationEmailError(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode,
                    errorMessage = "Email existing"
                )
                val title = getString(R.string.complete_profile_email_already_registered)
                val message =
                    getString(R.string.complete_profile_email_already_registered_description)
                val restoreBtnText = getString(R.string.complete_profile_restore_account)
                val createBtnText = getString(R.string.complete_profile_create_account)
                // Not cancelable, so the user must choose between restoring the existing account
                // and creating a new one.
                showDialogWithAction(
                    title = title,
                    msg = message,
                    positiveMsg = restoreBtnText,
                    negativeMsg = createBtnText,
                    shouldCancelable = false,
                    contentAlign = TextAlign.Center,
                    positiveOnClick = { onRestoreAccountClicked(state) },
                    negativeOnClick = { onCreateNewAccountClicked() },
                )
                // Reset runs right after the dialog is set up; the positive callback captured this
                // state, so the restore path keeps its data after the reset.
                viewModel.resetState()
            }

            CompleteProfileViewState.EmptyEmail -> {
                hideLoadingDialog()
                onboardingAnalytics.trackRegistrationEmailError(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode,
                    errorMessage = "Empty Email"
                )
                showError(getString(R.string.complete_profile_error_no_email))
            }

            is CompleteProfileViewState.Error -> {
                hideLoadingDialog()
                onboardingAnalytics.trackRegistrationUnsuccessful(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode
                )
                showError(state.error.message)
            }

            is CompleteProfileViewState.InvalidEmail -> {
                hideLoadingDialog()
                onboardingAnalytics.trackRegistrationEmailError(
                    userId = userIdNgp,
                    mobile = verifiedMobileNumber,
                    countryCode = verifiedCountryCode,
                    errorMessage = "Invalid Email"
                )
                // Invalid input turns email validation off and validUnverifiedEmail turns it back
                // on, so the validation flag follows the last email result.
                viewModel.setEmailValidationEnabled(false)
                showEmailError(state.message)
            }

            is CompleteProfileViewState.ValidUnverifiedEmail -> {
                hideLoadingDialog()
                viewModel.setEmailValidationEnabled(true)
                validUnverifiedEmail()
            }

            is CompleteProfileViewState.Loading -> showLoadingDialog()
            else -> {}
        }
    }

    private fun checkPermissionsAndNavigate() {
        // When location permission is already granted, the activity's location listener starts
        // before navigation.
        val locationPermissionGranted =
            EasyPermissions.hasPermissions(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (locationPermissionGranted) {
            requestLocationListener()
        }

        // Example: on API 34, with location denied, no stored location disclosure, and
        // notification permission granted, the first value is true and the second false, so the
        // permission screen opens.
        val shouldShowLocationDisclosure =
            !locationPermissionGranted && !prefs.hasLocationDisclose()
        val needsNotificationPermission =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !hasNotificationPermission() &&
                    !prefs.hasNotificationDisclose()

        // Navigation runs inside checkIfFragmentAttached, which wraps navigateAfterPermissions.
        checkIfFragmentAttached {
            navigateAfterPermissions(
                shouldShowLocationDisclosure,
                needsNotificationPermission
            )
        }
    }

    private fun requestLocationListener() {
        // If the hosting activity is not a MainFieldProvider, nothing is enabled; the method only
        // logs and returns.
        val mainFieldProvider = activity as? MainFieldProvider
        if (mainFieldProvider == null) {
            Timber.d("can not get MainFieldProvider")
            return
        }
        mainFieldProvider.enableLocationListener()
    }

    private fun navigateAfterPermissions(
        shouldShowLocationDisclosure: Boolean,
        needsNotificationPermission: Boolean
    ) {
        // If either disclosure is still needed, the permission screen opens; only when neither is
        // needed does the user go straight home.
        if (shouldShowLocationDisclosure || needsNotificationPermission) {
            emailNavigator.openOnboardingPermission()
        } else {
            navMap.verifyOtpRoute.openHome()
        }
    }

    private fun onRestoreAccountClicked(state: CompleteProfileViewState?) {
        // The hard cast throws ClassCastException for any other state; the only caller passes the
        // state already matched as AccountRestorable.
        val restorableState = state as CompleteProfileViewState.AccountRestorable
        // Every field of the restorable account is forwarded, so the reclaim screen can pre-fill
        // the restored profile.
        emailNavigator.openVerifyEmailReclaim(
            restoreUserId = restorableState.restoreUserId,
            email = restorableState.email,
            name = restorableState.name,
            birthDate = restorableState.birthDate,
            salutation = restorableState.salutation
        )
    }

    private fun onCreateNewAccountClicked() {
        // Disable email validation when user chooses to create new account
        viewModel.setEmailValidationEnabled(false)
        // Shows the same warning that onStart shows when the saved warning flag is true.
        showEnterNewEmailWarning()
    }

    private fun showEnterNewEmailWarning() {
        val errorMessage = getString(R.string.complete_profile_enter_a_new_email)
        // The error is set before the email is replaced, so the warning text appears together with
        // the cleared field.
        showEmailError(errorMessage)
        val currentEmail = viewModel.uiState.value.email.value
        // The current email is read from uiState before the update, and updateEmail receives it
        // alongside the empty new value.
        viewModel.updateEmail("", currentEmail)
    }

    private fun showEmailError(message: String) {
        // The error path passes true together with the message; validUnverifiedEmail passes false
        // and no message.
        viewModel.updateEmailState(StateInfoEmailAddress(true, message))
    }


    private fun validUnverifiedEmail() {
        viewModel.updateEmailState(StateInfoEmailAddress(false))
    }

    private fun openPrivacyPolicy() {
        // Each link tap sends an analytics event first, then hands the stored URL and a localized
        // title to the deep link handler.
        loginAnalytics.trackLoginScreen()
        deepLinkHandler.handleDeepLink(
            prefs.privacyPolicyUrl.toString(),
            null,
            getString(R.string.account_privacy_policy_item)
        )
    }

    private fun openTermsOfUse() {
        // Same flow as openPrivacyPolicy, using the terms URL and the terms title.
        loginAnalytics.trackLoginSubmit()
        deepLinkHandler.handleDeepLink(
            prefs.termsAndConditionsUrl.toString(),
            null,
            getString(R.string.account_terms_of_use_item)
        )
    }


    companion object
}
