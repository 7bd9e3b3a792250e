package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelper
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelperImpl
import com.obsatix.comfort.shopfront.home.airport.AirportPromptCoordinator
import com.obsatix.comfort.shopfront.home.compose.ShopfrontCollapsingScrollScaffold
import com.obsatix.comfort.shopfront.home.compose.ShopfrontHeader
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsView
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.fullstory.EventClickSavedTab
import com.ralrivio.analytics.shopfront.ShopFrontV2Event
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.equalsWith
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class ShopfrontFragment : BaseComposeFragment() {
    private val shopfrontViewModel: ShopfrontViewModel by viewModel()
    private val ridePlanningViewModel: SharedBookingViewModel by sharedViewModel()

    private val onboardingAnalytics: OnboardingAnalytics by inject()
    private val avAnalytics: AVAnalytics by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val benchMarker: BenchMarker by inject()
    /**
     * Kept lazy because navMap is declared further down, so its delegate does not exist yet while
     * this line's initializer would run; the route is resolved on first use instead.
     */
    private val shopFrontRoute: ComfortNavigator.ShopFrontRoute by lazy { navMap.shopFrontRoute() }
    private val addressesUseCase: AddressesUseCase by inject()
    val authPrefs: AuthPrefs by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val navMap: ComfortNavMap by inject()
    private val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate by inject()
    private var sendFirstWidgetRenderTime = true
    private var airportPromptShown = false

    override val permissionResultInteraction: ((String) -> Unit)? = {
        onPermissionResultInteracted(it)
    }

    private val analytics: ShopfrontAnalytics by inject()
    private val addressRepository: com.ralrivio.ngp.car_ride_data.domain.repository.AddressRepository by inject()
    /**
     * Read once when the fragment is constructed, which works because the authPrefs delegate is
     * declared above. The value stays fixed for this instance even if the stored user id changes
     * later.
     */
    private val sourceTag: String = authPrefs.getUserIdNgp()
    private val clickDebouncer: ClickDebouncer by inject()

    private val inAppUpdateViewHelper: InAppUpdateViewHelper by lazy {
        InAppUpdateViewHelperImpl(
            this
        )
    }

    /**
     * Created on first use, so the view model is not resolved when the fragment is constructed.
     */
    private val airportPromptCoordinator: AirportPromptCoordinator by lazy {
        AirportPromptCoordinator(shopfrontViewModel)
    }

    private fun navigateAirportRideFlow(airportRideFlowEnabled: Boolean) {
        shopFrontRoute.openAirportRideFlow(airportRideFlowEnabled)
    }

    override fun onPermissionResultInteracted(name: String) {
        analytics.trackPermissionResult(name)
    }

    private fun selectDropOffAddress(
        dropOffAddress: NgpAddress,
        addressSource: ShopfrontTabsViewType
    ) {
        // If the chosen drop-off matches the current location, it goes to the address-source flow
        // instead of booking a ride to the same place. With a known pickup it goes straight to
        // pickup confirmation. With no pickup it opens the pickup and drop-off screen with the
        // pickup marker active.
        shopfrontViewModel.getRealtimeLocation { pickupAddress ->
            if (dropOffAddress.equalsWith(pickupAddress)) {
                onAddressSourceSelected(addressSource, dropOffAddress.address.orEmpty())
            } else if (pickupAddress != null) {
                shopFrontRoute.openConfirmBooking(
                    ConfirmBookingArgs(
                        ConfirmAddressMode.ConfirmPickUp(false, true),
                        pickupAddress,
                        dropOffAddress
                    )
                )
            } else {
                fillDropOffAddress(dropOffAddress, false)
            }
        }
    }

    private fun fillDropOffAddress(dropOffAddress: NgpAddress? = null, shouldFillPickUpAddress: Boolean = true) {
        // With the flag set, the current location is resolved first and passed as pickup. With it
        // unset, only the drop-off is passed and the pickup marker is preselected.
        if (shouldFillPickUpAddress) {
            shopfrontViewModel.getRealtimeLocation { currentPickupAddress ->
                shopFrontRoute.openPickUpDropOff(
                    PickUpDropOffArgs.create(
                        pickupAddress = currentPickupAddress,
                        dropOffAddress = dropOffAddress
                    )
                )
            }
        } else {
            shopFrontRoute.openPickUpDropOff(
                PickUpDropOffArgs.create(
                    dropOffAddress = dropOffAddress,
                    markerClickFrom = MarkerClickType.PICKUP
                )
            )
        }
    }

    private fun startSearching(request: NgpBookingPayload, booking: NgpBookingDetail) {
        try {
            // The active booking is updated before navigating. Any exception from either step is
            // logged and shown as a generic error instead of propagating.
            shopfrontViewModel.updateActiveBooking(booking)
            shopFrontRoute.openSearching(
                SearchingArgs(
                    requestPayload = request,
                    totalFare = booking.totalFare.orEmpty()
                )
            )
        } catch (ex: Exception) {
            Timber.e(ex)
            showError("Sorry, something went wrong.")
        }
    }

    private fun requestAdvanceBookingAutoOpen() {
        advanceBookingAutoOpenDelegate.requestAutoOpen()
        // The auto-open request is registered before navigating, so it is already pending when the
        // pickup and drop-off screen opens.
        fillDropOffAddress()
    }

    private fun onAddressSourceSelected(
        addressSource: ShopfrontTabsViewType,
        address: String
    ) {
        // Analytics and navigation both sit inside the debouncer, so rapid repeat taps send
        // neither duplicate events nor a second navigation.
        clickDebouncer.onClick {
            when (addressSource) {
                ShopfrontTabsViewType.RECENT -> {
                    analyticsTracker.sendEvent(EventClickRecentTab)
                }

                ShopfrontTabsViewType.SAVED -> {
                    analytics.trackSelectAddAddress()
                    analyticsTracker.sendEvent(EventClickSavedTab)
                }
            }
            analyticsTracker.sendEvent(
                ShopFrontV2Event(
                    name = AnalyticEvent.EVENT_SELECT_ADD_ADDRESS_SHOPFRONT,
                )
            )
            shopFrontRoute.addSavedAddresses(
                AddSavedAddressesArgs(
                    searchDataType = OPEN_FROM_SHOP_FRONT
                ),
                false
            )
        }
    }

    // Saved addresses and favourite journeys tabs
    @Composable
    private fun TabsSection() {
        ShopfrontTabsView(
            onAddSavedAddressClick = {
                trackEvent(ShopFrontV2Event("event_SelectAddSavedShopfront"))
                shopFrontRoute.openAddSavedAddress()
            },
            onSavedAddressClick = { item: NgpFavorite ->
                val address = item.asDestinationAddress()
                selectDropOffAddress(address, ShopfrontTabsViewType.SAVED)
                trackEvent(EventClickSavedTab)
                trackEvent(ShopFrontV2Event("Shopfront_select_saved_address"))
                analytics.trackSavedAddressSelected(address.address.orEmpty())
            },
            onAddJourneyClick = {
                trackEvent(ShopFrontV2Event("event_SelectAddJourneyShopfront"))
                shopFrontRoute.openAddJourney()
            },
            onJourneyClick = { journey: Journey ->
                onJourneySelected(journey)
            }
        )
    }

    @Composable
    private fun ScrollableContent(
        modifier: Modifier = Modifier,
        scrollState: LazyListState = remember { LazyListState() },
        uiState: ShopfrontUiState.Success,
        tag: String? = null,
        addressSource: ((ShopfrontTabsViewType) -> Unit)? = null,
        canCollapse: Boolean = false,
        onColorPicked: (Color) -> Unit = {},
        checkOffsetTop: (Float) -> Unit = {}
    ) {
        val groupItemsContainer = uiState.groupItems
        // Recomputed only when groupItems changes. It is true only when the ad container exists
        // and has at least one item, so a missing container and an empty one both hide it.
        val isAdContainerVisible = remember(groupItemsContainer) {
            val headerContainer = groupItemsContainer.firstOrNull {
                it.identifier == "adStorefrontContainer"
            }
            !(headerContainer?.items.isNullOrEmpty())
        }

        ShopfrontCollapsingScrollScaffold(
            modifier,
            scrollState,
            isAdContainerVisible,
            canCollapse,
            {
                ShopfrontHeader(
                    groupItems = groupItemsContainer,
                    isAdContainerVisible = isAdContainerVisible,
                    onColorPicked = onColorPicked,
                    checkOffsetTop = checkOffsetTop
                )
            },
            { buildScrollableContent(this, groupItemsContainer, tag, addressSource) }
        )
    }

    private fun onJourneyReceived(ngpFavorite: NgpFavorite) {
        onboardingAnalytics.trackJourneySelected(ngpFavorite.id.orEmpty())
        onJourneySelected(ngpFavorite)
    }

    private fun onJourneySelected(journey: Journey) {
        startSearching(
            NgpBookingPayload.Companion.forFavorite(
                journey,
                isDropOffed = false,
                returnTripCode = BookingProductCode.FAVORITE.code
            ),
            NgpBookingDetail.Companion.defaultEmpty(shouldResetData = true)
        )
    }

    private fun onAddJourneyTapped() {
        shopfrontViewModel.disMissToolTipButtonAddSave()
        onboardingAnalytics.trackAddJourney()
        avAnalytics.trackEvent(EventJourneyBookTab)
        analyticsTracker.sendEvent(
            ShopFrontV2Event(
                name = AnalyticEvent.EVENT_SELECT_ADD_JOURNEY_SHOPFRONT
            )
        )
        shopFrontRoute.openAddJourney()
    }

    private fun onJourneyUnfavoriteClicked(favorite: NgpFavorite) {
        shopfrontViewModel.unfavoriteById(favorite.id.orEmpty())
    }

    @Composable
    override fun buildContent() {
        // Starts as Loading until the first success emission, so the Loading branch renders first.
        val key = shopfrontViewModel
            .observeSuccess()
            .collectAsState(initial = ShopfrontUiState.Loading)

        // Saved across configuration changes and used as a key of the snack bar effect below, so
        // changing it re-runs that effect even when the message text is unchanged.
        var snackBarTimestamp by rememberSaveable {
            mutableLongStateOf(0L)
        }

        // One list state is shared by the scrolling content and ShopfrontAvoidCenterOffset, so the
        // marker avoidance follows the real scroll position.
        val scrollState = remember { LazyListState() }

        val activeBookingState by shopfrontViewModel.activeBookingState
        val bookingNavigationEvent by ridePlanningViewModel.bookingNavigationEvent.collectAsState()
        val permissionSettingsNavigationEvent by ridePlanningViewModel.permissionSettingsNavigationEvent.collectAsState()
        val rideFlowNavigationEvent by ridePlanningViewModel.rideFlowNavigationEvent.collectAsState()
        val realtimeLocationState by shopfrontViewModel.realTimeLocationState
        val tooltipSecondStepConfig by shopfrontViewModel.tooltipSecondStepConfig
        val tooltipThirdStepConfig by shopfrontViewModel.tooltipThirdStepConfig
        val snackBarState by shopfrontViewModel.snackBarUiState

        // Common/entrypoint navigation events — single collectors
        CollectOnStart(shopfrontViewModel.navigationSingleEvent) {
            handleNavigationEvent(it)
        }

        // Latch: detect when content is truly ready (success + not pending + anchor estimates done).
        if (sendFirstWidgetRenderTime && key.value.isContentReady) {
            sendFirstWidgetRenderTime = false
            shopfrontViewModel.setContentGroups(key.value.groupItems)
            benchMarker.widgetRenderEnd(CmsConstants.CMS_CONTENT)
        }

        HandleReturnABAddress()

        // Runs once while this composition is active. A pending deep link is handled with the shop
        // front nav controller.
        LaunchedEffect(Unit) {
            val deepLink = deepLinkHandler.getPendingDeeplink()
            deepLink?.let {
                deepLinkHandler.handleDeepLink(deepLink, shopFrontRoute.getNavController())
            }
        }

        // Delay tooltip second-step display to allow layout to settle, then check scroll
        LaunchedEffect(tooltipSecondStepConfig) {
            // Keyed on the config, so a new config cancels a pending delay and starts it again. A
            // null config does nothing.
            if (tooltipSecondStepConfig != null) {
                delay(500)
                shopfrontViewModel.checkForTooltipScrollNeeded()
            }
        }

        // Check if a pending permission settings navigation is waiting
        LaunchedEffect(Unit) {
            // Returns when the fragment has no context. The holder is cleared before navigating so
            // the settings screen is not reopened on the next composition. It is cleared only when
            // the stored list is non-empty.
            val context = context ?: return@LaunchedEffect
            if (PermissionSettingsNavigationHolder.hasPendingNavigation(context)) {
                val permissionTypes = PermissionSettingsNavigationHolder.getPendingPermissionTypes(context)
                if (permissionTypes.isNotEmpty()) {
                    PermissionSettingsNavigationHolder.clear(context)
                    shopFrontRoute.noLocationDesCoToPermissionSettings(permissionTypes.toList())
                }
            }
        }

        // Collects for as long as this composition is active. Finishing an advance booking reloads
        // bookings and checks for another pending one. Cancelling only reloads.
        LaunchedEffect(ridePlanningViewModel) {
            ridePlanningViewModel.singleEvent.collect {
                when (it) {
                    SharedBookingViewModel.BookingSingleEvent.OnFinishAdvanceBooking -> {
                        shopfrontViewModel.loadActiveBookings()
                        checkPendingAdvanceBooking()
                    }
                    SharedBookingViewModel.BookingSingleEvent.OnAdvanceBookingCancel -> {
                        shopfrontViewModel.loadActiveBookings()
                    }
                }
            }
        }

        val airportState by shopfrontViewModel.airportState
        AirportZultHandler(shopfrontViewModel, airportState) {
            airportPromptCoordinator.handleCheckDistanceAirportZone()
        }
        LaunchedEffect(airportPromptCoordinator, airportState.airportFlowPath) {
            // An updatedAt of 0 is treated as a reset airport flow path. Clearing the flag here
            // lets the prompt be shown again for the next flow.
            if (airportState.airportFlowPath.updatedAt == 0L) {
                airportPromptShown = false
            }
            airportPromptCoordinator.handleAirportState(airportState) {
                airportPromptShown = true
            }

            // Opens the airport ride flow at most once while the flag is set. Without LTA data,
            // the eligibility check is requested only for a favourite other than the last one
            // attempted, so relaunches of this effect do not repeat the request for the same id.
            if (airportState.hasFavourite && !airportPromptShown) {
                if (airportState.airportFlowPath.hasLTAData) {
                    navigateAirportRideFlow(airportState.hasFavourite)
                    airportPromptShown = true
                } else {
                    if (airportState.airportFlowPath.lastAttemptedFavoriteId != airportState.favouriteId) {
                        shopfrontViewModel.checkLTAEligibility(airportState.favouriteId)
                    }
                }
            }
        }

        LaunchedEffect(activeBookingState.model, activeBookingState.eligibleJourneysError) {
            // The top snack bar is used when eligibilityNoJourneys is non-empty, and the locked
            // info screen is opened for the same condition. Otherwise the bottom snack bar is
            // used.
            setSnackBarErrorTimestamp(activeBookingState.eligibleJourneysError) {
                shopfrontViewModel.updateSnackBarMessage(
                    message = activeBookingState.eligibleJourneysError,
                    snackBarType = if (activeBookingState.model.eligibilityNoJourneys.isNotEmpty()) SnackBarType.TOP_SNACK_BAR else SnackBarType.BOTTOM_SNACK_BAR,
                    textToAction = "Favourite Journeys"
                )

                if (activeBookingState.model.eligibilityNoJourneys.isNotEmpty()) {
                    shopFrontRoute.openAirportLockedInfo(
                        LabelAirportLockedInfoArgs(
                            imageUrl = activeBookingState.model.aptLockInfoImgUrl,
                            error = activeBookingState.model.eligibilityNoJourneys
                        )
                    )
                }
            }
        }

        // Shows the current message once, then after 1 second resets the message to empty with the
        // default bottom type. Without the reset, the effect would not run again for a later
        // message with the same text.
        LaunchedEffect(snackBarState.message, snackBarTimestamp) {
            val message = snackBarState.message
            if (message.isNotEmpty()) {
                when (snackBarState.snackBarType) {
                    SnackBarType.BOTTOM_SNACK_BAR -> {
                        showSnackBar(
                            message = message,
                            textToAction = snackBarState.textToAction.ifEmpty { null }
                        )
                    }

                    SnackBarType.TOP_SNACK_BAR -> {
                        MainGlobalErrorManager.sendError(message)
                    }
                }
            }

            delay(1.seconds)
            shopfrontViewModel.updateSnackBarMessage(
                message = "",
                snackBarType = SnackBarType.BOTTOM_SNACK_BAR,
                textToAction = ""
            )
        }

        when (val uiState = key.value) {
            is ShopfrontUiState.Loading -> {

            }

            is ShopfrontUiState.Error -> {
                benchMarker.widgetRenderEnd(CmsConstants.CMS_CONTENT)
                AdobeRumHookHelper.pageLoadFailed(CmsConstants.CMS_CONTENT)

                // Both branches retry by fetching the config again. They differ only in the view
                // shown for network errors.
                if (isNetworkError(LocalContext.current)) {
                    NetworkConnection(
                        title = stringResource(R.string.error),
                        actionBtnText = stringResource(R.string.try_again),
                    ) {
                        shopfrontViewModel.fetchConfig()
                    }
                } else {
                    ErrorRetry(
                        title = stringResource(R.string.error),
                        actionBtnText = stringResource(R.string.try_again),
                        message = uiState.message, onAction = {
                            shopfrontViewModel.fetchConfig()
                        }
                    )
                }
            }

            is ShopfrontUiState.Success -> {
                ScrollableContent(
                    modifier = Modifier.fillMaxSize(),
                    scrollState = scrollState,
                    uiState = uiState,
                    tag = sourceTag,
                    canCollapse = true
                )
            }
        }

        // Map the UI state to the overlay component state
        val uiStateForOverlay = key.value.mapToUiState()
        val mapScope = LocalMapsOverlayScope.current

        val avoidCenterOffset = ShopfrontAvoidCenterOffset(scrollState)

        // Track footer coordinates for collision detection
        var footerBounds by remember { mutableStateOf<androidx.compose.ui.geometry.Rect?>(null) }

        // Check if footer overlaps with marker for collision detection
        val footerOverlapsMarker by remember {
            // Re-evaluated only when the footer bounds or marker coordinates change. It is false
            // while either is still unknown.
            derivedStateOf {
                val footer = footerBounds ?: return@derivedStateOf false
                val markerBounds = mapScope.markerCoordinates ?: return@derivedStateOf false

                // Check if footer bounds intersect with marker area
                footer.overlaps(markerBounds)
            }
        }

        // Avoid marker when footer overlaps with marker position
        LaunchedEffect(footerOverlapsMarker, avoidCenterOffset) {
            if (footerOverlapsMarker) {
                val avoidOffset = avoidCenterOffset.invoke()
                // The camera target is shifted down by DEFAULT_OFFSET_Y from the avoid offset. The
                // unshifted offset is passed as the second coordinate.
                val cameraCoordinate = Coordinate(avoidOffset.x, avoidOffset.y + DEFAULT_OFFSET_Y)
                // The camera is moved on the main thread while holding canvasLock, so the move
                // does not overlap other canvas access guarded by that lock.
                withContext(Dispatchers.Main) {
                    synchronized(mapScope.canvasLock) {
                        mapScope.canvasCompat.moveCamera(
                            cameraCoordinate,
                            Coordinate(avoidOffset.x, avoidOffset.y)
                        )
                    }
                }
            }
        }

        // Convert success state to footer UI state and show double check footer
        LaunchedEffect(key.value) {
            val footerUiState = when (val state = key.value) {
                is ShopfrontUiState.Success -> {
                    // Find show_double_check container from ShopFront group items
                    val containerItem = state.groupItems.firstOrNull {
                        it.identifier == CmsConstants.SHOW_DOUBLE_CHECK
                    }

                    val personalInfoItems = state.personalInfoDefault.personalInfo
                    // The footer has data when either the CMS container or the personal info is
                    // present. Any state other than Success produces a footer with no data.
                    FooterUiState(
                        customImage = containerItem?.getImage(),
                        customTitle = containerItem?.getHeadline()?.ifEmpty { "000-00-000" },
                        customDescription = containerItem?.getDescription()
                            ?.ifEmpty { "<STATIC_ID>" },
                        actionBtnText = containerItem?.getButtonLabel(),
                        personalInfo = personalInfoItems,
                        hasData = containerItem != null || personalInfoItems != null
                    )
                }
                else -> FooterUiState(hasData = false)
            }

            // Show double check footer with mapped data
            showDoubleCheckFooter(
                uiState = footerUiState,
                onActionClick = {
                    shopFrontRoute.openDoubleCheck()
                },
                onCoordinatesChanged = { bounds ->
                    footerBounds = bounds
                }
            )
        }

        AnchorBuilderContent(
            uiState = uiStateForOverlay,
            realtimeLocationState = realtimeLocationState,
            modifier = Modifier.padding(bottom = ComfortDimensions.SpacingLarge100),
            onRequestLocationPermission = { shopfrontViewModel.askLocationPermission() }
        )
    }

    @Composable
    override fun TooltipEffect(){
            RideShoppingTabTooltipHandler(
                shopfrontViewModel = shopfrontViewModel,
                tooltipSecondStepConfig = shopfrontViewModel.tooltipSecondStepConfig.value,
                tooltipThirdStepConfig = shopfrontViewModel.tooltipThirdStepConfig.value,
                onTooltipClick = dropOffTooltipClick@{
                    // Guarded by hand instead of through onClick. The tap is dropped while the
                    // debouncer is busy, and run marks it busy before the rest executes.
                    if (clickDebouncer.isBusy()) return@dropOffTooltipClick
                    clickDebouncer.run()
                    shopfrontViewModel.onToolTipDismissedStepTwo()
                    analytics.trackSelectAddAddress()
                    analyticsTracker.sendEvent(
                        ShopFrontV2Event(
                            name = AnalyticEvent.EVENT_SELECT_ADD_ADDRESS_SHOPFRONT,
                        )
                    )
                    shopFrontRoute.addSavedAddresses(
                        AddSavedAddressesArgs(
                            searchDataType = OPEN_FROM_SHOP_FRONT
                        ), false
                    )
                },
                onGotResponseForTooltipStepOne = {
                    shopfrontViewModel.onToolTipDismissedStepOne()
                },
                onGotResponseForTooltipStepTwo = {
                    shopfrontViewModel.onToolTipDismissedStepTwo()
                },
                onGotResponseForTooltipStepThree = {
                    shopfrontViewModel.onToolTipDismissedStepThree()
                }
            )

    }

    companion object {
        private val SPACING_SMALL = 4.dp
    }
}
