/*
 * Builds the shop-front home screen as a Compose fragment and routes the user from it into
 * booking, address, journey, airport and ad flows. buildContent and ComposeContent read view model
 * state, start LaunchedEffects for deep links, pending permission navigation, airport prompts,
 * snack bars, the double-check footer and map camera moves, then draw the error, retry or
 * scrolling content. Click handlers send analytics events first and then navigate through
 * shopFrontRoute, navMap or the deep link handler. The resume path runs from
 * onResumeLocationRequested through the realtime location callback and the airport prompt
 * coordinator to either the resume screen or the pickup picker. A few plain fields latch one-time
 * work across recompositions.
 */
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

// Members of other versions of ShopfrontFragment (the first commit's pieces .1, .2 and .4 to .10 that
// the built fragment does not reach); out of the build, see README.
class ShopfrontFragment : BaseComposeFragment() {
    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the activity; buildContent collects
     * its navigation flows and its singleEvent stream, which carries the finish and cancel results
     * of advance booking back to this screen.
     */
    private val ridePlanningViewModel: SharedBookingViewModel by sharedViewModel()

    private val addressesUseCase: AddressesUseCase by inject()

    /**
     * Used by the tooltip click and by onAddressSourceSelected to send ShopFrontV2Event and tab
     * events, alongside the separate analytics and trackEvent calls.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * A one-shot latch, and a plain field rather than Compose state, so changing it causes no
     * recomposition. It stays true until the first composition in which the content is ready,
     * which then hands the content groups to the view model and ends the CMS render benchmark. A
     * new fragment instance starts at true again.
     */
    private var sendFirstWidgetRenderTime = true

    /**
     * A plain field that stops the airport flow from opening again each time airportState changes.
     * It is set when the coordinator reports a prompt or when navigateAirportRideFlow runs, and it
     * is cleared when the flow path's updatedAt is 0L.
     */
    private var airportPromptShown = false

    /**
     * Passes every permission name reported to this screen on to onPermissionResultInteracted,
     * which only records it in analytics.
     */
    override val permissionResultInteraction: ((String) -> Unit)? = {
        onPermissionResultInteracted(it)
    }

    private val analytics: ShopfrontAnalytics by inject()

    /**
     * Fully qualified because the simple name AddressRepository is not imported here.
     */
    private val addressRepository: com.ralrivio.ngp.car_ride_data.domain.repository.AddressRepository by inject()

    /**
     * Shared by the tooltip click, which calls isBusy and then run, and by
     * onAddressSourceSelected, which wraps its body in onClick. A tap on one of them can therefore
     * hold off the other while the debouncer is busy.
     */
    private val clickDebouncer: ClickDebouncer by inject()

    /**
     * Lazy, so it is built on first use with shopfrontViewModel already available. The single
     * instance then serves both the airport LaunchedEffect, which uses it as a key, and the resume
     * path.
     */
    private val airportPromptCoordinator: AirportPromptCoordinator by lazy {
        AirportPromptCoordinator(shopfrontViewModel)
    }

    /**
     * Records which permission result the user interacted with; no other side effect happens here.
     */
    override fun onPermissionResultInteracted(name: String) {
        analytics.trackPermissionResult(name)
    }

    // Saved addresses and favourite journeys tabs

