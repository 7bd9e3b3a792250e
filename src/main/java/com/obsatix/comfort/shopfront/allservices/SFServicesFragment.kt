/*
 * Shows service groups loaded by the view model for the group key passed in the fragment
 * arguments, and turns each tile tap into an action. A tap is logged to analytics, then the view
 * model resolves the tile's link, enabled flag and title into a decision. The decision selects
 * navigation, a prompt-panel sheet, an error dialog or generic deep-link handling. Prompt sheets
 * opened here report their CTA back through the listener registered in onViewCreated, which
 * follows an override link or routes by sheet key. The "PromptPanelBottomSheet" tag in
 * childFragmentManager keeps at most one such sheet showing.
 */
package com.obsatix.comfort.shopfront.allservices

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.allservices.compose.SFServicesContent
import com.obsatix.comfort.shopfront.delegate.SFServiceDeepLinkRequest
import com.obsatix.comfort.shopfront.delegate.SFServiceTileDeepLinkDecision
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet.Companion.setResultListener
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ShopFrontRoute
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SFServicesFragment : BaseComposeFragment() {

    private val viewModel by viewModel<SFServicesViewModel>()

    private val deepLinkHandler by inject<DeepLinkHandler>()

    private val navMap by inject<ComfortNavMap>()

    /**
     * Lazy, so the route is only read from navMap the first time a navigation branch needs it.
     */
    private val shopFrontRoute: ShopFrontRoute by lazy {
        navMap.shopFrontRoute
    }
    private val advanceBookingDelegate by inject<AdvanceBookingAutoOpenDelegate>()

    private val shopfrontAnalytics by inject<ShopfrontAnalytics>()

    private val authPrefs by inject<AuthPrefs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key becomes an empty string, which is still passed to
        // loadServices unchanged.
        val serviceGroupContainerKey = arguments?.getString("serviceGroupContainerKey") ?: ""
        viewModel.loadServices(groupKey = serviceGroupContainerKey)

        // Runs on every view creation, so returning to a recreated view logs the tab click again.
        shopfrontAnalytics.clickShopfrontActivitiesTab()

        registerPromptPanelListener()
    }

    private fun registerPromptPanelListener() {
        setResultListener { result ->
            when (result) {
                is PromptPanelBottomSheet.Result.CtaClicked -> {
                    // A non-null override link wins over the sheet key, so the key-based routing
                    // below only runs when no link was supplied.
                    if (result.forceOverrideLink != null) {
                        deepLinkHandler.handleDeepLink(
                            deepLinkUriString = result.forceOverrideLink,
                            featureFlagDisabledCallback = null,
                            callback = (activity as? MainActivity)?.deepLinkCallback
                        )
                    } else {
                        // Only the "aj-7days-welcome" key leads anywhere; any other key is just
                        // logged at debug level and the CTA does nothing.
                        when (result.key) {
                            "aj-7days-welcome" -> navigateToPickUpDropOff()
                            else -> Timber.d("You hit a wall at prompt panel")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun navigateToPickUpDropOff() {
        // Same request-then-open order as the NavigateWithAdvanceBooking branch, but with a null
        // pickup because the sheet carries no location.
        advanceBookingDelegate.requestAutoOpen()
        shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(null))
    }

    /**
     * Opens the sheet under the one key the result listener maps to navigateToPickUpDropOff, so
     * its CTA ends on the pick-up screen unless an override link is set.
     */
    private fun showAdvanceBookingIntroSheet() {
        lifecycleScope.launch {
            // Checking the shared tag first means a second tap while any prompt sheet is showing
            // opens nothing, whatever its key.
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                val sheet = PromptPanelBottomSheet.newInstance(key = "aj-7days-welcome")
                sheet.show(childFragmentManager, "PromptPanelBottomSheet")
            }
        }
    }

    private fun showPromptPanelSheet(key: String) {
        lifecycleScope.launch {
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                val sheet = PromptPanelBottomSheet.newInstance(key = key)
                sheet.show(childFragmentManager, "PromptPanelBottomSheet")
            }
        }
    }

    private fun showAirportRideLaterUnavailable() {
        val title = getString(R.string.ride_later_airport_not_available_title)
        val message = getString(R.string.ride_later_airport_not_available_message)
        // Message comes before title in this call; swapping them would show the title text as the
        // body.
        showErrorWithTitle(message, title, contentAlign = TextAlign.Center)
    }

    @Composable
    @Suppress("ktlint:standard:function-naming")
    override fun ScreenContent() {
        // Collected as Compose state, so the list recomposes whenever the view model emits new
        // groups.
        val services by viewModel.moreServicesList.collectAsState()

        SFServicesContent(
            serviceGroups = services,
            onBackClick = { goBack() },
            onServiceClick = { service ->
                shopfrontAnalytics.clickShopfrontTiles(service.title, authPrefs.userIdNgp)
                lifecycleScope.launch {
                    // Resolution runs in lifecycleScope, so a pending decision is dropped if the
                    // fragment lifecycle is destroyed before it returns.
                    when (
                        val decision =
                            viewModel.resolveServiceDeepLink(
                                SFServiceDeepLinkRequest(
                                    deepLink = service.action,
                                    enabled = service.enable,
                                    title = service.title,
                                ),
                            )
                    ) {
                        is SFServiceTileDeepLinkDecision.NavigateWithAdvanceBooking -> {
                            // The auto-open request is the only difference from NavigateToPudo; it
                            // is made before navigating.
                            advanceBookingDelegate.requestAutoOpen()
                            shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
                        }

                        is SFServiceTileDeepLinkDecision.NavigateToPudo -> {
                            shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
                        }

                        SFServiceTileDeepLinkDecision.ShowMaintenance -> {
                            shopFrontRoute.openMaintenance(true)
                        }

                        SFServiceTileDeepLinkDecision.AirportRideLaterUnavailable -> {
                            showAirportRideLaterUnavailable()
                        }

                        SFServiceTileDeepLinkDecision.ShowAdvanceBookingIntro -> {
                            showAdvanceBookingIntroSheet()
                        }

                        is SFServiceTileDeepLinkDecision.ShowPromptPanel -> {
                            showPromptPanelSheet(decision.key)
                        }

                        is SFServiceTileDeepLinkDecision.OpenGenericTileDeepLinkSF -> {
                            // Unlike the prompt-panel override path, this call also passes the
                            // tile title as titleService.
                            deepLinkHandler.handleDeepLink(
                                deepLinkUriString = decision.deepLink,
                                featureFlagDisabledCallback = null,
                                titleService = decision.title,
                                callback = (activity as? MainActivity)?.deepLinkCallback,
                            )
                        }

                        is SFServiceTileDeepLinkDecision.NavigateToSFServices -> {
                            // no-op for this screen
                        }
                    }
                }
            },
        )
    }
}
