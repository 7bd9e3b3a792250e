/*
 * Runs the phone-number login screen: it seeds LoginViewModel from the LoginKey argument, draws
 * LoginContent in Compose and turns user actions into view-model calls, navigation and analytics.
 * The view model's viewState drives both the Compose UI and the loading dialog, while its one-off
 * events lead either to the OTP verification route or to an error dialog. A country picked on the
 * select-country screen comes back through saved live data and is pushed into the view model.
 * Keyboard visibility is measured from global layout changes on the activity's content view and
 * handed into Compose through the keyboardListener field.
 */
package com.obsatix.comfort.login

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.obsatix.comfort.login.compose.LoginContent
import com.obsatix.comfort.selectcountry.SelectCountryFragment
import com.ralrivio.analytics.fullstory.EventSignUpInProgress
import com.ralrivio.analytics.fullstory.screen.OnBoardingMobileNumberScreenName
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.model.taxi.CountryCodeAndMobileNumberDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.getSavedLiveData
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseOnboardingFragment() {

    private val viewModel: LoginViewModel by viewModel()
    private val prefs: Prefs by inject()
    private val navMap: ComfortNavMap by inject()
    private val onboardingAnalytics: OnboardingAnalytics by inject()
    private val loginAnalytics: LoginAnalytics by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()

    private val loginRoute: ComfortNavigator.LoginRoute by lazy {
        navMap.loginRoute
    }

    /**
     * Starts as a no-op and is replaced while renderContent is in composition, so layout callbacks
     * outside that window change nothing.
     */
    private var keyboardListener: (isKeyboardVisible: Boolean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments
        // The typed getParcelable overload is used only above TIRAMISU; on that level and below,
        // the untyped call plus a safe cast is used, and the !! makes a missing or wrongly typed
        // "key" throw here.
        val loginKey: LoginKey = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("key", LoginKey::class.java)
        } else {
            args.getParcelable<Parcelable>("key") as? LoginKey
        }!!
        // Seeding happens in onCreate, so the fields are filled before the first composition reads
        // viewState.
        viewModel.updateCountryCodeAndMobile(loginKey.callingCode, loginKey.mobileNumber)
    }

    @Composable
    override fun renderContent() {
        val viewState = viewModel.viewState.collectAsState()
        val isKeyboardVisible = remember { mutableStateOf(false) }
        // The debounced wrapper tracks the sign-up event and then requests the OTP, so every
        // accepted tap produces both in that order.
        val sentOtpDebounceClick = rememberDebouncedClick({ sendOtpRequest: OTPSource ->
            trackEvent(EventSignUpInProgress)
            requestOtp(otpSource = sendOtpRequest)
        })

        // Keyed on Unit, so the listener is set up once per composition and removed when
        // renderContent leaves it; the lambda is assigned before registering so the first layout
        // pass already reaches the Compose state.
        DisposableEffect(Unit) {
            keyboardListener = { isShown ->
                if (isKeyboardVisible.value != isShown) {
                    isKeyboardVisible.value = isShown
                }
            }
            registerKeyboardListener()
            onDispose {
                unregisterKeyboardListener()
            }
        }

        // The current country code and mobile number go into SelectCountryKey, so the picker can
        // hand both back together.
        LoginContent(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                .fsUnmask(),
            loginState = viewState.value,
            isKeyboardVisible = isKeyboardVisible.value,
            onBack = {
                goBack()
            },
            onOpenSelectCountry = {
                loginRoute.openSelectCountry(
                    SelectCountryKey(
                        viewModel.viewState.value.countries,
                        viewState.value.countryCode,
                        viewState.value.mobileNumber
                    )
                )
            },
            onValueChange = { phoneNumber ->
                viewModel.updateMobileNumber(phoneNumber.text)
            },
            onPrivacyClick = ::openPrivacyPolicy,
            onTermsClick = ::openTermOfUse,
            onOtpSourceSelected = sentOtpDebounceClick
        )
    }

    override fun onResume() {
        super.onResume()
        trackEvent(OnBoardingMobileNumberScreenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onboardingAnalytics.trackViewWelcomeEnterMobile()

        // The result is keyed by the picker's class name, and the cast throws if a value of
        // another type is stored under that key.
        getSavedLiveData(
            SelectCountryFragment::class.java.name
        )?.observe(viewLifecycleOwner) { countryCodeAndMobileNumberDomain ->
            viewModel.updateCountryAndMobileNumber(countryCodeAndMobileNumberDomain as CountryCodeAndMobileNumberDomain)
        }
        // repeatOnLifecycle cancels each collector below STARTED and restarts it on return, so
        // events and loading changes are not handled while the view is stopped.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.event.collect { handleEvent(it) }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewState.collect { handleState(it) }
                }
            }
        }
    }

    private fun requestOtp(otpSource: OTPSource) {
        loginAnalytics.trackLoginError(4)
        viewModel.requestOtp(otpSource)
    }

    /**
     * VerifyOTP carries only the source; the country code and number are read from the current
     * state when the event arrives.
     */
    private fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.VerifyOTP -> {
                val loginViewState = viewModel.viewState.value
                navigateToVerifyOtp(loginViewState.countryCode.toString(), loginViewState.mobileNumber, event.otpSource)
            }

            is LoginEvent.Error -> {
                // The two parts of the parsed error are passed to the dialog in the same order.
                val errorMessage = errorHelper.parseError(event.throwable)
                showErrorWithTitle(errorMessage.first, errorMessage.second)
            }
        }
    }

    /**
     * Runs on every state emission, so the dialog follows the loading flag even when other fields
     * change.
     */
    private fun handleState(state: LoginState) {
        if (state.loading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * A missing URL from Prefs is turned into an empty string, so handleDeepLink never gets null.
     */
    private fun openPrivacyPolicy() {
        loginAnalytics.trackLoginScreen()
        deepLinkHandler.handleDeepLink(
            prefs.privacyPolicyUrl.orEmpty(),
            null,
            getString(R.string.account_privacy_policy_item),
        )
    }

    private fun openTermOfUse() {
        loginAnalytics.trackLoginSubmit()
        deepLinkHandler.handleDeepLink(
            prefs.termsAndConditionsUrl.orEmpty(),
            null,
            getString(R.string.account_terms_of_use_item),
        )
    }

    /**
     * If either value is blank, nothing happens: no navigation and no analytics.
     */
    private fun navigateToVerifyOtp(countryCode: String, mobileNumber: String, otpSource: OTPSource) {
        if (countryCode.isNotBlank() && mobileNumber.isNotBlank()) {
            // Passes the originally chosen source plus the channels from the current state, so the
            // next screen can offer the other channels.
            loginRoute.openVerifyOtp(
                VerifyOtpKey(
                    originRequestedOtpSource = otpSource,
                    availableOtpSources = viewModel.viewState.value.otpChannels
                )
            )
            // Only SMS and WHATSAPP have click events; any other source navigates without
            // tracking.
            when (otpSource) {
                OTPSource.SMS -> {
                    onboardingAnalytics.trackWelcomeOtpSmsClick(mobileNumber, countryCode)
                }

                OTPSource.WHATSAPP -> {
                    onboardingAnalytics.trackWelcomeOtpWhatsappClick(mobileNumber, countryCode)
                }
                else -> {}
            }
        }
    }

    /**
     * Kept as one field so the instance that unregisterKeyboardListener removes is the same one
     * that was added.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        notifyKeyboardVisibility()
    }

    private fun registerKeyboardListener() {
        // Both helpers no-op when the fragment has no activity, because the lookup is null-safe.
        val root = activity?.findViewById<View>(android.R.id.content)
        root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun unregisterKeyboardListener() {
        val root = activity?.findViewById<View>(android.R.id.content)
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun notifyKeyboardVisibility() {
        val root = activity?.findViewById<View>(android.R.id.content)
        root?.let {
            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)
            val screenHeight = root.rootView.height
            // The gap between the full root height and the visible frame's bottom is taken as
            // keyboard height; for example, a height of 2400 with r.bottom at 1500 gives 900,
            // which is over 360 and counts as shown, while r.bottom at 2300 gives 100 and counts
            // as hidden.
            val keypadHeight = screenHeight - r.bottom
            // The keyboard counts as shown when it hides more than 15% of the screen
            val isKeyboardShown = (keypadHeight > screenHeight * 0.15)

            keyboardListener.invoke(isKeyboardShown)
        }
    }
}
