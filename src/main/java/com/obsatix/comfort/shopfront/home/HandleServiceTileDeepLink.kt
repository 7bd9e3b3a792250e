/*
 * Routes a tapped service tile by asking the view model to resolve its deep link into a decision,
 * then acting on that decision. It either opens pickup/drop-off, a service group or maintenance,
 * shows an error or a bottom sheet, or passes the link on to the general deep-link handler.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.delegate.SFServiceDeepLinkRequest
import com.obsatix.comfort.shopfront.delegate.SFServiceTileDeepLinkDecision
import com.ralrivio.navigation.keys.PickUpDropOffArgs

internal suspend fun ShopfrontFragment.handleServiceTileDeepLink(
    deeplink: String,
    enabled: Boolean,
    title: String,
    serviceGroupContainerKey: String,
) {
    when (val decision =
        shopfrontViewModel.resolveServiceDeepLink(
            SFServiceDeepLinkRequest(
                deepLink = deeplink,
                enabled = enabled,
                title = title,
                serviceGroupContainerKey = serviceGroupContainerKey,
            ),
        )) {
        is SFServiceTileDeepLinkDecision.NavigateToPudo ->
            shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
        is SFServiceTileDeepLinkDecision.NavigateToSFServices ->
            shopFrontRoute.openServiceGroup(decision.serviceGroupContainerKey)
        SFServiceTileDeepLinkDecision.ShowMaintenance ->
            shopFrontRoute.openMaintenance(true)
        SFServiceTileDeepLinkDecision.AirportRideLaterUnavailable -> showAirportNotAvailableError()
        SFServiceTileDeepLinkDecision.ShowAdvanceBookingIntro -> showAdvanceBookingIntroduceBottomSheet()
        is SFServiceTileDeepLinkDecision.ShowPromptPanel -> showPromptPanelBottomSheet(decision.key)
        is SFServiceTileDeepLinkDecision.NavigateWithAdvanceBooking -> {
            // Requests advance booking auto-open before opening pickup/drop-off. Apart from this
            // call, the case navigates exactly as NavigateToPudo does.
            advanceBookingAutoOpenDelegate.requestAutoOpen()
            shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
        }
        is SFServiceTileDeepLinkDecision.OpenGenericTileDeepLinkSF -> {
            // Without a MainActivity host there is no deep-link callback, so the link is dropped
            // and the function returns.
            val context = activity as? MainActivity ?: return@handleServiceTileDeepLink
            // featureFlagDisabledCallback is passed as null, so no callback is supplied for a
            // disabled feature flag.
            deepLinkHandler.handleDeepLink(
                deepLinkUriString = decision.deepLink,
                featureFlagDisabledCallback = null,
                titleService = decision.title,
                callback = context.deepLinkCallback,
            )
        }
    }
}
