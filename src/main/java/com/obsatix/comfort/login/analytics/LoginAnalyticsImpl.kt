/*
 * Turns login-related calls into analytics events sent through the shared tracker and screen
 * tracker. The three screen-style methods each record one fixed screen event. The error method
 * maps an integer type code to a funnel config. It then sends a legacy event built from that
 * config and, when the config names one, a second AppsFlyer event. Both events carry the same
 * common parameter map.
 */
package com.obsatix.comfort.login.analytics

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseAppFlyersLegacyEvent
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class LoginAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper,
    private val screenAnalytics: ScreenAnalytics,
) : LoginAnalytics {

    /**
     * Called once per tracked event, so the legacy and AppsFlyer events get the same map instance
     * rather than two separately built ones.
     */
    private fun buildCommonParams(): Map<String, Any> = analyticsHelper.createParams()

    override fun trackLoginScreen() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - settings - privacy policy"))
    }

    override fun trackLoginSubmit() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("profile - settings - terms of use"))
    }

    override fun trackLoginSuccess() {
        screenAnalytics.trackScreen(AnalyticsScreenEvent("home - signup - mobile"))
    }

    override fun trackLoginError(type: Int) {
        val params = buildCommonParams()
        // Destructuring follows the data class's property order. An unsupported code only logs a
        // warning and returns, so nothing is sent for it, even though the parameters were already
        // built.
        val (eventName, category, action, label, appsFlyerEvent) = funnelConfigFor(type) ?: run {
            Timber.w("Unsupported AnalyticsSignInUpType: $type")
            return
        }

        tracker.trackEvent(BaseLegacyEvent(eventName, category, action, label, params))
        // Only funnel steps with an AppsFlyer name send the second event. Codes 12–14 leave it
        // null, so they produce just the legacy event.
        appsFlyerEvent?.let {
            tracker.trackEvent(BaseAppFlyersLegacyEvent(it, params))
        }
    }

    /**
     * All five properties are Strings, so reordering them would silently swap values in the
     * destructuring above rather than fail to compile.
     */
    private data class SignInUpFunnelConfig(
        val eventName: String,
        val category: String,
        val action: String,
        val label: String,
        val appsFlyerEventName: String? = null,
    )

    /**
     * Supported codes are 1, 4, 5, 6, 9, 12, 13 and 14; any other code yields null. For example,
     * code 4 gives "signUpInProgress", "signup", "select", "mobile - number entered", plus the
     * AppsFlyer name "signup_select_mobile - number entered".
     */
    private fun funnelConfigFor(type: Int): SignInUpFunnelConfig? {
        return when (type) {
            // Start
            1 -> SignInUpFunnelConfig(
                eventName = "signInUpStartEvent",
                category = "sign-in/sign-up",
                action = "select",
                label = "mobile - start",
                appsFlyerEventName = "signinup_select_mobile - start",
            )
            // Phone entered
            4 -> SignInUpFunnelConfig(
                eventName = "signUpInProgress",
                category = "signup",
                action = "select",
                label = "mobile - number entered",
                appsFlyerEventName = "signup_select_mobile - number entered",
            )
            // OTP verified
            5 -> SignInUpFunnelConfig(
                eventName = "signUpInProgress",
                category = "signup",
                action = "select",
                label = "mobile - otp verified",
                appsFlyerEventName = "signup_select_mobile - otp verified",
            )
            // Sign-up complete
            9 -> SignInUpFunnelConfig(
                eventName = "signUpCompleteEvent",
                category = "signup",
                action = "select",
                label = "mobile - complete",
                appsFlyerEventName = "signup_select_mobile - complete",
            )
            // Sign-in complete
            6 -> SignInUpFunnelConfig(
                eventName = "signInCompleteEvent",
                category = "signin",
                action = "select",
                label = "mobile - complete",
                appsFlyerEventName = "signin_select_mobile - complete",
            )
            // Profile / favourites
            12 -> SignInUpFunnelConfig(
                eventName = "addFavEvent",
                category = "profile",
                action = "set",
                label = "set Home",
            )
            // Codes 12, 13 and 14 share the event name, category and action, and differ only in
            // the label.
            13 -> SignInUpFunnelConfig(
                eventName = "addFavEvent",
                category = "profile",
                action = "set",
                label = "set Work",
            )
            14 -> SignInUpFunnelConfig(
                eventName = "addFavEvent",
                category = "profile",
                action = "set",
                label = "set other favourite",
            )
            else -> {
                // A null result makes the caller skip tracking entirely.
                null
            }
        }
    }
}
