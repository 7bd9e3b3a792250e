/*
 * Hosts the account screen as a Compose fragment. It collects AccountViewState from
 * AccountViewModel, renders it through AccountScreenContent, and routes each user action to
 * navigation, analytics or the view model. Profile and menu taps become deep links handled by the
 * injected DeepLinkHandler, with this fragment passed as the host, and most of them also send
 * analytics events. The cancellation quota is fetched on every start and on retry, and the
 * screen-view event is sent on every resume. Logout and feature-disabled dialogs are shown only
 * when the host activity implements ViewUtilProvider.
 */
package com.obsatix.comfort.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.obsatix.comfort.account.analytics.AccountAnalytics
import com.obsatix.comfort.account.compose.AccountScreenContent
import com.obsatix.comfort.util.getActionParam
import com.ralrivio.analytics.fullstory.EventComfortProtect
import com.ralrivio.analytics.fullstory.EventLogout
import com.ralrivio.analytics.fullstory.EventManagePayment
import com.ralrivio.analytics.fullstory.EventRateUs
import com.ralrivio.analytics.fullstory.EventSavedPlaces
import com.ralrivio.analytics.fullstory.EventViewProfile
import com.ralrivio.analytics.fullstory.screen.AccountScreenName
import com.ralrivio.analytics.fullstory.screen.ComfortProtectedLandingScreenName
import com.ralrivio.analytics.fullstory.screen.RateUsScreenName
import com.ralrivio.analytics.taxi.SelectProfileMenuEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.data.prefs.UatPrefs
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.ui.getHtmlText
import com.ralrivio.core.utils.isUAT
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AccountFragment : BaseComposeFragment(), FeatureFlagDisabledCallback {

    private val uatPrefs: UatPrefs by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val navMap: ComfortNavMap by inject()
    /**
     * Lazy, so navMap is first read on the first logo tap, not when the fragment is built.
     */
    private val accountRoute: ComfortNavigator.AccountRoute by lazy { resolveAccountRoute() }
    private val analytics: AccountAnalytics by inject()
    private val viewModel: AccountViewModel by viewModel()

    /**
     * Reading value inside composition subscribes the caller, so each new view state triggers a
     * recomposition.
     */
    private fun State<AccountViewState>.toViewState(): AccountViewState = value

    private fun resolveAccountRoute(): ComfortNavigator.AccountRoute {
        return navMap.accountRoute
    }

    /**
     * Opens the same editProfile deep link as openViewProfile, but without sending an analytics
     * event.
     */
    private fun openEditProfile() {
        deepLinkHandler.handleDeepLink(with(DeepLink) { "editProfile".asDeepLink() }, this@AccountFragment)
    }

    private fun openViewProfile() {
        trackEvent(EventViewProfile)
        deepLinkHandler.handleDeepLink(with(DeepLink) { "editProfile".asDeepLink() }, this@AccountFragment)
    }

    /**
     * When isUAT() is true, the UAT template also shows the title of the API host chosen in
     * uatPrefs. The formatted string is parsed by getHtmlText, and toString keeps only the plain
     * text.
     */
    private fun getVersionInfo(): String {
        val versionName = "8.13.0"
        val versionCode = "491"
        val hexaCode = ""
        return getHtmlText(
            if (isUAT())
                getString(R.string.uat_version_info, uatPrefs.apiHost.title, versionName, versionCode, hexaCode)
            else
                getString(R.string.main_version_info, versionName, versionCode, hexaCode)
        ).toString()
    }

    /**
     * First clears the new badge through the view model, and only for items that show one. It then
     * navigates, and finally picks analytics by the link's action param. For example, an action of
     * managePayment sends EventManagePayment plus the ManagePayment profile-menu event.
     */
    private fun onItemClicked(type: AccountMenuItemData) {
        if (type.shouldShowNew) {
            viewModel.onCmsItemSelected(type.cmsItemKey)
        }
        deepLinkHandler.handleDeepLink(type.link, this@AccountFragment, type.name)
        when (type.link.getActionParam()) {
            "feedback" -> {
                trackEvent(EventRateUs)
                trackEvent(RateUsScreenName)
                trackProfileMenuEvent(SelectProfileMenuEvent.SendUsFeedback)
            }

            "manageFavourites" -> {
                trackEvent(EventSavedPlaces(mapOf("screenName" to "Account")))
                trackProfileMenuEvent(SelectProfileMenuEvent.ManageFavourites)
            }

            "managePayment" -> {
                trackEvent(EventManagePayment())
                trackProfileMenuEvent(SelectProfileMenuEvent.ManagePayment)
            }

            "comfortProtect" -> {
                trackEvent(ComfortProtectedLandingScreenName)
                trackEvent(EventComfortProtect)
                trackProfileMenuEvent(SelectProfileMenuEvent.ComfortProtect)
            }

            else -> if (type.analyticsEventName.isNotEmpty()) {
                trackEvent(FullStoryCustomEvent(type.analyticsEventName))
                trackProfileMenuEvent(SelectProfileMenuEvent.Generic(type.analyticsEventName))
            }
        }
    }

    private fun onLogoClicked() {
        accountRoute.openAccount()
    }

    private fun onLogoutClicked() {
        trackEvent(EventLogout)
        // Takes a one-off snapshot of the state at tap time. Trust-device navigation is requested
        // only when the user status exists and reports pending device verification.
        val state = viewModel.viewState.value
        (activity as? ViewUtilProvider)?.showLogoutBottomSheet(
            emailVerified = state.isEmailVerified,
            shouldNavigateToTrustDevice = state.user.status?.isPendingDeviceVerification == true,
        )
    }

    private fun trackProfileMenuEvent(event: SelectProfileMenuEvent) {
        analytics.trackSelectProfileMenu(event)
    }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewState.collectAsState()

        AccountScreenContent(
            modifier = Modifier.statusBarAware(),
            state = state.toViewState(),
            versionInfo = getVersionInfo(),
            onLogoClick = ::onLogoClicked,
            onAvatarClick = ::openEditProfile,
            onProfileClick = ::openViewProfile,
            onLogoutClick = ::onLogoutClicked,
            onRetryCancellationQuota = viewModel::fetchCancellationQuota,
            onItemClick = ::onItemClicked,
        )
    }

    /**
     * Does nothing if the host activity does not implement ViewUtilProvider.
     */
    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    override fun onResume() {
        super.onResume()
        trackEvent(AccountScreenName)
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the quota each time the fragment becomes visible again, not only on first
        // creation.
        viewModel.fetchCancellationQuota()
    }
}
