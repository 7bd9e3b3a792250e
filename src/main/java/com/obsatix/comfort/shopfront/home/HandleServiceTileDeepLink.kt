package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.delegate.SFServiceDeepLinkRequest
import com.obsatix.comfort.shopfront.delegate.SFServiceTileDeepLinkDecision
import com.ralrivio.navigation.keys.PickUpDropOffArgs

internal suspend fun ShopfrontFragment.handleServiceTileDeepLink(
    deeplink: String,
    refreshOnBack: Boolean,
    title: String,
    serviceGroupContainerKey: String,
) {
    // The view model turns the tile's deep link into a single decision, and only the matching
    // branch below acts on it.
    when (val decision =
        getViewModelFor(this@handleServiceTileDeepLink).resolveServiceTileDeepLink(
            SFServiceDeepLinkRequest(
                deeplink = deeplink,
                refreshOnBack = refreshOnBack,
                title = title,
                serviceGroupContainerKey = serviceGroupContainerKey,
            ),
        )) {
        is SFServiceTileDeepLinkDecision.NavigateToPudo ->
            getNavigatorFor(this@handleServiceTileDeepLink).navigateToPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
        is SFServiceTileDeepLinkDecision.NavigateToSFServices ->
            getNavigatorFor(this@handleServiceTileDeepLink).navigateToSFServices(decision.serviceGroupContainerKey)
        SFServiceTileDeepLinkDecision.ShowMaintenance ->
            getNavigatorFor(this@handleServiceTileDeepLink).showMaintenance(true)
        SFServiceTileDeepLinkDecision.AirportRideLaterUnavailable -> showAirportRideLaterUnavailable()
        SFServiceTileDeepLinkDecision.ShowAdvanceBookingIntro -> launchAdvanceBookingIntro()
        is SFServiceTileDeepLinkDecision.ShowPromptPanel -> invokeHandleAction(decision.key)
        is SFServiceTileDeepLinkDecision.NavigateWithAdvanceBooking -> {
            // Auto-open is requested before navigating, so it is already pending when the pick-up
            // and drop-off screen opens.
            getAdvanceBookingDelegate().requestAutoOpen()
            getNavigatorFor(this@handleServiceTileDeepLink).navigateToPickUpDropOff(PickUpDropOffArgs.create(decision.pickup))
        }
        is SFServiceTileDeepLinkDecision.OpenGenericTileDeepLinkSF -> {
            // Outside a MainActivity the deep link is dropped without notice, because the callback
            // belongs to that activity.
            val context = activity as? MainActivity ?: return@handleServiceTileDeepLink
            // The tile title is passed on as the referral source.
            getDeepLinkHandler(this@handleServiceTileDeepLink).handleDeepLink(
                url = decision.deepLink,
                context = context,
                referralSource = decision.title,
                callback = context.deepLinkCallback,
            )
        }
    }
}
