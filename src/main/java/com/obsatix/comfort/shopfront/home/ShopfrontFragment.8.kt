package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.home.compose.CdgZigStampsItem
import com.ralrivio.analytics.fullstory.EventAirportCoach
import com.ralrivio.analytics.fullstory.EventBusRides
import com.ralrivio.analytics.fullstory.EventMoreServices
import com.ralrivio.analytics.fullstory.EventStreetHail
import com.ralrivio.analytics.fullstory.screen.BusRidesLandingScreenName
import com.ralrivio.analytics.fullstory.screen.MoreServicesScreenName
import com.ralrivio.analytics.fullstory.screen.StreetHailPairScreenName
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.WelcomeSliderTargetScreen
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.ngp.car_ride_data.domain.Journey
import timber.log.Timber

class ShopfrontFragment() : BaseComposeFragment() {

    private val shopfrontViewModel: Lazy<ShopfrontViewModel> = viewModels()

    private var airportPromptShown = false

    @Composable
    private fun GroupItemsView(
        groupItems: List<ShopFrontUIGroupItem>,
        title: String? = null,
        onCallbackAction: ((String) -> Unit)? = null
    ) {
        // Empty groups and unknown group types render nothing.
        for (uiGroupItem in groupItems) {
            if (uiGroupItem.items.isNotEmpty()) {
                when (uiGroupItem.type) {
                    "serviceTile" -> {
                        // The seasonal tile state is collected once for each service tile group in
                        // the list.
                        val seasonalTile by getShopfrontViewModel().seasonTileFlow.collectAsState()
                        servicesView(
                            getShopfrontViewModel().buildServiceTileList(groupItems = uiGroupItem.items),
                            uiGroupItem.items,
                            seasonalTile,
                            title,
                            onCallbackAction
                        )
                    }

                    "ctaBadge" -> {
                        // Takes the first item with the shopfront badge key; if there is none, no
                        // stamps item is shown, but the spacer and badge list below still are.
                        val uiDataItemPromo: ShopFrontUIDataItem? = uiGroupItem.items.find {
                            it.key == ShopFrontKey.KC_CTA_BADGE_SHOPFRONT.value
                        }

                        // The grey divider is drawn even when no shopfront badge item exists.
                        Spacer(
                            modifier = Modifier
                                .height(6.dp)
                                .fillMaxWidth()
                                .background(colorResource(R.color.background_grey))
                        )
                        uiDataItemPromo?.run {
                            CdgZigStampsItem(
                                onClick = {
                                    getDeepLinkHandler().handleDeepLink(
                                        link = uiDataItemPromo.deepLink.orEmpty(),
                                        activity = (activity as? MainActivity),
                                        title = uiDataItemPromo.title,
                                        needLogoutAndLogin = uiDataItemPromo.needLogoutAndLogin,
                                        callback = (activity as? MainActivity)?.deepLinkCallback
                                    )
                                },
                                item = uiDataItemPromo,
                            )
                        }
                        // The promo code badge is never listed; the other badge depends on airport ride availability
                        ctaBadgesView(
                            items = uiGroupItem.items.filter {
                                // Only one of the airport ride or zig points/manage payment keys
                                // can pass, so the shopfront badge drawn above never appears in
                                // this list.
                                it.key != ShopFrontKey.KC_CTA_BADGE_PROMO_CODE.value && if (getShopfrontViewModel().isAirportRideEnabled()) {
                                    it.key == ShopFrontKey.KC_CTA_BADGE_AIRPORT_RIDE.value
                                } else {
                                    it.key == ShopFrontKey.KC_CTA_BADGE_ZIG_POINTS_OR_MANAGE_PAYMENT.value
                                }
                            },
                            title,
                            onCallbackAction
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates the view model on first call; it must not be called before the fragment is attached.
     */
    private fun getShopfrontViewModel(): ShopfrontViewModel {
        return shopfrontViewModel.value
    }

    private fun onJourneyConfirmPickUp(journey: Journey) {
        getShopFrontRoute().navigateToConfirmBooking(
            ConfirmBookingArgs(
                mode = ConfirmAddressMode.ConfirmPickUp(isPromoted = true, true),
                pickUp = journey.pickup.asChildSelected(0),
                dropOff = journey.dropoff.asChildSelected(0)
            )
        )
    }

    private fun logTileEvent(title: String) {
        // Titles must match exactly, including case; any other title only prints and records no
        // event.
        when (title) {
            "airport coach" -> {
                trackEvent(EventAirportCoach)
            }

            "more" -> {
                trackEvent(EventMoreServices)
                trackEvent(MoreServicesScreenName)
            }

            "bus rides" -> {
                trackEvent(EventBusRides)
                trackEvent(BusRidesLandingScreenName)
            }

            "pay for street-hail" -> {
                trackEvent(EventStreetHail)
                trackEvent(StreetHailPairScreenName)
            }

            else -> print("Not found !!!")
        }
    }

    private fun presentTargetScreen(
        targetScreen: WelcomeSliderTargetScreen = WelcomeSliderTargetScreen.NOT_DEFINED,
        journey: Journey? = null
    ) {
        // Navigating after state is saved or while detached would fail, so the call is dropped and
        // only logged.
        if (isAdded() && getView() != null && !isDetached() && !isStateSaved()) {
            // Requires the view to be at least started, so a backgrounded screen does not
            // navigate.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // The target screen is only opened when the airport prompt did not take over
                val onComplete: (Boolean) -> Unit = { returned ->
                    if (!returned) {
                        // Targets other than airport ride and confirm pickup are ignored.
                        when (targetScreen) {
                            WelcomeSliderTargetScreen.AIRPORT_RIDE -> navigateAirportRideFlow(true)
                            WelcomeSliderTargetScreen.CONFIRM_PICKUP -> {
                                // A confirm pickup target without a journey does nothing.
                                if (journey != null) {
                                    onJourneyConfirmPickUp(journey)
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // The navigation runs only through onComplete, after the airport prompt step has
                // finished.
                getAirportPromptCoordinator().doBeforeDisplay {
                    showAirportPromptForShopFront(onComplete = onComplete)
                }
            } else {
                Timber.d("View's lifecycle is not active")
            }
        } else {
            Timber.d("Fragment is not in a valid state for operation")
        }
    }
}
