package com.obsatix.comfort.shopfront.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.rememberAsyncImagePainter
import com.fullstory.compose.fsUnmask
import com.google.firebase.analytics.FirebaseAnalytics
import com.obsatix.comfort.R
import com.obsatix.comfort.analytics.events.EventType
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelper
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelperImpl
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import com.obsatix.comfort.shopfront.bottomsheet.SetSecurityPinBottomSheet
import com.obsatix.comfort.shopfront.bottomsheet.VerifyEmailBottomSheet
import com.obsatix.comfort.shopfront.cashlesspayment.CashlessPaymentBottomSheet
import com.obsatix.comfort.shopfront.cashlesspayment.CashlessPaymentEventListener
import com.obsatix.comfort.shopfront.home.airport.AirportPromptCoordinator
import com.obsatix.comfort.shopfront.home.compose.AdsCarouselBanner
import com.obsatix.comfort.shopfront.home.compose.CdgButtonTertiary
import com.obsatix.comfort.shopfront.home.compose.CdgZigStampsItem
import com.obsatix.comfort.shopfront.home.compose.HighlightOverlay
import com.obsatix.comfort.shopfront.home.compose.QuickAccessItem
import com.obsatix.comfort.shopfront.home.compose.ShopfrontAddressShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontCollapsingScrollScaffold
import com.obsatix.comfort.shopfront.home.compose.ShopfrontHeader
import com.obsatix.comfort.shopfront.home.compose.ShopfrontJourneyShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsView
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.compose.VerifyEmailPromptBanner
import com.obsatix.comfort.shopfront.home.compose.chipview.AirportRideChip
import com.obsatix.comfort.shopfront.home.compose.chipview.ManagePaymentChip
import com.obsatix.comfort.shopfront.home.compose.getShopfrontTabs
import com.obsatix.comfort.shopfront.home.compose.shopFrontAddressSearch
import com.obsatix.comfort.shopfront.home.compose.toTabItems
import com.obsatix.comfort.shopfront.home.state.ActiveBookingUiState
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.obsatix.comfort.shopfront.home.state.SnackBarUIState
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.obsatix.comfort.shopfront.home.state.UIShopFrontSeasonalTile
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.obsatix.comfort.util.substringAfterLastSlashes
import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.accompanist.designsystem.component.CdgFavouriteItem
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.JourneyItem
import com.ralrivio.accompanist.designsystem.component.TabsComponentCompose
import com.ralrivio.accompanist.designsystem.component.iconChip
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUiServiceMode
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.cdgZigServiceTiles
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.spacings
import com.ralrivio.accompanist.designsystem.utils.clickableForSpotLight
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.fullstory.EventAirportCoach
import com.ralrivio.analytics.fullstory.EventBusRides
import com.ralrivio.analytics.fullstory.EventCarRide
import com.ralrivio.analytics.fullstory.EventClickCarouselAd
import com.ralrivio.analytics.fullstory.EventClickRecentTab
import com.ralrivio.analytics.fullstory.EventClickSavedTab
import com.ralrivio.analytics.fullstory.EventClickSearchDestination
import com.ralrivio.analytics.fullstory.EventManagePayment
import com.ralrivio.analytics.fullstory.EventMoreServices
import com.ralrivio.analytics.fullstory.EventStreetHail
import com.ralrivio.analytics.fullstory.EventVerifyEmail
import com.ralrivio.analytics.fullstory.screen.BusRidesLandingScreenName
import com.ralrivio.analytics.fullstory.screen.MoreServicesScreenName
import com.ralrivio.analytics.fullstory.screen.ShopFrontScreenName
import com.ralrivio.analytics.fullstory.screen.StreetHailPairScreenName
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.analytics.shopfront.CashlessPaymentEvent
import com.ralrivio.analytics.shopfront.ShopFrontAdsClickEvent
import com.ralrivio.analytics.shopfront.ShopFrontBaseEvent
import com.ralrivio.analytics.shopfront.ShopFrontV2Event
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import com.ralrivio.analytics.shopfront.ShopfrontScreenViewEvent
import com.ralrivio.analytics.shopfront.VerifyEmailClickEvent
import com.ralrivio.analytics.snackbar.SnackBarEvents
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findGroupItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findItemByKey
import com.ralrivio.core.analytics.base.BenchMarker
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.base.WelcomeSliderTargetScreen
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.compose.baseDebouncedClick
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.rememberDebouncedDeepLinkClick
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.getPackageInfoCompat
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.core.ngp.model.equalsWith
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.utils.showSafely
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.isValidProfile
import com.ralrivio.ngp.address_data.mapper.toLegacy
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_data.domain.getOthersPlace
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.parseAddJourneyViewEvent
import com.ralrivio.ngp.car_ride_ui.util.IntentUtils
import com.ralrivio.ngp.car_ride_ui.util.extensions.getTitleByKey
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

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

    private var hasRenderedOnce = false

    @Composable
    private fun ShopfrontFragmentContent() {
        val shopfrontUiState by shopfrontViewModel.getShopfrontUiStateFlow().collectAsState()
        val activeBookingUiState by shopfrontViewModel.getActiveBookingFlow().collectAsState()
        val snackbarHostState = remember { CdgZigSnackbarHostState() }
        val snackBarUiState by shopfrontViewModel.getSnackBarFlow().collectAsState()
        // Starts as false, so the banner stays hidden until the profile first emits.
        val showVerifyEmailPrompt by shopfrontViewModel.getProfileFlow()
            .map { isEmailUnverified(it) }
            .collectAsState(initial = false)
        val permissionCheckViewData = remember { ShopFrontPermissionCheckState() }
        val isSnackbarVisible = remember { mutableStateOf(false) }
        var isRefreshing by remember { mutableStateOf(false) }
        var headerColor by remember { mutableStateOf(CdgZigColor.color01) }
        var fadeProgress by remember { mutableStateOf(0f) }
        val scope = rememberCoroutineScope()

        /*
         * Spotlight/Tooltip
         */
        var spotlightRect by remember { mutableStateOf<Rect?>(null) }
        val tooltipUiState by shopfrontViewModel.getTooltipFlow().collectAsState()
        // Keyed on the tooltip state. A new tooltip drops the previous spotlight rect, so the
        // highlight stays off until the new item reports its own position.
        val tooltipText = remember(tooltipUiState) {
            (tooltipUiState as? TooltipUiState.Tooltip)?.description?.let {
                // clear previous rect or prepare for new spotlight
                spotlightRect = null
                it
            }
        }
        // A highlight needs both a tooltip text and a measured rect. Either one being null hides
        // it and brings back the permission layout and snackbar.
        val canShowHighlight by remember(tooltipText, spotlightRect) {
            derivedStateOf { tooltipText != null && spotlightRect != null }
        }

        // Check if we should show location permission prompt first
        LaunchedEffect(Unit) {
            val shouldShowLocationPrompt = shopfrontViewModel.checkIfNeedShowLocationPrompt()
            val shouldRemindAfterWeek = shopfrontViewModel.shouldRemindAfterWeek()

            permissionCheckViewData.setData(
                ShopFrontPermissionCheckData(shouldShowLocationPrompt, shouldRemindAfterWeek)
            )
        }

        // Keep the refresh indicator until the ui state changes, at most 6 seconds
        LaunchedEffect(isRefreshing) {
            if (isRefreshing) {
                // The state is captured before waiting so that only a new value ends the refresh.
                // A StateFlow never emits a value equal to its current one, so if the refresh
                // reproduces the same state, the wait runs the full 6 seconds. Either way the
                // indicator is cleared afterwards.
                val currentState = shopfrontViewModel.getShopfrontUiStateFlow().value
                withTimeoutOrNull(6000L.milliseconds) {
                    shopfrontViewModel.getShopfrontUiStateFlow().first { it != currentState }
                }
                isRefreshing = false
            }
        }

        // Keyed on the text as well, so each new tooltip is reported once its rect is known. A
        // rect update for the same text does not report it again.
        LaunchedEffect(canShowHighlight, tooltipText) {
            if (canShowHighlight && tooltipText != null) {
                shopfrontViewModel.onTooltipShown(tooltipText)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                .fsUnmask(),
            contentAlignment = Alignment.Center
        ) {
            ShopfrontPullToRefreshLayout(
                modifier = Modifier.fillMaxSize(),
                onRefresh = {
                    isRefreshing = true
                    refresh(permissionCheckViewData)
                },
                isRefreshing = isRefreshing,
                backgroundColor = headerColor,
                indicator = {},
            ) {
                // Any other state renders nothing.
                when (shopfrontUiState) {
                    ShopfrontUiState.Loading -> {
                        ShopfrontShimmer(modifier = Modifier.statusBarsPadding())
                    }

                    is ShopfrontUiState.Success -> {
                        // A delegated property cannot be smart cast, so the cast is explicit.
                        val success = shopfrontUiState as ShopfrontUiState.Success
                        // This runs during composition. The guard stops the items from being
                        // submitted again on every recomposition.
                        if (!shopfrontViewModel.isGroupItemsSubmitted()) {
                            submitGroupItems(success.items)
                        }

                        if (showVerifyEmailPrompt) {
                            // Fires once each time the banner enters composition. If the prompt is
                            // hidden and shown again, it fires again.
                            LaunchedEffect(Unit) {
                                shopfrontViewModel.onVerifyEmailPromptShown()
                            }
                            VerifyEmailPromptBanner(
                                onClick = {
                                    secureModeAnalytics.trackVerifyEmailClick()
                                    trackEvent(EventVerifyEmail(mapOf("screenName" to "Shopfront")))
                                    trackEvent(VerifyEmailClickEvent())
                                    navigator.navigate(VerifyEmailArgs(true))
                                }
                            )
                        }

                        ShopfrontContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(CdgZigColor.color02),
                            uiState = shopfrontUiState as ShopfrontUiState.Success,
                            highlightedItemKey = tooltipText,
                            onHighlightedItemPositioned = { spotlightRect = it },
                            isVerifyEmailPromptVisible = showVerifyEmailPrompt,
                            onHeaderColorChanged = { headerColor = it },
                            onScrollProgressChanged = { fadeProgress = it },
                        )
                    }

                    else -> {}
                }

                when (activeBookingUiState) {
                    is ActiveBookingUiState.Success -> {
                    }

                    is ActiveBookingUiState.Error -> {
                        // This is handled inline in composition. The error is cleared right after,
                        // so the Error state is consumed rather than handled again on every
                        // recomposition.
                        handleError((activeBookingUiState as ActiveBookingUiState.Error).error)
                        shopfrontViewModel.clearActiveBookingError()
                    }

                    is ActiveBookingUiState.Loading -> {
                    }
                }

                // Restarts for every new snackbar state, and the returned visibility drives the
                // host below.
                LaunchedEffect(snackBarUiState) {
                    isSnackbarVisible.value = showSnackBar(snackbarHostState, scope, snackBarUiState)
                }
            }

            // Hidden while a spotlight is shown so they do not compete with the overlay drawn
            // above them.
            if (!canShowHighlight) {
                ShopFrontPermissionAuditLayout(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    permissionCheckViewData,
                    onRequestPermission,
                    onRequestPermission,
                )

                CdgZigSnackbarHost(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    hostState = snackbarHostState,
                    onClick = { onSnackBarClicked(snackBarUiState) },
                    isVisible = isSnackbarVisible.value,
                )
            }

            // Box children are drawn in order, so the overlay sits above the content, the
            // permission layout and the snackbar.
            HighlightOverlay(
                tooltip = tooltipUiState,
                rect = spotlightRect,
                onNext = ::onTooltipNext,
                onDismiss = { onTooltipTimeout() },
                onClose = { onTooltipGotIt(tooltipUiState) },
            )

            // Dark gradient behind the status bar, faded by the scroll progress
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .graphicsLayer { alpha = fadeProgress }
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0.76f), Color.Transparent)
                        )
                    )
            )

            // Dark icons are used as soon as any part of the gradient is visible. Only a progress
            // of exactly 0 keeps the light icons.
            val useDarkStatusBarIcons by remember { derivedStateOf { fadeProgress > 0f } }
            LaunchedEffect(fadeProgress) {
                updateStatusBarIcons(useDarkStatusBarIcons)
            }
        }
    }

    private val analyticsLazy by inject<Analytics>()

    private val addressesLazy by inject<AddressesLazy>()

    private val comfortNavMap by inject<ComfortNavigator.Map>()

    override fun requestData() {
        super.requestData()
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // each view registers its own.
        shopfrontViewModel.userProfileOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Progress -> {

                }
                is Outcome.Success -> {
                    val profile = outcome.data as NgpUserProfile
                    // An invalid profile goes to registration only while the view model flag is
                    // on. The early return skips setting the analytics properties for that
                    // profile.
                    if (!profile.isValidProfile && shopfrontViewModel.hasForcedEmptyUserRegisterEnabled) {
                        shopFrontRoute.navigateToRegister()
                        return@observe
                    }
                    // The same mobile value is stored under two property names, "mobile" and
                    // "Phone".
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("mobile", profile.mobile)
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("Phone", profile.mobile)
                    Timber.tag("Analytics_SET").d("User Mobile number set to Firebase : ${profile.mobile}")
                    // Clearing the outcome to null sends later emissions to the empty else branch,
                    // so the analytics properties are not set again when the observer re-attaches
                    // to a new view. The register path returns before this line, so it does not
                    // clear the outcome.
                    shopfrontViewModel.userProfileOutcome.postValue(null)

                }
                is Outcome.Failure -> {
                    val msg = errorHelper.parseError(outcome.e)
                    // Retry posts a loading state through the view model instead of calling the
                    // profile request directly.
                    showErrorWithTitle(
                        title = msg.first,
                        message = msg.second,
                        onRetryClick = { shopfrontViewModel.postUserProfileOutcomeLoading() },
                    )
                }
                else -> {}
            }
        }
    }

    private fun showPromptPanel() {
        PromptPanelBottomSheet.show(this) { res ->
            if (res is PromptPanelBottomSheet.Result.CtaClicked) {
                // A forced override link takes precedence over the panel key. When the activity is
                // not a MainActivity, both activity and callback are passed as null.
                if (res.forceOverrideLink != null) {
                    deepLinkHandler.handleDeepLink(
                        res.forceOverrideLink,
                        activity = activity as? MainActivity,
                        deepLinkCallback = (activity as? MainActivity)?.getDeepLinkCallback()
                    )
                } else {
                    // Only the seven-day welcome key has an action. Any other key is just logged.
                    when (res.key) {
                        "aj-7days-welcome" -> requestAdvanceBookingAutoOpen()
                        else -> Timber.d("You hit a wall at prompt panel")
                    }
                }
            }
        }
    }

    @Composable
    private fun ChipsView(
        item: List<ShopFrontUIDataItem>,
        sanKey: String? = null,
        callback: (((Rect) -> Unit))? = null
    ) {
        val uiAirportRideFlowData by shopfrontViewModel.genericData.collectAsState()
        // An empty list renders nothing, not even the background row.
        if (item.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .background(CdgZigColor.color17)
                    .padding(
                        start = MaterialTheme.spacing.contentPadding,
                        top = 0.dp,
                        end = MaterialTheme.spacing.contentPadding,
                        bottom = MaterialTheme.spacing.contentPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                item.forEachIndexed { index, cta ->
                    Timber.tag("Chips").d("chip : $cta")
                    when {
                        cta.key == ShopFrontKey.KC_CTA_BADGE_ZIG_POINTS_OR_MANAGE_PAYMENT.value -> {
                            ManagePaymentChip(
                                modifier = remember {
                                    Modifier
                                        .weight(1f)
                                        .wrapContentWidth()
                                        .fillMaxHeight()
                                        .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                },
                                onManagePaymentClicked = {
                                    onManagePaymentClicked()
                                },
                            )
                        }

                        cta.key == ShopFrontKey.KC_CTA_BADGE_AIRPORT_RIDE.value -> {

                            // Check airport ride feature enabled
                            val isAirportRideFeatureEnabled =
                                shopfrontViewModel.isAirportRideEnabled()
                            // Returning from forEachIndexed acts as a continue: a disabled airport
                            // ride leaves no chip at all. The other chips still render and take
                            // the freed weight.
                            if (!isAirportRideFeatureEnabled) return@forEachIndexed

                            // Check pickup location is airport
                            val pickupAddress =
                                shopfrontViewModel.pickupAddressFlow.collectAsState()

                            // Current airport ride description
                            val airportRideDescription = if (hasLocationPermission()
                                && pickupAddress.value != null
                            ) {
                                // has location permission and valid pickup location value
                                if (shopfrontViewModel.isAtAirportTerminal(pickupAddress.value?.postcode)) {
                                    uiAirportRideFlowData
                                        ?.findItemByKey(ShopFrontUIKey.SF_SUBTITLE_FROM_AIRPORT.value)
                                        ?.description ?: getString(R.string.shopfront_cta_badge_airport_airport_to_city)
                                } else {
                                    uiAirportRideFlowData
                                        ?.findItemByKey(ShopFrontUIKey.SF_SUBTITLE_TO_AIRPORT.value)
                                        ?.description ?: getString(R.string.shopfront_cta_badge_airport_ride_to_airport)
                                }
                            } else {
                                // no location permission or no pickup location value
                                getString(R.string.shopfront_cta_badge_airport_default)
                            }

                            // Airport Ride click handler
                            val onAirportRideItemClick = {
                                onAirportRideClicked()
                            }
                            AirportRideChip(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentWidth()
                                    .fillMaxHeight()
                                    .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                    .then(
                                        if (sanKey == ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value && callback != null) {
                                            Modifier.clickableForSpotLight(400L) { rect ->
                                                callback(rect)
                                            }
                                        } else Modifier
                                    ),
                                item = cta,
                                label = stringResource(R.string.shopfront_cta_badge_airport_ride),
                                description = airportRideDescription,
                                onClick = rememberDebouncedClick(onAirportRideItemClick, 1000L)
                            )
                        }
                        else -> {
                            iconChip(
                                modifier = Modifier
                                    .weight(1f)
                                    .then(if (index > 0) Modifier.padding(start = MaterialTheme.spacing.itemSpacing) else Modifier.padding(
                                        end = MaterialTheme.spacing.itemSpacing
                                    )),
                                icon = cta.icon,
                                label = cta.label,
                                description = cta.description,
                                iconTintColor = cta.iconTintColor,
                                onClick = {}
                            )
                        }
                    }
                }
            }
        }
    }

    private val mViewModel: ShopfrontViewModel by activityViewModels()

    private val sharedViewModel: SharedBookingViewModel by activityViewModels()

    private val scannerAnalytics by inject<ScannerAnalytics>()

    private val shopFrontAnalytics by inject<ShopfrontAnalytics>()

    private val secureModeAnalytics by inject<SecureModeAnalytics>()

    private val advanceJobAnalytics by inject<AdvanceJobAnalytics>()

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

    private fun observeAppUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume;
            // collectLatest cancels a handler still running when a newer event arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.appUpdateEvent.collectLatest { event ->
                    handleAppUpdate(event)
                }
            }
        }
    }

    private fun observePromoResult() {
        val promoResult = shopfrontViewModel.getProfileOutcome()
        promoResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Outcome.Success -> showToast(
                    getString(
                        R.string.home_toast_promo_applied,
                        result.data
                    )
                )

                is Outcome.Failure -> {
                    // parseError returns a pair used as the dialog's title and its message.
                    val message = errorHelper.parseError(result.e)
                    showErrorWithTitle(message.first, message.second) {
                        shopfrontViewModel.postProfileOutcomeLoading()
                    }
                }

                else -> {}
            }
        }
    }

    private fun observeDialogEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.dialogEvents.collectLatest { event ->
                    hasDialogEvent(event)
                }
            }
        }
    }

    private fun observeLoadingDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.isLoading.collectLatest { isLoading ->
                    if (isLoading == true) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observeSecondaryResult() {
        val result = shopfrontViewModel.getUserProfileOutcome()
        result.observe(viewLifecycleOwner) { outcome ->

            when (outcome) {
                is Outcome.Loading -> {}

                is Outcome.Success -> {
                    shopfrontViewModel.onUITriggerEvent(
                        ShopfrontUIEvent.UpdateUserProfile(
                            outcome.data
                        )
                    )
                }

                is Outcome.Failure -> {
                    val message = errorHelper.parseError(outcome.e)
                    showErrorWithTitle(message.first, message.second) {}
                }
            }
        }
    }

    @Composable
    private fun ServicesView(
        serviceTiles: List<CdgZigUIServiceTile>,
        groupItems: List<ShopFrontUIDataItem> = emptyList(),
        shopfrontSeasonalTile: UIShopFrontSeasonalTile?,
        highlightedDeepLink: String? = null,
        onHighlightedTilePositioned: ((Rect) -> Unit)? = null
    ) {
        val gridDimension by shopfrontViewModel.gridDimensionFlow.collectAsState()
        // The image painter exists only when the seasonal tile has a background image; otherwise
        // the Column gets a plain Modifier and no background is painted.
        val imagePainter = shopfrontSeasonalTile?.backgroundImage?.let {
            rememberAsyncImagePainter(model = it)
        }
        // Keyed on the tile list, so tilesRendered runs again only when the list changes, not on
        // every recomposition.
        LaunchedEffect(serviceTiles) {
            shopfrontViewModel.tilesRendered(serviceTiles)
        }

        val lastItemBgModifier = if (imagePainter != null) {
            androidx.compose.ui.Modifier
                .paint(painter = imagePainter, contentScale = ContentScale.Crop)
        } else {
            androidx.compose.ui.Modifier
        }
        val onDeepLinkClicked = rememberDebouncedDeepLinkClick { deepLink, isAd ->
            Timber.tag("ServiceTiles").d("deeplink: $deepLink")
            // Tiles are matched to CMS items by deep link; with duplicate deep links the first
            // item wins, and with no match both the title and the label fall back to empty
            // strings.
            val matched = groupItems.firstOrNull { it.deepLink == deepLink }
            val analyticsLabel = matched?.title
            val label = matched?.label.orEmpty()
            shopfrontAnalytics.trackServiceTileClick(analyticsLabel.orEmpty(), sourceTag)
            // The Kotlin literal "\\n" is a backslash followed by n, not a newline, so a title
            // stored as "Ride\nNow" with those two characters becomes "ridenow".
            logTileEvent(analyticsLabel.orEmpty().replace("\\n", "").lowercase())
            onServiceClicked(deepLink.substringAfterLastSlashes())
            // This uses the fragment's lifecycleScope, not the view's, so the call can outlive the
            // view until the fragment itself is destroyed.
            lifecycleScope.launch {
                shopfrontViewModel.onServiceTileClicked(deepLink, isAd, analyticsLabel, label)
            }
        }
        Column(modifier = lastItemBgModifier) {
            val horizontalPadding = MaterialTheme.getSpacing().horizontal
            val tilesModifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = MaterialTheme.getSpacing().vertical,
                    end = horizontalPadding,
                )
            cdgZigServiceTiles(
                tilesModifier,
                serviceTiles,
                onDeepLinkClicked,
                gridDimension.columns,
                gridDimension.rows,
                mode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
                highlightedDeepLink = highlightedDeepLink,
                onHighlightedTilePositioned = onHighlightedTilePositioned
            )
        }
    }

    private var isVerifyEmailPromptEnabled = false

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

    @Suppress("LongMethod")
    @Composable
    private fun CollapsingAdsHeader(
        adsCarouselUIDataFiltered: List<ShopFrontUIGroupItem>,
        showAdsCarousel: Boolean,
        expandedHeight: Float,
        collapsedHeight: Float,
        fraction: Float,
        onColorPicked: (Long) -> Unit = {}
    ) {
        val context = LocalContext.current
        // Holds color02 until a colour is taken from a banner bitmap. The gradient overlay reads
        // it on every recomposition.
        val dominantColor = remember { mutableStateOf(CdgZigColor.color02) }
        val imageUrl = remember { mutableStateOf<String?>(null) }

        // Keyed on the image URL, so a new banner image cancels any pending extraction and starts
        // again. A failed download or decode is swallowed, and the previous colour stays.
        LaunchedEffect(imageUrl.value) {
            imageUrl.value?.let { url ->
                runCatching {
                    context.getBitmapFromUrl(url).asImageBitmap()
                }.onSuccess { imageBitmap ->
                    calculateGradientColor(imageBitmap)?.let { color ->
                        dominantColor.value = color
                        // Passes the packed ULong bits of the Compose Color as a Long. It is not
                        // an ARGB int.
                        onColorPicked(color.value.toLong())
                    }
                }
            }
        }

        // The outer box takes the collapsed height and the banner inside takes the expanded
        // height. The shadow grows with fraction: 0 gives no shadow, 0.5 gives half of
        // BASE_HEADER_HEIGHT in dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { collapsedHeight.toDp() })
                .shadow(BASE_HEADER_HEIGHT.dp * fraction)
                .background(CdgZigColor.color17)
        ) {
            // Ads banner only when it is shown
            if (showAdsCarousel) {
                // Alpha is driven by the same fraction as the shadow and the search padding, so
                // all three move together.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { expandedHeight.toDp() })
                        .graphicsLayer { applyFadeAlpha(fraction, this) }
                ) {
                    AdsCarouselBanner(
                        adsCarouselData = adsCarouselUIDataFiltered,
                        onAdsCarouselShown = { uiData ->
                            onAdsCarouselShown(this@ShopfrontFragment, imageUrl, uiData)
                        },
                        onAdsCarouselClicked = { uiData, url ->
                            onAdsCarouselClicked(this@ShopfrontFragment, uiData, url)
                        }
                    )

                    // Gradient overlay from the picked color
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .align(Alignment.TopCenter)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(
                                        Color(dominantColor.getColorValue()),
                                        Color.White
                                    )
                                )
                            )
                    )
                }
            }

            // Null when the group, its items or the search-text entry is missing. The search box
            // then shows an empty string.
            val searchTextGroupItem =
                findGroupItem(adsCarouselUIDataFiltered, "genericGroupContainer")?.let {
                    it.items?.let { items -> findDataItem(items, ShopFrontUIKey.SEARCH_TEXT.value) }
                }
            // Bottom padding scales with fraction, so 0.5 gives 8dp and 0 gives none. Both buttons
            // use the same 1000L debounce window.
            shopFrontAddressSearch(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = MaterialTheme.spacing.value)
                    .padding(bottom = (16 * fraction).dp),
                text = searchTextGroupItem?.value.orEmpty(),
                onClickSearch = rememberDebouncedClick(
                    { onSearchDestinationClicked(this@ShopfrontFragment) },
                    1000L
                ),
                onClickResume = rememberDebouncedClick(
                    { onResumeLocationRequested(this@ShopfrontFragment) },
                    1000L
                )
            )
        }
    }

    /**
     * Any exception while building or showing the sheet is only printed, and no sheet appears.
     */
    private fun showCashlessPaymentSheet() {
        try {
            val sheet = CashlessPaymentBottomSheet()
            // Every listener path ends by dismissing the current dialog in the view model, so no
            // path leaves it pending.
            sheet.setListener(object : CashlessPaymentEventListener {
                override fun onLaterClicked() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerLater"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onAddPaymentClicked() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerOutside"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onDismissed() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerAddNow"))
                    shopfrontViewModel.dismissCurrentDialog()
                }
            })

            sheet.showSafely(childFragmentManager, "CashlessPaymentBottomSheet")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showEmailVerificationCompleteDialog() {
        try {
            // The close button and a plain dismissal go to different handlers. Only the close
            // button dismisses in the view model and checks the PIN.
            startSingleOptionDialog(
                header = CdgZigDialogText(
                    value = getString(R.string.title_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_title)
                ),
                content = CdgZigDialogText(
                    value = getString(R.string.desc_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_message)
                ),
                dialogAction = CdgZigDialogAction(
                    getString(R.string.action_close),
                    action = { onEmailVerificationDialogClosed(this@ShopfrontFragment) },
                    testTag = getString(R.string.test_id_btn_close)
                ),
                onDismissed = { onEmailVerificationCompleteDismissed(this@ShopfrontFragment) },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no EventType label matches. The nullable cast throws if a non-null event
     * is not a ShopFrontBaseEvent.
     */
    private fun findAnalyticsEvent(eventView: String): ShopFrontBaseEvent? {
        return EventType.entries.firstOrNull { it.label == eventView }
            ?.createEvent("Main Landing page") as ShopFrontBaseEvent?
    }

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

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun TooltipOverlay() {

        val shouldShowTooltip by shopfrontViewModel.shouldShowTooltip.collectAsState()
        // Nothing is drawn here unless ENABLE_JOURNEY is set. Even then, the scrim and the text
        // box appear only while shouldShowTooltip is true.
        if (shopfrontViewModel.ENABLE_JOURNEY) {
            if (shouldShowTooltip) {
                // This is a full-size scrim at 85% black, drawn behind the tooltip text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CdgZigColor.black.copy(alpha = 0.85f))
                        .semantics {
                            contentDescription = "Tooltip overlay"
                            testTag = "tooltip_overlay"
                        }
                        .testTag("sample_tooltip_overlay")
                )
            }

            // LocalDensity can only be read during composition, so the top bar height is turned
            // into pixels here. The offset lambda then uses only the captured Float.
            val cdgTopBarHeightPx = with(LocalDensity.current) { cdgTopBarHeight.toPx() }

            if (shouldShowTooltip) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset {
                            // Integer.min(65, 0) is always 0, so the tooltip starts exactly one
                            // top-bar height down. At density 3 that is 68.dp × 3 = 204 px, plus 0
                            // px.
                            IntOffset(
                                0,
                                cdgTopBarHeightPx.roundToInt() + Integer.min(
                                    65,
                                    0
                                ).dp.toPx().roundToInt()
                            )
                        }
                        .semantics {
                            contentDescription = "Tooltip content"
                            testTag = "tooltip_content"
                        }
                ) {
                    CdgTextInfo(
                        spannableText = AnnotatedString(stringResource(R.string.label_tooltip_journey_text)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(CdgZigColor.specLightBlue)
                            .padding(start = 16.dp, top = 0.dp, end = 0.dp)

                            .padding(
                                bottom = 20.dp
                            )
                    )
                }
            }
        }
    }

    @Composable
    private fun QuickBookingAccessView() {
        val selectedTabViewType = shopfrontViewModel.tabsViewTypeFlow.collectAsState()
        val recentAddressesState by shopfrontViewModel.recentLocationsFlow.collectAsState()
        // A state whose data is null is treated like an empty list, so a finished load with no
        // data shows the empty prompt, not a blank tab.
        val recentAddresses = (recentAddressesState.data ?: emptyList<NgpAddress>())
        val favouritePlaces = shopfrontViewModel.favouritePlacesFlow.collectAsState()
        val journeys = shopfrontViewModel.journeysFlow.collectAsState()
        // The width comes from the current configuration, so the tab widths follow rotation and
        // screen size changes.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val settings by shopfrontViewModel.settingFlow.collectAsState()
        // When settings are null or carry no value, up to 10 journeys are allowed.
        val paxJourneyAddressMax: Int = settings?.paxJourneyAddressMax ?: 10
        // Two is taken off the configured maximum, so the default 17 gives a limit of 15. The same
        // reduced number is passed into max_journey_message at the limit.
        val maxFavCnt: Int = ((settings?.maxFavCnt ?: 17) - 2)
        val contentIdentifier by shopfrontViewModel.getGenericData()
            .collectAsState()

        // The tab set depends on isJourneyEnabled, so the tab count, the widths and the selected
        // index all change with it.
        val tabTypes = getShopfrontTabs(shopfrontViewModel.isJourneyEnabled())

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(CdgZigColor.color17)
        ) {

            // Each tab gets screenWidth / tabTypes.size. On a 360.dp screen with three tabs, that
            // is 120.dp each.
            TabsComponentCompose(
                tabs = tabTypes.toTabItems(contentIdentifier),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                // Each tab takes an equal share of the screen width
                tabModifier = Modifier.width(screenWidth / tabTypes.size),
                selectedTabIndex = tabTypes.indexOfFirst { it.key == selectedTabViewType.value.key },
                backgroundColor = CdgZigColor.color17,
                selectedTextStyle = CdgZigTextStyle.labelLargeBold,
                unSelectedTextStyle = CdgZigTextStyle.labelLarge,
                onOptionSelected = {
                    tabTypes.selectTabAt(this@ShopfrontFragment, it)
                }
            )

            // This 1 dp line separates the tab bar from the tab content below.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.color_border))
            )

            // Only the content of the selected tab is composed, and each branch has its own
            // loading, empty and list states.
            when (selectedTabViewType.value) {

                ShopfrontTabsViewType.RECENT -> {
                    // While loading, three shimmers stand in for the three recent rows shown once
                    // data arrives.
                    if (recentAddressesState is UiState.Loading) repeat(3) { ShopfrontShimmer() }
                    else if (recentAddresses.isEmpty()) {
                        // In the empty recent state, the prompt's tap goes to selectRecentAddress
                        // through a 1000 ms debounced click.
                        QuickAccessItem(
                            title = stringResource(R.string.shopfront_tab_view_empty_title),
                            subtitle = contentIdentifier?.
                                getTitleByKey(
                                    ShopFrontUIKey.SUB_TITLE_RECENT.value
                                ) ?: stringResource(
                                    R.string.shopfront_tab_view_recent_empty_sub_title
                                ),
                            info = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.BUTTON_TITLE_BOOKING.value)
                                    ?: stringResource(
                                        R.string.shopfront_tab_view_recent_empty_button
                                    ),
                            onClick = rememberDebouncedClick({ selectRecentAddress() }, 1000L),
                        )
                    } else {
                        // Only the first three recent addresses are shown, matching the three
                        // loading shimmers.
                        val counter = recentAddresses
                            .take(3)
                        counter.forEach { recent ->
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                            ) {  
                                QuickAccessItem(
                                    modifier = Modifier.padding(
                                        vertical = 12.dp
                                    ),
                                    item = recent,
                                    onClick = baseDebouncedClick({ address: NgpAddress ->
                                        onRecentAddressPicked(this@ShopfrontFragment, address)
                                    }, 1000L),
                                )

                                HorizontalDivider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = MaterialTheme.spacings.spacing_minimal_0_5x),
                                    thickness = 0.5.dp,
                                    color = CdgZigColor.colorDivider
                                )
                            }

                        }
                        // This button appears only when more recent addresses exist than the three
                        // shown above.
                        if (recentAddresses.size > 3) {
                            CdgButtonTertiary(
                                modifier = Modifier
                                    .padding(
                                        top = 20.dp,
                                        bottom = 8.dp
                                    )
                                    .align(Alignment.CenterHorizontally),
                                text = stringResource(
                                    R.string.shopfront_tab_view_recent_bottom_button
                                ),
                                onClick = rememberDebouncedClick({
                                    onAddJourneyTapped(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        }
                    }
                }

                ShopfrontTabsViewType.SAVED -> {
                    // The state is read once into a local, so the Loading check and the data read
                    // below see the same value within this composition.
                    val favouritePlacesState = favouritePlaces.value
                    if (favouritePlacesState is UiState.Loading) {
                        repeat(3) { ShopfrontAddressShimmer() }
                    } else {
                        // Null data shows the empty prompt, the same as an empty list.
                        val favoritesList = favouritePlacesState.data ?: emptyList()
                        if (favoritesList.isEmpty()) {
                            // A title from contentIdentifier wins when it has this key. Otherwise
                            // the bundled string resource is used, including when
                            // contentIdentifier itself is null.
                            val subtitle: String = contentIdentifier?.
                                getTitleByKey(
                                    ShopFrontUIKey.SUB_TITLE_SAVED.value) ?:
                                stringResource(
                                    R.string.shopfront_tab_view_saved_places_empty_sub_title
                                )
                            val buttonText: String = contentIdentifier
                                ?.getTitleByKey(
                                    ShopFrontUIKey.BUTTON_TITLE_ADD_PLACE.value
                                )
                                ?: stringResource(
                                    R.string.shopfront_tab_view_recent_empty_button
                                )
                            // In the empty saved state, the tap opens onAddSavedClicked. Its
                            // subtitle and button text come from content, with resource fallbacks.
                            QuickAccessItem(
                                title = stringResource(R.string.shopfront_tab_view_empty_title),
                                subtitle = subtitle,
                                info = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddSavedClicked(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        } else {
                            favoritesList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    QuickAccessItem(
                                        modifier = Modifier.padding(
                                            vertical = 12.dp
                                        ),
                                        item = item,
                                        onClick = baseDebouncedClick({ favorite: NgpFavorite ->
                                            onSavedAddressSelected(this@ShopfrontFragment, favorite)
                                        }, 1000L)
                                    )

                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = MaterialTheme.spacings.spacing_minimal_0_5x
                                            ),
                                        thickness = 0.5.dp,
                                        color = CdgZigColor.colorDivider
                                    )
                                }

                            }

                            // The limit is checked against getOthersPlace(favoritesList), not the
                            // whole list. Entries that getOthersPlace leaves out never count
                            // toward maxFavCnt, though every favourite is still listed above. For
                            // example, with 15 others the add row gives way to the max message.
                            if (getOthersPlace(favoritesList).size < maxFavCnt) {
                                CdgFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    iconResId = R.drawable.ic_cdg_add_favorite_grey,
                                    addressName = stringResource(R.string.shopfront_tab_view_bottom_button_text),
                                    onClick = {
                                        onSavedShopfrontAdded(this@ShopfrontFragment)
                                    }
                                )
                            } else {
                                CdgFavouriteItem(
                                    text = stringResource(
                                        R.string.max_journey_message,
                                        maxFavCnt
                                    ),
                                    modifier = Modifier
                                        .background(color = CdgZigColor.color17)
                                        .padding(
                                            start = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            top = MaterialTheme.spacings.spacing_base_1x,
                                            end = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            bottom = MaterialTheme.spacings.spacing_minimal_0_5x
                                        )

                                )
                            }

                        }
                    }

                }

                ShopfrontTabsViewType.JOURNEY -> {
                    val journeysState = journeys.value
                    if (journeysState is UiState.Loading) {
                        repeat(3) { ShopfrontJourneyShimmer() }
                    } else {
                        val journeyList =
                            journeysState.data ?: emptyList()
                        if (journeyList.isEmpty()) {
                            // Each text of the empty journey banner falls back to its own string
                            // resource independently. A missing key affects only that one text.
                            val title = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.TITLE_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_journey_empty_banner_title
                            )
                            val subtitle: String = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.SUB_TITLE_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_journey_empty_banner_sub_title
                            )
                            val buttonText: String = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.BUTTON_TITLE_ADD_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_add_new_journey_button
                            )
                            QuickAccessItem(
                                title = title,
                                subtitle = subtitle,
                                info = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddJourneyShopfrontClicked(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        } else {
                            journeyList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    JourneyItem(
                                        title = item.dispName,
                                        from = item.pickup.address ?: "",
                                        fromDes = item.pickup.childPoints.firstOrNull()?.name,
                                        to = item.dropoff.address ?: "",
                                        toDes = item.dropoff.childPoints.firstOrNull()?.name,
                                        iconResId = R.drawable.ic_arrow_right_grey,
                                        onClick = rememberDebouncedClick({
                                            // A tap on the row body goes to onJourneyReceived,
                                            // while onSelect goes to onJourneySelected. Only the
                                            // body tap is debounced.
                                            onJourneyReceived(this@ShopfrontFragment, item)
                                        }, 1000L),
                                        onSelect =
                                            {
                                                onJourneySelected(this@ShopfrontFragment, item)
                                            }
                                    )

                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = MaterialTheme.spacings.spacing_minimal_0_5x),
                                        thickness = 0.5.dp,
                                        color = CdgZigColor.colorDivider
                                    )
                                }
                            }

                            // The add row stays while the list is below paxJourneyAddressMax. With
                            // the default 10, the tenth journey replaces it with the max message
                            // carrying 10.
                            if (journeyList.size < paxJourneyAddressMax) {

                                CdgFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    iconResId = R.drawable.ic_cdg_add_favorite_grey,
                                    addressName = stringResource(R.string.shopfront_add_new_journey_button),
                                    onClick = {
                                        onAddJourneyTapped(this@ShopfrontFragment)
                                    }
                                )
                            } else {
                                CdgFavouriteItem(
                                    text = stringResource(
                                        R.string.max_journey_message,
                                        paxJourneyAddressMax
                                    ),
                                    modifier = Modifier
                                        .background(color = CdgZigColor.color17)
                                        .padding(
                                            start = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            top = MaterialTheme.spacings.spacing_base_1x,
                                            end = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            bottom = MaterialTheme.spacings.spacing_minimal_0_5x
                                        )

                                )
                            }

                        }
                    }
                }
            }

        }
    }

    override val shouldPaddingStatusArea: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getShopfrontViewModel().initialiseScreen(requireContext().currentLocationPermission())
        getShopfrontViewModel().fetchGridConfig()

        val hostActivity = activity as? ViewUtilProvider
        hostActivity?.observeFeatureFlagStatus()

        getScannerAnalytics().trackScreenOpened()
    }

    override fun onDestroyView() {
        hasRenderedOnce = false
        super.onDestroyView()
    }

    /**
     * Stops the polling and observation that onResume restarts, so they run only while the screen
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        getShopfrontViewModel().cancelActiveBookingsPolling()
        getShopfrontViewModel().cancelInProgressActivitiesPolling()
        getShopfrontViewModel().cancelAccountStatusObservation()
    }

    override fun onResume() {
        super.onResume()
        Timber.k("ShopfrontFragment.onResume :: Guance RUM userId=$sourceTag")
        getAdvanceBookingAutoOpenDelegate().reset()
        getSharedViewModel().resetInfo()
        trackEvent(event = ShopFrontScreenName)
        getShopfrontViewModel().checkOutstandingFeeExists()
        getShopfrontViewModel().resetSession()
        getShopfrontViewModel().disableAirportRideFlow()
        getShopfrontViewModel().removeAdvancePickupTime()
        (activity as? ViewUtilProvider)?.setUpActiveBookingsListener(lifecycleOwner = viewLifecycleOwner)
        getShopfrontViewModel().toggleRegistrationPushToken()
        // Resume always forces a refresh. Tab selection refreshes with forceRefresh = false.
        getShopfrontViewModel().refreshTabContent(forceRefresh = true)
        getShopfrontViewModel().observeAccountStatus()
        getShopfrontViewModel().fetchActiveBookings()
        getShopfrontViewModel().fetchInProgressActivities()
        getOnboardingAnalytics().updateUserProfile(
            sourceTag,
            authPrefs.verifiedMobileNumber.orEmpty(),
            authPrefs.verifiedCountryCode
        )
        // Give the screen a moment before requesting the realtime location
        viewScope().launch {
            delay(500L)
            // With no address, the airport restriction state is reset rather than left from an
            // earlier postcode. The airport prompt is considered only when a postcode is known.
            getShopfrontViewModel().getRealtimeLocation { address ->
                if (address != null) {
                    getShopfrontViewModel().updateCurrentLocation(address.postcode)
                    if (getShopfrontViewModel().canShowAirportPrompt(address.postcode)) {
                        navigateToWelcomeSliderTarget(WelcomeSliderTargetScreen.AIRPORT_RIDE)
                    }
                } else {
                    getShopfrontViewModel().resetAirportRestrictionState()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBenchMarker().onAppVisible()
        super.onViewCreated(view, savedInstanceState)
        getAdvanceJobAnalytics().trackShopfrontVisit()
        updateStatusBarIcons(darkIcons = false)
        //show verification request popup
        setFragmentResultListener("isEnableVerifyEmailPrompt") { requestKey, bundle ->
            onVerifyEmailResult(requestKey, bundle)
        }
        setFragmentResultListener("AddJourneyScreenName") { requestKey, bundle ->
            onAddJourneyResult(requestKey, bundle)
        }
        setUpScreen()
        registerTrustDeviceResultListener()
        getShopfrontViewModel().syncContentful()
        val packageInfo = requireContext().packageManager.getPackageInfoCompat(
            requireContext().packageName, 0
        )
        // A never-updated install has equal install and update times. For example, both 1000 gives
        // false, while 1000 and 5000 gives true.
        val isAppUpdate =
            packageInfo.firstInstallTime != packageInfo.lastUpdateTime
        getShopfrontViewModel().fetchWhatsNewIfNeeded("8.13.0", isAppUpdate)
        (activity as? MainActivity)?.openShopfrontFromDeeplink()

        // Handle result from search result
        val chosenLocation = popSavedValue<NgpAddress>(key = "chosenLocationResult")
        // The saved value is read once here. A non-null address becomes the main pickup, tagged as
        // coming from search.
        if (chosenLocation != null) {
            getShopfrontViewModel().changeMainPickupAddress(
                chosenLocation.toLegacy(),
                CacheAddressSource.SEARCHING
            )
        }

        // Handle verification result
        val verificationResultType =
            popSavedValue<VerificationResultType>(key = "verificationResultType")

        verificationResultType?.let {
            getShopfrontViewModel().handleVerificationResult(it)
        }

        // Handle cancelled payment selection
        if (popSavedValue<Boolean>(key = "chosenPaymentCancelled") != null) {
            Timber.tag("PaymentDebug").a("chosenPaymentCancelled")
        }
        observePermission()
    }

    @Composable
    override fun ScreenContent() {
        // Track screen view
        trackEvent(event = ShopfrontScreenViewEvent())
        ComposeContent()
    }

    private fun showAirportPromptOnShopfront(onResult: (Boolean) -> Unit) {
        getAirportPromptCoordinator().showAirportPrompt(onResult)
        getShopfrontViewModel().updateAirportShowedScreen(ARScreen.SHOP_FRONT)
    }

    private fun checkAdContainers(groupItems: List<ShopFrontUIGroupItem>) {
        // An empty list loads nothing. Only the first group of either content type is checked. A
        // missing group or null items make hasAds false, because null == true is false.
        if (groupItems.isEmpty()) return
        val adGroup = groupItems.firstOrNull {
            it.contentType == "adStorefrontContainer" || it.contentType == "serviceTile"
        }
        val hasAds = adGroup?.items?.any { it.adUnitId.isNotNullOrEmpty() } == true
        if (hasAds) {
            getShopfrontViewModel().loadAdvertisements()
            getShopfrontViewModel().syncContentful()
        }
    }

    private fun handleHighlightItemClicked() {
        // The tooltip is read before hiding it so its target is still known afterwards. Any
        // non-Tooltip state gives null, and then nothing navigates.
        val tooltip = getShopfrontViewModel().tooltipUiState.value as? TooltipUiState.Tooltip
        getShopfrontViewModel().updateTooltipVisibility(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs the block each time the view lifecycle reaches CREATED, and cancels it when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                tooltip?.let { navigateToHighlightedItem(it) }
            }
        }
    }

    private fun onPermissionAuditInteracted(permission: String) {
        // Only these two permissions record a dismissal time. Any other permission is just logged.
        when (permission) {
            "android.permission.ACCESS_FINE_LOCATION" ->
                getShopfrontViewModel().updateLastDismissedLocationPromptTime(System.currentTimeMillis())
            "android.permission.POST_NOTIFICATIONS" ->
                getShopfrontViewModel().updateLastDismissedNotificationPromptTime(System.currentTimeMillis())
        }
        Timber.a("ShopFrontPermissionAuditLayout Interacted: $permission")
    }

    private fun onTabSelected(tabs: List<ShopfrontTabsViewType>, index: Int) {
        // An index outside the tab list is ignored, leaving the selection and content unchanged.
        tabs.getOrNull(index)?.let { type ->
            getShopfrontViewModel().updateSelectedTab(type)
            getShopfrontViewModel().refreshTabContent(forceRefresh = false)
        }
    }

    private fun onRecentAddressSearchClicked() {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        openAddressSearch()
    }

    private fun onRecentAddressClicked(item: NgpAddress) {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        getShopfrontAnalytics().trackRecentAddressSelected(item.address.orEmpty())
        selectDropOffAddress(item, ShopfrontTabsViewType.RECENT)
    }

    private fun onSearchAddressClicked() {
        openAddressSearch()
    }

    private fun setUpScreen() {
        observeAppUpdate()         // InAppUpdate results
        observePromoResult()       // Promo/voucher result
        observeSecondaryResult()   // Address/payment results
        observeDialogEvents()      // Dialog dismiss/action events
        observeLoadingDialog()
        observeShopfrontTabs()
        observeWhatsNew()
    }

    private fun registerTrustDeviceResultListener() {
        // Listens on the activity's fragment manager for the dismiss key. The listener is bound to
        // the view lifecycle, so it is dropped when the view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "TrustThisDeviceBottomSheetDismissKey",
            viewLifecycleOwner,
        ) { _, _ ->
            getShopfrontViewModel().checkCashlessPaymentDialog()
            // Cleared after the first result, so the cashless payment check runs at most once per
            // registration.
            activity?.supportFragmentManager?.clearFragmentResultListener(
                "TrustThisDeviceBottomSheetDismissKey"
            )
        }
    }

    companion object {
        private val SPACING_SMALL = 4.dp

        private val BASE_HEADER_HEIGHT = 0f

        private fun State<ShopfrontUiState>.readUiState(): ShopfrontUiState = this.value

        private fun MutableState<String?>.getText(): String? = this.value

        private fun MutableState<String?>.setStateString(newValue: String?) {
            this.value = newValue
        }

        /**
         * Returns the packed ULong, which Color(ULong) in the gradient turns back into the same
         * colour.
         */
        private fun MutableState<Color>.getColorValue(): ULong = this.value.value

        /**
         * Marks the request as made before checking the result. The prompt is set up again only
         * when permission is still missing.
         */
        private fun onLocationPermissionResult(
            fragment: ShopfrontFragment,
            permissionState: ShopFrontPermissionCheckState,
            isLocationPermissionRequested: MutableState<Boolean>,
        ) {
            setPermissionRequested(isLocationPermissionRequested, true)
            fragment.resetViewModelState()
            if (!fragment.hasLocationPermission()) {
                permissionState.updateData(
                    permissionState.data.copy(showLocationPrompt = true)
                )
                // The last dismissed time is reset to 0L together with showLocationPrompt = true.
                fragment.shopfrontViewModel.updateLastDismissedLocationPromptTime(0L)
            }
        }

        /**
         * Uses the parent's fragment manager, unlike the cashless sheet, which is shown on
         * childFragmentManager.
         */
        private fun createAirportPromptCoordinator(fragment: ShopfrontFragment): AirportPromptCoordinator =
            AirportPromptCoordinator(
                fm = fragment.parentFragmentManager,
            )

        private fun onSnackBarClicked(
            fragment: ShopfrontFragment,
            uiState: State<ShopfrontUiState>,
        ) {
            // toSnackBarUiState is called once for the log and again for handling, so the two
            // calls are separate evaluations.
            Timber.tag("BOOKING_OUT_COME").i("onSnackBarClicked :: ${toSnackBarUiState(uiState)}")
            fragment.handleSnackBarState(toSnackBarUiState(uiState))
        }

        /**
         * Handle when user clicks close in email verification complete dialog
         */
        private fun onEmailVerificationDialogClosed(fragment: ShopfrontFragment) {
            // The current dialog is dismissed before the security PIN check runs.
            fragment.shopfrontViewModel.dismissCurrentDialog()
            Timber.tag("AccountSafetyUiTag").d("showEmailVerificationCompleteDialog clicked close")
            fragment.shopfrontViewModel.showSetSecurityPinIfRequired()
        }

        /**
         * This is the height the tooltip text is pushed down by, so it sits just below the top
         * bar.
         */
        private val cdgTopBarHeight: Dp = 68.dp
    }
}