    @Composable
    private fun TabsSection() {
        // Connects the saved-address and journey tabs to navigation. A saved favourite is turned
        // into a destination address and selected as drop-off with the SAVED source, then three
        // events are tracked; the last one carries the address text, or an empty string when it is
        // null. A journey tap goes straight to onJourneySelected.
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

    /**
     * Works out whether the ad header has content and hands a header and a body builder to
     * ShopfrontCollapsingScrollScaffold. The same uiState.groupItems list feeds both, so header
     * and list always reflect one content snapshot.
     */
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
        // Keyed on the group list, so the check runs again only when the list changes. For
        // example, if no group has the identifier "adStorefrontContainer", or if it has one whose
        // items are null or empty, the result is false.
        val isAdContainerVisible = remember(groupItemsContainer) {
            val headerContainer = groupItemsContainer.firstOrNull {
                it.identifier == "adStorefrontContainer"
            }
            !(headerContainer?.items.isNullOrEmpty())
        }

        // The arguments are positional, so their order decides which scaffold parameter each
        // fills: modifier, scroll state, ad visibility, collapse flag, then the header and body
        // lambdas.
        ShopfrontCollapsingScrollScaffold(
            modifier,
            scrollState,
            isAdContainerVisible,
            canCollapse,
            {
                // The header receives the same ad-visibility flag as the scaffold, so the two
                // agree on whether space is reserved for the ad container. onColorPicked and
                // checkOffsetTop pass the header's colour and offset reports back to the caller.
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

    /**
     * A null favourite id is sent as an empty string, so the view model is called even for a
     * favourite without an id.
     */
    private fun onJourneyUnfavoriteClicked(favorite: NgpFavorite) {
        shopfrontViewModel.unfavoriteById(favorite.id.orEmpty())
    }

    /**
     * Drives the main screen. It collects view model state and starts the one-time and keyed
     * effects, then draws nothing, an error with retry, or the scrolling content depending on the
     * UI state. After that it maps the same state to the map overlay, keeps the footer and map
     * marker apart, and draws the anchor overlay last so it sits above the content.
     */
    @Composable
    override fun buildContent() {
        // Reading key.value during composition subscribes this function to the success flow. It
        // starts as Loading, so the first frame takes the Loading branch, which draws nothing.
        val key = shopfrontViewModel
            .observeSuccess()
            .collectAsState(initial = ShopfrontUiState.Loading)

        // Saved across configuration changes. It is a key of the snack bar effect, so a new value
        // restarts that effect even when the message text stays the same.
        var snackBarTimestamp by rememberSaveable {
            mutableLongStateOf(0L)
        }

        // One scroll state is shared by ScrollableContent and ShopfrontAvoidCenterOffset, so both
        // work from the same list position.
        val scrollState = remember { LazyListState() }

        // These delegated reads call the underlying State each time they are read, so any change
        // to one of them recomposes buildContent.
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
            // Each single navigation event from the view model reaches handleNavigationEvent
            // through this collector.
            handleNavigationEvent(it)
        }

        // Latch: detect when content is truly ready (success + not pending + anchor estimates done).
        if (sendFirstWidgetRenderTime && key.value.isContentReady) {
            // The flag is cleared before the two calls, so later recompositions that still see
            // ready content skip this block. Content groups are therefore handed over, and the CMS
            // render benchmark ends, once per fragment instance.
            sendFirstWidgetRenderTime = false
            shopfrontViewModel.setContentGroups(key.value.groupItems)
            benchMarker.widgetRenderEnd(CmsConstants.CMS_CONTENT)
        }

        HandleReturnABAddress()

        // Keyed on Unit, so it runs once when buildContent enters composition. A pending deep link
        // is handed to the handler with the route's nav controller; when there is none, nothing
        // happens.
        LaunchedEffect(Unit) {
            val deepLink = deepLinkHandler.getPendingDeeplink()
            deepLink?.let {
                deepLinkHandler.handleDeepLink(deepLink, shopFrontRoute.getNavController())
            }
        }

        // Delay tooltip second-step display to allow layout to settle, then check scroll
        LaunchedEffect(tooltipSecondStepConfig) {
            if (tooltipSecondStepConfig != null) {
                // If tooltipSecondStepConfig changes during the 500 ms wait, the effect is
                // cancelled and the wait starts again. Only a config that stays unchanged for the
                // whole delay leads to the scroll check.
                delay(500)
                shopfrontViewModel.checkForTooltipScrollNeeded()
            }
        }

        // Check if a pending permission settings navigation is waiting
        LaunchedEffect(Unit) {
            // This local shadows the fragment's context property. When the fragment has no
            // context, the effect stops without touching the holder.
            val context = context ?: return@LaunchedEffect
            if (PermissionSettingsNavigationHolder.hasPendingNavigation(context)) {
                val permissionTypes = PermissionSettingsNavigationHolder.getPendingPermissionTypes(context)
                if (permissionTypes.isNotEmpty()) {
                    // The holder is cleared before navigating, so coming back to this screen does
                    // not open permission settings a second time. When a pending flag exists but
                    // the type set is empty, nothing is cleared or opened.
                    PermissionSettingsNavigationHolder.clear(context)
                    shopFrontRoute.noLocationDesCoToPermissionSettings(permissionTypes.toList())
                }
            }
        }

        // Keyed on the view model, so one collector runs for as long as this composition lasts.
        // Both advance booking outcomes reload active bookings, and only a finished booking also
        // checks for a pending one.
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
        // The trailing lambda asks the coordinator to check the distance to the airport zone; when
        // that happens is decided by AirportZultHandler.
        AirportZultHandler(shopfrontViewModel, airportState) {
            airportPromptCoordinator.handleCheckDistanceAirportZone()
        }
        // Runs again only when the coordinator or airportFlowPath changes, not on every change to
        // airportState. The coordinator gets the first chance to show a prompt, and its callback
        // sets the latch that blocks the favourite path below.
        LaunchedEffect(airportPromptCoordinator, airportState.airportFlowPath) {
            // An updatedAt of 0L is treated as a reset of the flow path, which clears the latch so
            // a prompt can appear again.
            if (airportState.airportFlowPath.updatedAt == 0L) {
                airportPromptShown = false
            }
            airportPromptCoordinator.handleAirportState(airportState) {
                airportPromptShown = true
            }

            // Runs only for a user with an airport favourite and no prompt shown yet. With LTA
            // data, the ride flow opens and the latch is set. Without it, eligibility is
            // requested, but only for a favourite not already tried: if lastAttemptedFavoriteId
            // equals favouriteId, nothing happens, which prevents repeated checks for the same
            // favourite.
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

        // Runs again when the booking model or the eligibility error changes, and passes the error
        // and the display block to setSnackBarErrorTimestamp. A non-empty eligibilityNoJourneys
        // picks the top bar and also opens the airport locked info screen; otherwise the message
        // goes to the bottom snack bar with the "Favourite Journeys" action.
        LaunchedEffect(activeBookingState.model, activeBookingState.eligibleJourneysError) {
            setSnackBarErrorTimestamp(activeBookingState.eligibleJourneysError) {
                shopfrontViewModel.updateSnackBarMessage(
                    message = activeBookingState.eligibleJourneysError,
                    snackBarType = if (activeBookingState.model.eligibilityNoJourneys.isNotEmpty()) SnackBarType.TOP_SNACK_BAR else SnackBarType.BOTTOM_SNACK_BAR,
                    textToAction = "Favourite Journeys"
                )

                // The same condition that picked the top bar decides whether the locked info
                // screen opens. Its arguments are the model's lock image URL and its no-journeys
                // error.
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

        // A non-empty message is shown once per key change. The bottom type shows a local snack
        // bar whose action text is null when empty; the top type goes to MainGlobalErrorManager.
        // The reset after the delay runs even when the message was already empty.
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

            // Clearing the message after one second changes the effect's key back to empty. That
            // lets the same message text trigger a new display the next time it is set.
            delay(1.seconds)
            shopfrontViewModel.updateSnackBarMessage(
                message = "",
                snackBarType = SnackBarType.BOTTOM_SNACK_BAR,
                textToAction = ""
            )
        }

        // Loading draws nothing in this branch; the overlay and footer further down are still
        // composed for every state.
        when (val uiState = key.value) {
            is ShopfrontUiState.Loading -> {

            }

            is ShopfrontUiState.Error -> {
                // Keyed on the error state, so the benchmark end and the failure report happen
                // once for each distinct error and not on every recomposition.
                LaunchedEffect(uiState) {
                    benchMarker.widgetRenderEnd(CmsConstants.CMS_CONTENT)
                    AdobeRumHookHelper.pageLoadFailed(CmsConstants.CMS_CONTENT)
                }

                // Chooses between the network-connection screen and the generic retry screen with
                // its parsed message; both retry by fetching the config again.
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
                // Only this branch draws the list, and it enables collapsing and passes sourceTag.
                // addressSource is left at its default of null.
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
        // Read in two places: inside the remembered derived state, which captures the value from
        // the first composition, and in the camera effect.
        val mapScope = LocalMapsOverlayScope.current

        // Computed from the shared scroll state and used below both as a key and as the function
        // that gives the camera offset.
        val avoidCenterOffset = ShopfrontAvoidCenterOffset(scrollState)

        // Track footer coordinates for collision detection
        var footerBounds by remember { mutableStateOf<androidx.compose.ui.geometry.Rect?>(null) }

        // Check if footer overlaps with marker for collision detection
        val footerOverlapsMarker by remember {
            // Recalculates when footerBounds or the marker coordinates change, as far as they are
            // snapshot state. buildContent recomposes only when the boolean result changes, not on
            // every bounds update.
            derivedStateOf {
                // With no footer bounds or no marker coordinates there is nothing to compare, so
                // the result is false.
                val footer = footerBounds ?: return@derivedStateOf false
                val markerBounds = mapScope.markerCoordinates ?: return@derivedStateOf false

                // Check if footer bounds intersect with marker area
                footer.overlaps(markerBounds)
            }
        }

        // Avoid marker when footer overlaps with marker position
        LaunchedEffect(footerOverlapsMarker, avoidCenterOffset) {
            // When they do not overlap, the camera is left where it is.
            if (footerOverlapsMarker) {
                val avoidOffset = avoidCenterOffset.invoke()
                // The camera target is shifted down by DEFAULT_OFFSET_Y, while the second
                // coordinate keeps the raw offset. For example, an offset of (10, 20) moves the
                // camera to (10, 20 + DEFAULT_OFFSET_Y).
                val cameraCoordinate = Coordinate(avoidOffset.x, avoidOffset.y + DEFAULT_OFFSET_Y)
                // The camera call runs on the main dispatcher, whatever dispatcher the effect is
                // using.
                withContext(Dispatchers.Main) {
                    // Holding canvasLock keeps this camera move from overlapping other code that
                    // synchronizes on the same lock.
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
            // Builds the footer from the first group whose identifier equals SHOW_DOUBLE_CHECK. An
            // empty headline or description is replaced by fixed text, while a null one stays
            // null. hasData is true when either the container or the personal info exists; for
            // example, personal info with no container gives hasData true with all custom fields
            // null. Any non-Success state gives an empty footer.
            val footerUiState = when (val state = key.value) {
                is ShopfrontUiState.Success -> {
                    // Find show_double_check container from ShopFront group items
                    val containerItem = state.groupItems.firstOrNull {
                        it.identifier == CmsConstants.SHOW_DOUBLE_CHECK
                    }

                    val personalInfoItems = state.personalInfoDefault.personalInfo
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

        // Composed last, so it is drawn above the list and the error screens. A permission request
        // from the overlay is passed to the view model.
        AnchorBuilderContent(
            uiState = uiStateForOverlay,
            realtimeLocationState = realtimeLocationState,
            modifier = Modifier.padding(bottom = ComfortDimensions.SpacingLarge100),
            onRequestLocationPermission = { shopfrontViewModel.askLocationPermission() }
        )
    }

    /**
     * Passes the current tooltip step configs to the handler. A tap on the drop-off tooltip is
     * ignored while the debouncer is busy. Otherwise it marks the debouncer, dismisses step two,
     * sends analytics and opens add saved addresses from the shop front. Each step response
     * dismisses its own step.
     */
    @Composable
    override fun TooltipEffect(){
            RideShoppingTabTooltipHandler(
                shopfrontViewModel = shopfrontViewModel,
                tooltipSecondStepConfig = shopfrontViewModel.tooltipSecondStepConfig.value,
                tooltipThirdStepConfig = shopfrontViewModel.tooltipThirdStepConfig.value,
                onTooltipClick = dropOffTooltipClick@{
                    // Returning before run means a second tap inside the debounce window neither
                    // dismisses the tooltip again nor navigates again.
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

    private val analyticsLazy by inject<Analytics>()

    private val addressesLazy by inject<AddressesLazy>()

    /**
     * The ComfortNavigator map is injected through Koin under its own name, separate from the
     * navMap used elsewhere.
     */
    private val comfortNavMap by inject<ComfortNavigator.Map>()

    /**
     * Calls the base request first, then observes the profile outcome for as long as the view
     * exists. On success, an invalid profile with forced registration enabled goes to registration
     * and skips the analytics setup. A valid profile sets two Firebase user properties from the
     * mobile number, logs it, and posts null so the outcome is consumed. On failure, an error with
     * retry is shown; progress and null do nothing.
     */
    override fun requestData() {
        super.requestData()
        shopfrontViewModel.userProfileOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Progress -> {

                }
                is Outcome.Success -> {
                    // The cast throws ClassCastException when the success data is of another type.
                    val profile = outcome.data as NgpUserProfile
                    if (!profile.isValidProfile && shopfrontViewModel.hasForcedEmptyUserRegisterEnabled) {
                        shopFrontRoute.navigateToRegister()
                        return@observe
                    }
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("mobile", profile.mobile)
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("Phone", profile.mobile)
                    Timber.tag("Analytics_SET").d("User Mobile number set to Firebase : ${profile.mobile}")
                    // Posting null consumes the outcome. The null value reaches the else branch,
                    // so a later re-observation does not repeat the success handling.
                    shopfrontViewModel.userProfileOutcome.postValue(null)

                }
                is Outcome.Failure -> {
                    // The first value of the parsed pair is the title and the second is the
                    // message.
                    val msg = errorHelper.parseError(outcome.e)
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

    /**
     * Obtained from androidx activityViewModels, so it is scoped to the activity and is a
     * different delegate from shopfrontViewModel. ComposeContent and the handlers below it use
     * this instance.
     */
    private val mViewModel: ShopfrontViewModel by activityViewModels()

    /**
     * The lint suppression covers reading `.value` directly during composition, as
     * servicesAndStatesUIState.value does below.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    override fun ComposeContent() {
        val bookingInProgress by mViewModel.bookingInProgress
        val snackBarUIState by mViewModel.snackBarUIStateFlow
        // Used as the key of the remembered list below, so a new banners value rebuilds the
        // carousel data.
        val banners = mViewModel.banners
        // Elements are copied from banners into a new state list. remember is keyed on banners,
        // so a new banners value repopulates this list.
        val adsCarouselUIData = remember(banners) {
            mutableStateListOf<AdsCarouselUIData>().apply {
                addAll(banners)
            }
        }

        // Collapsing header + pager state
        val density = LocalDensity.current
        // The expanded header height in pixels, starting at 200.
        var expandedHeight by remember { mutableFloatStateOf(200f) }
        // 56 dp converted to pixels with the current density; at a density of 2.0 this gives 112
        // px. The same value sizes the collapsing header and is passed to the first page.
        val collapsedHeight = with(density) { 56.dp.toPx() }         // tabs height approx

        var currentOffset by remember { mutableFloatStateOf(0f) }

        // Two pages with swiping turned off, so only code can change the page. Page 0 draws
        // ShopfrontV2Screen; page 1 draws only the snack bar and the prompt panel check.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
        // colorState and logoState are shared with the bottom bars, and the logo text is also
        // passed with ad clicks.
        val colorState = remember { mutableStateOf(Color.Transparent) }
        val logoState = remember { mutableStateOf("") }

        // The bottom bar is shown only while no tooltip is active, so a tooltip hides it with an
        // animation.
        val tooltipState by mViewModel.tooltipState.collectAsState()
        val isJourneyEmpty by mViewModel.isJourneyEmpty.collectAsState()

        Js552Theme {
            CdgZigScaffold(
                testId = TestTags.SHOPFRONT_SCREEN,
                bottomBar = {
                    AnimatedVisibility(visible = tooltipState is TooltipUiState.None) {
                        // A null service name becomes an empty string before onServiceClicked. The
                        // trailing lambda clears navMap before opening the chosen entry.
                        CdgZigBottomBarsList(
                            binderList = bottomBarsList,
                            action = { logMessage(tag = "Shopfront", message = it.tag) },
                            colorState = colorState,
                            logoState = logoState,
                            onServiceClicked = { onServiceClicked(it ?: "") },
                            advanceBookingAutoOpenDelegate = advanceBookingAutoOpenDelegate
                        ) {
                            navMap.clear()
                            navMap.open(it)
                        }
                    }
                }
            ) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // The header sits above the pager in a column, so the pager gets the height
                    // left below the header.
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
                                    // Every ActionJourney first sends the journey management event
                                    // and the engagement action. It then sends analytics for its
                                    // action name, and Resume goes to onResumeLocationRequested
                                    // instead of doActionJourney. A skip-queue action passes the
                                    // activity to the view model. An OnEvent either loads booking
                                    // card data for its address source or refreshes advance
                                    // bookings.
                                    0 -> ShopfrontV2Screen(
                                        state = mViewModel.servicesAndStatesUIState.value,
                                        bookingInProgressState = bookingInProgress,
                                        isJourneyEmpty = isJourneyEmpty,
                                        actionJourney = { action ->
                                            when (action) {
                                                is ActionJourney -> {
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
                                                    // Resume needs a location check before the resume
                                                    // screen can open, so it is kept out of
                                                    // doActionJourney; every other action name,
                                                    // including None and Pending, is passed to the view
                                                    // model.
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

                                // Drawn in each page's box and aligned to its bottom edge, above
                                // the page content.
                                SnackBarView(
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                    snackBarState = toSnackBarUiState(snackBarUIState)
                                )

                                // Collected inside the page, and showPromptPanelBottomSheet is
                                // called on every composition of the page while the message is
                                // non-null.
                                val promptPanelMessage by mViewModel.promptPanelMessage.collectAsState()
                                promptPanelMessage?.let { showPromptPanelBottomSheet(it) }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * With the NGP address build flag and the view model's edit flag both on, it opens the journey
     * flow, starting at Pickup when navigatePickup is true and at Destination otherwise; nothing
     * opens when navigatorOrNull is null. In the other case, it shows the address selector dialog
     * for a pickup target, pre-selecting the home airport only when the map is hidden, seeded with
     * address.
     */
    private fun updateAddress(address: NgpAddress? = null, navigatePickup: Boolean = false) {
        if (BuildConfig.USE_NGP_ADDRESS && mViewModel.isEnabledNgpEditAddress()) {
            val args = JourneyFlowArgs(
                startDestination = if (navigatePickup) JourneyFlowDestination.Pickup
                                   else JourneyFlowDestination.Destination,
                bookingMode = BookingMode.new,
                isNewJourney = false
            )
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

    /**
     * Only the message part of the parsed error is used, and an empty message shows no toast.
     */
    private fun showErrorToast(throwable: Throwable) {
        val message = errorHelper.parseError(throwable).second
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records the edit and notification-tab events, then asks for the realtime location. The rest
     * of the flow continues in the callback.
     */
    private fun onResumeLocationRequested() {
        advanceJobAnalytics.trackEditClicked()
        shopFrontAnalytics.clickShopfrontNotificationTab()

        mViewModel.getRealtimeLocation({ address ->
            onRealtimeLocationReceived(address)
        })
    }

    /**
     * A null address passes a null postcode to the airport check. At an airport terminal, the
     * cancel dialog event is tracked and the not-available error is shown. Anywhere else, the
     * coordinator path starts in the fragment's lifecycleScope, not the view's scope.
     */
    private fun onRealtimeLocationReceived(address: NgpAddress?) {
        val isAtAirport = mViewModel.isAtAirportTerminal(address?.getPostcode())
        if (isAtAirport) {
            advanceJobAnalytics.trackCancelDialogShown()
            showAirportNotAvailableError()
        } else {
            lifecycleScope.launch { handleNonAirportLocation() }
        }
    }

    /**
     * Asks the coordinator and maps its result. An airport prompt opens the pickup picker with the
     * airport error. A current-location result opens resume if an address already exists, and
     * otherwise opens the picker prefilled with the result's address. Initial, NoPrompt and
     * NoLocalContact all open resume directly.
     */
    private suspend fun handleNonAirportLocation() {
        val result = airportPromptCoordinator.handleResume()
        when (result) {
            is AirportPromptCoordinator.Result.AirportPromptRequested -> {
                askForPickupLocation(true)
            }
            is AirportPromptCoordinator.Result.CurrentLocation -> {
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

    /**
     * The resume flag on the shared view model is set before navMap opens the resume screen, with
     * no diary card model.
     */
    private fun openResume() {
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
        // The delayed path is used only when the airport error is wanted and the new OneMap is
        // off. For example, with withAirportError true and the new OneMap on, the picker opens at
        // once and no prompt is shown.
        if (withAirportError && !AutoCompleteAdapter.isNewOneMapEnabled()) {
            mViewModel.showPrompt(AutoCompleteAddressViewModel.AirportPrompt.AIRPORT_ERROR)
            lifecycleScope.launch {
                delay(200)
                // After the 200 ms wait the fragment may have paused or its activity may be
                // finishing or destroyed; in either case the picker is not opened.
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

    private fun noOp() {}

    /**
     * Acts only when the fragment is added, has a view, is attached and has not saved its state,
     * and only when the view lifecycle is at least STARTED; otherwise it just logs. The target
     * screen runs from the airport prompt's completion callback, and only when it reports false.
     * AIRPORT_RIDE opens the airport ride flow. CONFIRM_PICKUP confirms the pickup only when a
     * journey was given. Any other target does nothing.
     */
    private fun presentTargetScreen(
        targetScreen: WelcomeSliderTargetScreen = WelcomeSliderTargetScreen.NOT_DEFINED,
        journey: Journey? = null
    ) {
        if (isAdded() && getView() != null && !isDetached() && !isStateSaved()) {
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // The target screen is only opened when the airport prompt did not take over
                val onComplete: (Boolean) -> Unit = { returned ->
                    if (!returned) {
                        when (targetScreen) {
                            WelcomeSliderTargetScreen.AIRPORT_RIDE -> navigateAirportRideFlow(true)
                            WelcomeSliderTargetScreen.CONFIRM_PICKUP -> {
                                if (journey != null) {
                                    onJourneyConfirmPickUp(journey)
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // doBeforeDisplay receives the prompt display as a block, and onComplete is handed
                // on to the prompt.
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

    /**
     * Draws nothing unless the view model's ENABLE_JOURNEY flag is on. While shouldShowTooltip is
     * true, it draws a black scrim at 85% opacity over the whole area, then the journey tooltip
     * text in a light-blue box placed below the top bar.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun TooltipOverlay() {

        val shouldShowTooltip by shopfrontViewModel.shouldShowTooltip.collectAsState()
        if (shopfrontViewModel.ENABLE_JOURNEY) {
            if (shouldShowTooltip) {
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

            // The top bar height in pixels, used for the tooltip box's vertical offset.
            val cdgTopBarHeightPx = with(LocalDensity.current) { cdgTopBarHeight.toPx() }

            if (shouldShowTooltip) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset {
                            // Integer.min(65, 0) is 0, so the vertical offset is just the rounded
                            // top bar height; a 56 dp bar at density 3.0 gives 168 px.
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
                    // The tooltip text starts 16 dp from the left edge and has 20 dp of padding
                    // below it on the light-blue background.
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

    /**
     * The prompt is asked for first, and the shop front is then recorded as the screen that showed
     * the airport prompt.
     */
    private fun showAirportPromptOnShopfront(onResult: (Boolean) -> Unit) {
        getAirportPromptCoordinator().showAirportPrompt(onResult)
        getShopfrontViewModel().updateAirportShowedScreen(ARScreen.SHOP_FRONT)
    }

    /**
     * An empty list returns at once. Only the first group whose content type is the ad container
     * or a service tile is checked. Ads load and Contentful syncs when any item in it has a
     * non-empty ad unit id. For example, a serviceTile group with no ad ids placed before an
     * adStorefrontContainer that has ids matches first, so nothing loads.
     */
    private fun checkAdContainers(groupItems: List<ShopFrontUIGroupItem>) {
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

    /**
     * Records the favourite id, or an empty string when it is null, before starting the journey
     * search.
     */
    private fun onJourneyReceived(ngpFavorite: NgpFavorite) {
        onboardingAnalytics.trackJourneySelected(ngpFavorite.id.orEmpty())
        onJourneySelected(ngpFavorite)
    }

    /**
     * Starts searching with a favourite payload that is not marked as dropped off and carries the
     * FAVORITE product code as the return trip code. The booking detail is empty with
     * shouldResetData set.
     */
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

    /**
     * The tooltip on the add-saved button is dismissed before the three analytics events and the
     * navigation to add journey.
     */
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

    /**
     * The active booking is updated before navigation. An exception from either step is logged and
     * answered with a generic error. If the update succeeds and only navigation fails, the active
     * booking stays updated.
     */
    private fun startSearching(request: NgpBookingPayload, booking: NgpBookingDetail) {
        try {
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

    private fun onAddressSourceSelected(
        addressSource: ShopfrontTabsViewType,
        address: String
    ) {
        // The whole body runs through the debouncer, so taps within its window send no events and
        // open nothing. The tab-specific event comes first; then the add-address event is sent and
        // add saved addresses opens from the shop front.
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

    /**
     * fraction controls the collapse: it scales the shadow, the ad box alpha through
     * applyFadeAlpha and the search bar's bottom padding. Showing an ad sets imageUrl, and that
     * starts loading the image to derive the gradient colour at the top of the banner.
     */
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
        // Holds the gradient's top colour, starting from color02 until a colour is taken from an
        // ad image.
        val dominantColor = remember { mutableStateOf(CdgZigColor.color02) }
        val imageUrl = remember { mutableStateOf<String?>(null) }

        // Keyed on the URL, so a new ad image cancels the load still running for the previous one.
        // runCatching drops load failures, and a null gradient colour leaves the current one in
        // place.
        LaunchedEffect(imageUrl.value) {
            imageUrl.value?.let { url ->
                runCatching {
                    context.getBitmapFromUrl(url).asImageBitmap()
                }.onSuccess { imageBitmap ->
                    calculateGradientColor(imageBitmap)?.let { color ->
                        dominantColor.value = color
                        // Color.value is the packed unsigned colour, and toLong keeps its bits as
                        // a signed Long for the callback.
                        onColorPicked(color.value.toLong())
                    }
                }
            }
        }

        // The outer box is collapsedHeight tall, and its shadow is BASE_HEADER_HEIGHT dp times
        // fraction, so a fraction of 0 gives no shadow and 0.5 gives half the elevation.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { collapsedHeight.toDp() })
                .shadow(BASE_HEADER_HEIGHT.dp * fraction)
                .background(CdgZigColor.color17)
        ) {
            // Ads banner only when it is shown
            if (showAdsCarousel) {
                // The ad box uses expandedHeight, so it can be taller than the surrounding box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { expandedHeight.toDp() })
                        .graphicsLayer { applyFadeAlpha(fraction, this) }
                ) {
                    // Both callbacks are handed to helpers with the fragment passed explicitly;
                    // the shown callback also receives imageUrl so it can set the URL for the
                    // colour load.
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

            // The search hint is the SEARCH_TEXT item of the "genericGroupContainer" group. A
            // missing group, null items or a missing item each end in null, and that shows an
            // empty text.
            val searchTextGroupItem =
                findGroupItem(adsCarouselUIDataFiltered, "genericGroupContainer")?.let {
                    it.items?.let { items -> findDataItem(items, ShopFrontUIKey.SEARCH_TEXT.value) }
                }
            // The bottom padding shrinks with fraction, from 16 dp at 1 to 0 dp at 0. Search and
            // resume clicks are each debounced for 1000 ms.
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
     * Sends three click events named by the ad title. A deep-link ad opens in an external app when
     * the view model allows it, with an empty URL if the link is null. Otherwise a non-null link
     * goes to the deep link handler with the activity as MainActivity, or null when it is another
     * type; a null link opens nothing.
     */
    private fun onAdsCarouselClicked(latestAd: AdsCarouselUIData, logoState: String) {
        trackEvent(EventClickCarouselAd(mutableMapOf("adName_str" to latestAd.title)))
        trackEvent(ShopFrontAdsClickEvent(latestAd.title))
        shopFrontAnalytics.clickShopfrontBannerAd(latestAd.title)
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

    /**
     * Calls updateAddress with its defaults, so there is no seed address and the NGP path starts
     * at the destination step.
     */
    private fun onSearchDestinationClicked() {
        trackEvent(EventClickSearchDestination)
        trackEvent(ShopFrontV2Event("Shopfront_select_search"))
        shopFrontAnalytics.clickShopfrontAccountTab()
        updateAddress()
    }

    /**
     * These helpers take the fragment as an explicit parameter instead of running as members.
     */
    companion object {
        /**
         * Records that location permission was requested and resets the view model state. If
         * permission is still missing, it turns on the location prompt and sets the last-dismissed
         * time to 0L.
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
                fragment.shopfrontViewModel.updateLastDismissedLocationPromptTime(0L)
            }
        }

        /**
         * Builds a coordinator bound to the parent fragment manager.
         */
        private fun createAirportPromptCoordinator(fragment: ShopfrontFragment): AirportPromptCoordinator =
            AirportPromptCoordinator(
                fm = fragment.parentFragmentManager,
            )

        /**
         * Maps the UI state to a snack bar state twice, once for the log line and once for
         * handleSnackBarState.
         */
        private fun onSnackBarClicked(
            fragment: ShopfrontFragment,
            uiState: State<ShopfrontUiState>,
        ) {
            Timber.tag("BOOKING_OUT_COME").i("onSnackBarClicked :: ${toSnackBarUiState(uiState)}")
            fragment.handleSnackBarState(toSnackBarUiState(uiState))
        }

    }

}
