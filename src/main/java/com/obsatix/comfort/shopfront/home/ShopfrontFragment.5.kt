package com.obsatix.comfort.shopfront.home

import android.os.Bundle
import androidx.fragment.app.FragmentKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.state.SnackBarUIState
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.fullstory.EventManagePayment
import com.ralrivio.analytics.shopfront.ShopFrontV2Event
import com.ralrivio.analytics.snackbar.SnackBarEvents
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.WelcomeSliderTargetScreen
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.parseAddJourneyViewEvent
import kotlinx.coroutines.launch

class ShopfrontFragment : BaseComposeFragment() {

    private val onboardingAnalytics: Lazy<OnboardingAnalytics>

    private var isVerifyEmailPromptEnabled = false

    companion object

    /**
     * Observes the What's New flow while the view is at least started.
     */
    private fun observeWhatsNew() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled each time the view drops below STARTED and whatsNewCollector
            // runs again from the start on the next start; it ends for good when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                whatsNewCollector()
            }
        }
    }

    private fun onJourneySelected(journey: Journey) {
        trackEvent(ShopFrontV2Event("event_SelectJourneyShopfront"))
        shopfrontAnalytics.trackSelectJourney()

        // The pickup postcode decides whether the airport prompt screen comes first; otherwise
        // pickup is confirmed directly.
        if (viewModel.canShowAirportPrompt(journey.pickup.postcode)) {
            presentTargetScreen(WelcomeSliderTargetScreen.CONFIRM_PICKUP, journey)
        } else {
            onJourneyConfirmPickUp(journey)
        }
    }

    private fun onManagePaymentClicked() {
        trackEvent(EventManagePayment(mapOf("screenName" to "ShopfrontPage")))
        shopFrontRoute.navigateToManagePayment()
    }

    private fun resetViewModelState() {
        viewModel.syncContentful()
        viewModel.fetchGridConfig()
        // All tabs are refreshed, not only the visible one.
        viewModel.refreshTabContent(shouldUpdateAll = true)
        viewModel.checkOutstandingFeeExists()
        viewModel.fetchActiveBookings()
        viewModel.fetchInProgressActivities()
    }

    private fun onSnackBarClicked(c: SnackBarUIState) {
        when (c) {
            is SnackBarUIState.ActiveBookingSnackBar -> {
                trackEvent(
                    SnackBarEvents(
                        "event_SelectSnackbar",
                        c.activeBookingStatus
                    )
                )
                // Only these four statuses lead anywhere; any other status is tracked above but
                // causes no navigation.
                when (c.activeBookingStatus) {
                    BookingStatus.PENDING.status -> {
                        viewScope().launch {
                            // The payload is awaited inside the view's coroutine, so navigation
                            // happens only after it is ready.
                            val payload = viewModel.getPendingBookingPayload(c.detail)
                            navigateInNgpView(payload, c.detail)
                        }
                    }

                    BookingStatus.CONFIRMED.status,
                    BookingStatus.HAS_ARRIVED.status,
                    BookingStatus.PAX_ON_BOARD.status -> {
                        shopFrontRoute.navigateToActiveBooking(
                            ActiveBookingArgs(
                                activeBooking = c.detail.refId.orEmpty(),
                                jobType = c.detail.jobType,
                                confirmationDateTime = c.detail.confirmationDateTime
                            )
                        )
                        // The stored active booking is updated after navigation to it is
                        // requested.
                        viewModel.updateActiveBooking(c.detail)
                    }
                }
            }

            is SnackBarUIState.OutstandingFeeSnackBar -> {
                shopFrontRoute.navigateToOutstandingFeeCheckout(
                    OutstandingFeeCheckoutArgs(
                        outstandingFeeBooking = c.outStandingFee,
                        source = "shopfront"
                    )
                )
            }

            is SnackBarUIState.AutonomousVehicleSnackBar -> {
                avAnalytics.trackAVShopfrontEntryEvent(AVAnalytics.EntryPoint.Banner)
                shopFrontRoute.navigateToWebView(
                    getString(R.string.zig_driverless_title),
                    viewModel.resolveAdaptiveUrl(c.status)
                )
            }

            is SnackBarUIState.MultipleInProgressSnackBar -> {
                shopFrontRoute.navigateToInProgressActivities()
            }
        }
    }

    private fun onAirportRideClicked() {
        trackEvent(ShopFrontV2Event("event_SelectAirportRideShopfront"))
        // A null address passes a null postcode to isAtAirportTerminal.
        viewModel.getRealtimeLocation { address ->
            navigateAirportRideFlow(viewModel.isAtAirportTerminal(address?.postcode))
        }
    }

    private fun noOp() {}

    private fun onVerifyEmailPromptResult(bundle: Bundle) {
        FragmentKt.b(this, "isEnableVerifyEmailPrompt")
        // A bundle without this key turns the prompt on, because the default is true.
        isVerifyEmailPromptEnabled = bundle.getBoolean("isEnableVerifyEmailPrompt", true)
    }

    private fun onAddJourneyResult(bundle: Bundle) {
        FragmentKt.b(this, "AddJourneyScreenName")
        // The toast appears only when the result string parses to an event; a missing or
        // unparsable result shows nothing.
        if (parseAddJourneyViewEvent(bundle.getString("AddJourneyScreenResult")) != null) {
            requireContext().showSuccessToast(getString(R.string.journey_add_success_message))
        }
    }

    private fun showAdvanceBookingIntroduceBottomSheet() {
        lifecycleScope.launch {
            // The same tag is used in show below, so a second call while the sheet is still
            // attached adds nothing instead of stacking another sheet.
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                PromptPanelBottomSheet.newInstance("aj-7days-welcome").show(
                    childFragmentManager,
                    "PromptPanelBottomSheet"
                )
            }
        }
    }
}
