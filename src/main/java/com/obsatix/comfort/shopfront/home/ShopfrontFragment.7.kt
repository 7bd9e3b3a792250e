package com.obsatix.comfort.shopfront.home

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obsatix.comfort.R
import com.obsatix.comfort.analytics.events.EventType
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelper
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import com.obsatix.comfort.shopfront.bottomsheet.SetSecurityPinBottomSheet
import com.obsatix.comfort.shopfront.bottomsheet.VerifyEmailBottomSheet
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.fullstory.EventCarRide
import com.ralrivio.analytics.fullstory.EventClickCarouselAd
import com.ralrivio.analytics.fullstory.EventClickSearchDestination
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.analytics.shopfront.ShopFrontAdsClickEvent
import com.ralrivio.analytics.shopfront.ShopFrontV2Event
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import com.ralrivio.core.analytics.base.BenchMarker
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.utils.showSafely
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.airportprompt.AirportPromptCoordinator
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import com.ralrivio.ngp.car_ride_ui.util.IntentUtils
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class ShopfrontFragment : BaseComposeFragment() {

    private val mViewModel: ShopfrontViewModel by activityViewModels()
    private val sharedViewModel: SharedBookingViewModel by activityViewModels()
    private val navMap by inject<ComfortNavMap>()
    private val scannerAnalytics by inject<ScannerAnalytics>()
    private val analytics by inject<RalriVioAnalytics>()
    private val shopFrontAnalytics by inject<ShopfrontAnalytics>()
    private val avAnalytics by inject<AVAnalytics>()
    private val benchMarker by inject<BenchMarker>()
    private val secureModeAnalytics by inject<SecureModeAnalytics>()
    private val advanceJobAnalytics by inject<AdvanceJobAnalytics>()
    private val onboardingAnalytics by inject<OnboardingAnalytics>()
    private val deepLinkHandler by inject<DeepLinkHandler>()
    private val shopFrontRoute by inject<ComfortNavigator.ShopFrontRoute>()
    private val advanceBookingAutoOpenDelegate by inject<AdvanceBookingAutoOpenDelegate>()
    private var hasRenderedOnce: Boolean = false
    
    private val inAppUpdateViewHelper: InAppUpdateViewHelper by inject<InAppUpdateViewHelper>()
    private val airportPromptCoordinator: AirportPromptCoordinator by inject<AirportPromptCoordinator>()

    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    override fun ComposeContent() {
        val bookingInProgress by mViewModel.bookingInProgress
        val snackBarUIState by mViewModel.snackBarUIStateFlow
        val banners = mViewModel.banners
        // Elements are copied from banners into a new state list on first composition only.
        // remember has no key, so later changes to banners do not repopulate this list.
        val adsCarouselUIData = remember {
            mutableStateListOf<AdsCarouselUIData>().apply {
                addAll(banners)
            }
        }

        // Collapsing header + pager state
        val density = LocalDensity.current
        // This is the expanded header height in the same units used for the collapse threshold in
        // CollapsingAdsHeader.
        var expandedHeight by remember { mutableFloatStateOf(200f) }
        // Converted to pixels for the current density. At density 2.625, 56dp is 147px.
        val collapsedHeight = with(density) { 56.dp.toPx() }         // tabs height approx

        var currentOffset by remember { mutableFloatStateOf(0f) }

        // There are two pages, and swiping is disabled. Only page 0 renders content.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
        val colorState = remember { mutableStateOf(Color.Transparent) }
        val logoState = remember { mutableStateOf("") }

        val tooltipState by mViewModel.tooltipState.collectAsState()
        val isJourneyEmpty by mViewModel.isJourneyEmpty.collectAsState()

        Js552Theme {
            CdgZigScaffold(
                testId = TestTags.SHOPFRONT_SCREEN,
                bottomBar = {
                    AnimatedVisibility(visible = tooltipState is TooltipUiState.None) {
                        CdgZigBottomBarsList(
                            binderList = bottomBarsList,
                            action = { logMessage(tag = "Shopfront", message = it.tag) },
                            colorState = colorState,
                            logoState = logoState,
                            onServiceClicked = { onServiceClicked(it ?: "") },
                            advanceBookingAutoOpenDelegate = advanceBookingAutoOpenDelegate
                        ) {
                            // clear() must run before open(it). Reversing the order would clear
                            // the destination that was just opened.
                            navMap.clear()
                            navMap.open(it)
                        }
                    }
                }
            ) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    Column {

                        // --- Collapsing header (measures itself) ---
                        CollapsingAdsHeader(
                            items = adsCarouselUIData,
                            expanded = true,
                            expandedHeight = expandedHeight,
                            collapsedHeight = collapsedHeight,
                            onItemClick = {
                                mViewModel.cancelTooltipTimer()
                                onAdsCarouselClicked(it, logoState.value)
                            },
                            currentOffset = currentOffset,
                        )

                        // Pager
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            userScrollEnabled = false
                        ) { page ->
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(4.dp)
                            ) {
                                when (page) {
                                    0 -> ShopfrontV2Screen(
                                        state = mViewModel.servicesAndStatesUIState.value,
                                        bookingInProgressState = bookingInProgress,
                                        isJourneyEmpty = isJourneyEmpty,
                                        actionJourney = { action ->
                                            when (action) {
                                                is ActionJourney -> {
                                                    // The journey-management event and the engagement
                                                    // action are tracked for every ActionJourney, before
                                                    // the per-action events below.
                                                    TrackerManager.trackEvent(ShopfrontJourneyManagement())
                                                    shopFrontAnalytics.clickShopfrontEngagementAction(action.actionName)
                                                    when (action.actionName.action) {
                                                        ActionName.ViewJourney -> {
                                                            advanceJobAnalytics.trackViewClicked()
                                                            shopFrontAnalytics.clickShopfrontJourneyView()
                                                        }
                                                        ActionName.Cancel -> {
                                                            advanceJobAnalytics.trackCancelClicked()
                                                            shopFrontAnalytics.clickShopfrontJourneyCancel()
                                                        }
                                                        ActionName.Resume -> shopFrontAnalytics.clickShopfrontJourneyResume()
                                                        ActionName.Engagement -> {}
                                                        ActionName.None -> {}
                                                        ActionName.Pending -> {}
                                                    }
                                                    // Resume does not go through doActionJourney. It
                                                    // first fetches the real-time location and checks
                                                    // for an airport. Every other action type is handed
                                                    // to the view model after the analytics above.
                                                    if (action.actionName.action == ActionName.Resume)
                                                        onResumeLocationRequested()
                                                    else
                                                        mViewModel.doActionJourney(action)
                                                }
                                                is ActionSkipQueue -> mViewModel.onSkipQueueClicked(
                                                    requireActivity()
                                                )
                                                is OnEvent -> {
                                                    when (action.event) {
                                                        is ShopfrontTabsViewType.NextBookingEvent -> {
                                                            // The address source comes from the event and
                                                            // decides which booking card data the view model
                                                            // loads.
                                                            val addressSource = action.event.getAddressSource()
                                                            mViewModel.getBookingCardData(addressSource)
                                                        }
                                                        is ShopfrontTabsViewType.JourneyRefreshEvent -> {
                                                            mViewModel.fetchAdvanceBookings()
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                        collapsedHeight = collapsedHeight,
                                        onSearchDestinationClicked = {
                                            // Only navigate on a single "click" gesture.
                                            if (it.pressType == ActionTypeAM.SearchActionAM.CLICK) {
                                                onSearchDestinationClicked()
                                            }
                                        },
                                        onServiceClicked = { serviceName ->
                                            onServiceClicked(serviceName)
                                        }
                                    )
                                    else -> {}
                                }

                                SnackBarView(
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                    snackBarState = toSnackBarUiState(snackBarUIState)
                                )

                                // Collected inside the page, so showPromptPanelBottomSheet runs
                                // again on every recomposition while the message is non-null. The
                                // tag check in that method keeps repeated calls from stacking
                                // sheets.
                                val promptPanelMessage by mViewModel.promptPanelMessage.collectAsState()
                                promptPanelMessage?.let { showPromptPanelBottomSheet(it) }

                            }
                        }

                    }
                }
            }
        }
    }

    // --- AnimatedVisibility Ads Header (measures itself) ---
    @Composable
    @Suppress("LongParameterList")
    private fun CollapsingAdsHeader(
        items: List<AdsCarouselUIData>,
        @Suppress("UNUSED_PARAMETER") expanded: Boolean,
        expandedHeight: Float,
        collapsedHeight: Float,
        currentOffset: Float,
        onItemClick: (AdsCarouselUIData) -> Unit
    ) {
        var measuredHeight by remember { mutableFloatStateOf(0f) }
        val logoState = remember { mutableStateOf("") }
        // The header counts as expanded until the offset passes half the expanded height. For
        // example, with expandedHeight 200, an offset of 99 stays expanded and 100 collapses,
        // which also hides it with alpha 0.
        val isExpanded = currentOffset < expandedHeight * 0.5f

        CdgHeaderAds(
            visible = true,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    val newHeight = coordinates.size.height.toFloat()
                    // Zero heights from a pass before layout are skipped, and equal heights are
                    // not written again, so the state only changes on a real resize.
                    if (newHeight > 0f && newHeight != measuredHeight) {
                        measuredHeight = newHeight
                    }
                }
                .height(if (isExpanded) expandedHeight.dp else collapsedHeight.dp)
                .alpha(
                    if (isExpanded) 1f else 0f
                )
                .background(Color.Transparent),
            items = items,
            pauseWhenNotTop = isExpanded,
            isFirstMatch = isExpanded,
            onItemShown = { item ->
                // Track ad shown
                shopFrontAnalytics.viewShopfrontBannerAd(item.title)
                logoState.value = item.icon
            },
            onItemClick = {
                mViewModel.cancelTooltipTimer()
                onItemClick(it)
            }
        )
    }

    private fun updateAddress(address: NgpAddress? = null, navigatePickup: Boolean = false) {
        // The journey flow is used only when both the build flag and the runtime toggle are on.
        // Otherwise the address selector dialog is shown.
        if (BuildConfig.USE_NGP_ADDRESS && mViewModel.isEnabledNgpEditAddress()) {
            val args = JourneyFlowArgs(
                startDestination = if (navigatePickup) JourneyFlowDestination.Pickup
                                   else JourneyFlowDestination.Destination,
                bookingMode = BookingMode.new,
                isNewJourney = false
            )
            // When navigatorOrNull is null, this call opens nothing.
            navigatorOrNull?.openJourneyFlow(args)
        } else {
            AddressSelectorDialog(
                AddressTarget.Pickup(
                    navigatePickup = navigatePickup,
                    selectHomeAirportIfAny = !AppConfig.showMap
                ),
                BookingMode.new,
                address
            ).showSafely(this@ShopfrontFragment)
        }
    }

    private fun showVerifyEmailBottomSheet(email: String) {
        try {
            val verifyEmailBottomSheet = VerifyEmailBottomSheet(email = email)
            verifyEmailBottomSheet.listener = object : VerifyEmailBottomSheet.EventListener {
                // Primary is the "not now" choice. It moves on to the cashless payment check
                // instead of opening verification.
                override fun onPrimaryAction() {
                    secureModeAnalytics.trackVerifyEmailNotNowClicked()
                    Timber.tag("AccountSafetyUiTag").d("showEmailVerifyDialog clicked NotNow")
                    mViewModel.checkCashlessPaymentDialog()
                }

                override fun onSecondaryAction() {
                    secureModeAnalytics.trackVerifyEmailClicked()
                    Timber.tag("AccountSafetyUiTag").d("showEmailVerifyDialog clicked verify")
                    shopFrontRoute.openVerifyEmail(
                        VerifyEmailArgs(
                            closeOnComplete = true,
                            mode = VerifyEmailOtpMode.VerifyEmail
                        )
                    )
                }

                // Every dismissal, whichever button caused it, notifies the view model twice: once
                // for the email prompt and once to release the current dialog slot.
                override fun onDialogDismissed() {
                    mViewModel.onDismissVerifyEmail()
                    mViewModel.dismissCurrentDialog()
                }
            }
            // The "shown" event is tracked after showSafely, so an exception while building or
            // showing the sheet skips it and lands in the catch.
            verifyEmailBottomSheet.showSafely(childFragmentManager, "VerifyEmailBottomSheet")
            secureModeAnalytics.trackVerifyEmailSheetShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showEmailVerificationCompleteDialog(email: String?) {
        // The task runs on the pool's worker thread, not the main thread, after Const.SECONDS_5
        // seconds. The view model calls below must tolerate being made off the main thread, and
        // they are not tied to this fragment's lifecycle.
        Executors.newScheduledThreadPool(1).schedule({
            mViewModel.dismissCurrentDialog()
            Timber.tag("AccountSafetyUiTag").d("showEmailVerificationCompleteDialog dismiss requested")
            mViewModel.showSetSecurityPinIfRequired()
        }, Const.SECONDS_5, TimeUnit.SECONDS)
    }

    private fun showSetSecurityPinBottomSheet() {
        try {
            val setSecurityPinBottomSheet = SetSecurityPinBottomSheet()
            setSecurityPinBottomSheet.listener = object : SetSecurityPinBottomSheet.EventListener {
                override fun onPrimaryAction() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked not now")
                    secureModeAnalytics.trackSetPinNotNowClicked()
                }

                override fun onSecondaryAction() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked set PIN")
                    secureModeAnalytics.trackSetPinClicked()
                    shopFrontRoute.openSetSecurityPin()
                }

                // Tapping outside only logs here. Releasing the dialog slot happens in
                // onDialogDismissed.
                override fun onCancelled() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked outside")
                }

                override fun onDialogDismissed() {
                    mViewModel.dismissCurrentDialog()
                }
            }

            // As with the email sheet, tracking follows the show call, so a failure skips the
            // "shown" event.
            setSecurityPinBottomSheet.showSafely(fragmentManager = childFragmentManager, tag = "SetSecurityPinBottomSheet")
            secureModeAnalytics.trackSetPinSheetShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPromptPanelBottomSheet(message: String) {
        lifecycleScope.launch {
            // This lookup is the duplicate guard for the per-recomposition calls above. Keep the
            // tag string identical in both the lookup and show().
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                PromptPanelBottomSheet.newInstance(message).show(childFragmentManager, "PromptPanelBottomSheet")
            }
        }
    }

    private fun onSearchDestinationClicked() {
        trackEvent(EventClickSearchDestination)
        trackEvent(ShopFrontV2Event("Shopfront_select_search"))
        shopFrontAnalytics.clickShopfrontAccountTab()
        updateAddress()
    }

    private fun onServiceClicked(serviceName: String) {
        // Taxi records EventCarRide in addition to its mapped event. A name with no mapping,
        // including the empty string passed for a null service, records nothing further.
        if (serviceName == EventType.TAXI.label) {
            trackEvent(EventCarRide)
        }
        findAnalyticsEvent(serviceName)?.let { trackEvent(it) }
    }

    private fun onAdsCarouselClicked(latestAd: AdsCarouselUIData, logoState: String) {
        trackEvent(EventClickCarouselAd(mutableMapOf("adName_str" to latestAd.title)))
        trackEvent(ShopFrontAdsClickEvent(latestAd.title))
        shopFrontAnalytics.clickShopfrontBannerAd(latestAd.title)
        // The ad opens externally only when it is a deep link and config allows it. A null link
        // then becomes an empty string. In the in-app path, a null link does nothing.
        if (latestAd.isDeepLink && mViewModel.shouldOpenSFAdsExternally()) {
            IntentUtils.openUrlExternalApp(requireContext(), latestAd.link.orEmpty())
        } else {
            latestAd.link?.let { url ->
                deepLinkHandler.handleDeepLink(
                    url = url,
                    activity = activity as? MainActivity,
                    adName = latestAd.title,
                    isAdsDeepLink = latestAd.isDeepLink,
                    deepLinkCallback = (activity as? MainActivity)?.deepLinkCallback,
                )
            }
        }
    }

    private fun showErrorToast(throwable: Throwable) {
        val message = errorHelper.parseError(throwable).second
        // No toast appears when parseError yields an empty message.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    // region Shopfront functions
    private fun onAddressSourceSelected(addressMode: ShopfrontTabsViewType?, address: String) {
        when (addressMode) {
            ShopfrontTabsViewType.SavedAddresses -> shopFrontAnalytics.viewShopfrontSavedAddressError(address)
            ShopfrontTabsViewType.HomeFlow -> shopFrontAnalytics.clickShopfrontJourneyAddress(address)
            else -> {}
        }
        // This flag limits the same-pickup dialog to one at a time. Only the OK action clears it,
        // so another call returns early until OK is tapped. The analytics above still fire on
        // every call.
        if (hasRenderedOnce) {
            return
        }
        hasRenderedOnce = true
        startSingleOptionDialog(
                title = CdgZigDialogText(
                        message = getString(R.string.toast_same_pickup_location_and_destination),
                        messageTestId = getString(R.string.test_id_lbl_pudo_error_message),
                ),
                singleAction = CdgZigDialogAction(
                        text = getString(R.string.dialog_button_ok),
                        action = {
                            hasRenderedOnce = false
                        },
                        actionTestId = getString(R.string.test_id_btn_ok),
                ),
        )
    }

    private fun onResumeLocationRequested() {
        advanceJobAnalytics.trackEditClicked()
        shopFrontAnalytics.clickShopfrontNotificationTab()

        mViewModel.getRealtimeLocation({ address ->
            onRealtimeLocationReceived(address)
        })
    }

    private fun onRealtimeLocationReceived(address: NgpAddress?) {
        // A null address gives a null postcode, and that null is passed on to isAtAirportTerminal.
        val isAtAirport = mViewModel.isAtAirportTerminal(address?.getPostcode())
        if (isAtAirport) {
            advanceJobAnalytics.trackCancelDialogShown()
            showAirportNotAvailableError()
        } else {
            // handleResume suspends, so it runs in lifecycleScope and is cancelled if the
            // fragment's lifecycle is destroyed first.
            lifecycleScope.launch { handleNonAirportLocation() }
        }
    }

    private suspend fun handleNonAirportLocation() {
        val result = airportPromptCoordinator.handleResume()
        when (result) {
            is AirportPromptCoordinator.Result.AirportPromptRequested -> {
                askForPickupLocation(true)
            }
            is AirportPromptCoordinator.Result.CurrentLocation -> {
                // If an address already exists, the user resumes directly. Otherwise the picker
                // opens, prefilled with the current-location address from the coordinator.
                val address = sharedViewModel.checkForExistingAddresses()
                if (address != null) {
                    openResume()
                } else {
                    askForPickupLocation(false, result.address)
                }
            }
            is AirportPromptCoordinator.Result.Initial,
            is AirportPromptCoordinator.Result.NoPrompt,
            is AirportPromptCoordinator.Result.NoLocalContact -> {
                openResume()
            }
        }
    }

    private fun openResume() {
        // Set before navigating, so the resume flow sees the flag when it opens.
        sharedViewModel.isResumeState = true
        navMap.openResume(
            delegate = advanceBookingAutoOpenDelegate,
            diaryCardUIModel = null,
        )
    }

    /**
     * Open the pickup picker. When [withAirportError] is true, show the airport
     * prompt panel first and open the picker after a short delay; otherwise open
     * the picker immediately seeded with [prefillAddress].
     */
    private fun askForPickupLocation(withAirportError: Boolean, prefillAddress: String = "") {
        // The prompt-then-picker path needs both the airport error and the new OneMap being off.
        // Otherwise the picker opens at once and no airport prompt is shown, even when
        // withAirportError is true.
        if (withAirportError && !AutoCompleteAdapter.isNewOneMapEnabled()) {
            mViewModel.showPrompt(AutoCompleteAddressViewModel.AirportPrompt.AIRPORT_ERROR)
            lifecycleScope.launch {
                // The short delay gives the airport prompt time to appear before the picker opens.
                // After the delay, navigation is skipped if the fragment is no longer resumed or
                // the activity is finishing or destroyed.
                delay(200)
                if (!isResumed || activity?.isFinishing == true || activity?.isDestroyed == true) return@launch
                navMap.openPickupDestination(
                    mode = BookingMode.resume,
                    prefillAddress = prefillAddress
                )
            }
        } else {
            navMap.openPickupDestination(
                mode = BookingMode.resume,
                prefillAddress = prefillAddress
            )
        }
    }

    private fun showAirportNotAvailableError() {
        showErrorWithTitle(
            getString(R.string.ride_later_airport_not_available_message),
            getString(R.string.ride_later_airport_not_available_title),
            textAlign = TextAlign.Center
        )
    }
    // endregion
}
