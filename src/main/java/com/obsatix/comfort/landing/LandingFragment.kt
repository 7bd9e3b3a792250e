/*
 * Shows the onboarding landing screen as Compose content and routes each of its actions to
 * navigation, analytics or deep links. renderContent starts with the scan-and-ride login flag off,
 * reads it once from the view model, and passes it with five callbacks into LandingContent.
 * onViewCreated records landing events and registers a push token through the host activity.
 * Screens open through the landing route taken from the injected nav map, and legal pages open
 * through the deep link handler with URLs from prefs.
 */
package com.obsatix.comfort.landing

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import com.ralrivio.analytics.fullstory.screen.OnBoardingScreenName
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LandingFragment : BaseOnboardingFragment() {
    private val navMap: ComfortNavMap by inject()
    /**
     * Lazy, so the route is taken from navMap only when a navigation callback first needs it.
     */
    private val landingRoute: ComfortNavigator.LandingRoute by lazy { navMap.landingRoute }
    private val scannerAnalytics: ScannerAnalytics by inject()

    private val onboardingAnalytics by inject<OnboardingAnalytics>()
    private val loginAnalytics by inject<LoginAnalytics>()
    val prefs by inject<Prefs>()
    private val viewModel by viewModel<LandingViewModel>()

    private val deepLinkHandler: DeepLinkHandler by inject()

    @Composable
    override fun renderContent() {
        // remember keeps the flag across recompositions, and it starts false so the content draws
        // before the view model answers.
        var isScanAndRideLoginEnabled by remember { mutableStateOf(false) }

        // The Unit key runs the read once each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            isScanAndRideLoginEnabled = viewModel.isScanAndRideLoginEnabled()
        }

        LandingContent(
            Modifier
                .fillMaxSize()
                .statusBarAware(),
            ::navigateToLogin,
            ::navigateToPaymentOptions,
            ::openPrivacyPolicy,
            ::openTermsAndConditions,
            isScanAndRideLoginEnabled,
            ::skipOnboarding,
        )
    }

    override fun onResume() {
        super.onResume()

        // Placed in onResume so the screen name is tracked each time the fragment returns to the
        // foreground.
        trackEvent(OnBoardingScreenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("Splashed")
        loginAnalytics.trackLoginSuccess()

        onboardingAnalytics.trackViewLanding()

        registerPushToken()

    }

    private fun registerPushToken() {
        (activity as MainActivity).let {
            val phoneType = it.phoneType
            it.authPrefs.phoneType = phoneType
            it.generatePushToken(it.authPrefs.phoneType)
        }
    }

    private fun skipOnboarding() {
        landingRoute.openAccountSettings()
    }

    private fun navigateToLogin() {
        loginAnalytics.trackLoginError(1)
        onboardingAnalytics.trackLandingLoginClick()
        // The mobile number is empty, so the login screen opens with no number filled in.
        landingRoute.openLogin(LoginKey(callingCode = 65, mobileNumber = ""))
    }

    private fun navigateToPaymentOptions() {
        scannerAnalytics.trackScanButtonClick("OnboardingPage")
        onboardingAnalytics.trackLandingScanQrClick()

        landingRoute.openManagePayment()
    }

    private fun openPrivacyPolicy() {
        loginAnalytics.trackLoginScreen()
        // A null privacy URL in prefs becomes an empty string, and the page title comes from a
        // string resource.
        deepLinkHandler.handleDeepLink(
            prefs.privacyPolicyUrl.orEmpty(),
            null,
            getString(R.string.account_privacy_policy_item)
        )
    }

    private fun openTermsAndConditions() {
        loginAnalytics.trackLoginSubmit()
        // Follows the same steps as openPrivacyPolicy, with the terms URL and the terms title.
        deepLinkHandler.handleDeepLink(
            prefs.termsAndConditionsUrl.orEmpty(),
            null,
            getString(R.string.account_terms_of_use_item)
        )
    }
}
