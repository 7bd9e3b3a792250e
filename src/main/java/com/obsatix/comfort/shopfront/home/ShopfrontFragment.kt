/*
 * The home screen: it turns the view model's state flows into a Compose layout and sends taps to
 * navigation routes and analytics. Lifecycle callbacks drive the data. onCreate fetches the home
 * content, onViewCreated registers result listeners and starts view-bound collectors, onResume
 * restarts the polls and lookups, and onPause cancels them again. ScreenContent stacks the layers
 * from bottom to top: a pull-to-refresh list, the permission audit and snackbar host, a tooltip
 * spotlight overlay, and a status-bar gradient. Dialog events from the view model decide which
 * bottom sheet opens, and each sheet's dismissal calls dismissCurrentDialog so the next event can
 * show.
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
import androidx.fragment.app.clearFragmentResultListener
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
import com.obsatix.comfort.shopfront.home.compose.CdgZigStampsItem
import com.obsatix.comfort.shopfront.home.compose.HighlightOverlay
import com.obsatix.comfort.shopfront.home.compose.EmptyQuickAccessList
import com.obsatix.comfort.shopfront.home.compose.RecentLocationItem
import com.obsatix.comfort.shopfront.home.compose.RoundedWhiteButton
import com.obsatix.comfort.shopfront.home.compose.SavedPlaceItem
import com.obsatix.comfort.shopfront.home.compose.SavedPlacesShimmer as ShopfrontAddressShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontCollapsingScrollScaffold
import com.obsatix.comfort.shopfront.home.compose.JourneyItemsShimmer as ShopfrontJourneyShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.compose.VerifyEmailPromptBanner
import com.obsatix.comfort.shopfront.home.compose.chipview.AirportRideChipView
import com.obsatix.comfort.shopfront.home.compose.chipview.ManagePaymentChipView
import com.obsatix.comfort.shopfront.home.compose.buildTabViewTypes as getShopfrontTabs
import com.obsatix.comfort.shopfront.home.compose.ShopFrontAddressSearch
import com.obsatix.comfort.shopfront.home.compose.toTabTiles as toTabItems
import com.obsatix.comfort.shopfront.home.state.ActiveBookingUiState
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.obsatix.comfort.shopfront.home.state.SnackBarUIState
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.obsatix.comfort.shopfront.home.state.UIShopFrontSeasonalTile
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet.Companion.setResultListener
import com.obsatix.comfort.util.substringAfterLastSlashes
import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.accompanist.designsystem.component.AddNewFavouriteItem
import com.ralrivio.accompanist.designsystem.component.JourneyMaxCountBanner
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.JourneyItem
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV2
import com.ralrivio.accompanist.designsystem.component.CdgZigIconChip
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUiServiceMode
import com.obsatix.comfort.shopfront.home.compose.ShopfrontServiceTiles as cdgZigServiceTiles
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.spacings
import com.ralrivio.accompanist.designsystem.theme.spacing_minimal_0_5x
import com.ralrivio.accompanist.designsystem.theme.spacing_base_1x
import com.ralrivio.accompanist.designsystem.theme.itemVerticalSpacing
import com.ralrivio.accompanist.designsystem.theme.colorDivider
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned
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
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findDataItemByKey as findItemByKey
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
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.core.model.taxi.AddressDomain
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import androidx.navigation.fragment.findNavController
import androidx.compose.material3.SnackbarResult
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackBarDuration
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.config.model.InAppUpdateConfig
import kotlinx.coroutines.CoroutineScope
import com.obsatix.comfort.shopfront.home.state.UserProfileUiState

/**
 * Builds on BaseComposeFragment and overrides its ScreenContent. Every dependency comes from Koin
 * through inject or viewModel, so each one is resolved on first access, not when the fragment is
 * constructed.
 */
class ShopfrontFragment : BaseComposeFragment() {
    /**
     * The view model is scoped to this fragment. It is internal, and the companion's viewModelOf
     * also hands it out, so helpers outside the class reach this same instance.
     */
    internal val shopfrontViewModel: ShopfrontViewModel by viewModel()

    private val onboardingAnalytics: OnboardingAnalytics by inject()

    internal val avAnalytics: AVAnalytics by inject()

    internal val deepLinkHandler: DeepLinkHandler by inject()

    private val benchMarker: BenchMarker by inject()

    /**
     * Resolved lazily from the nav map on first use. Every screen opened from the home, except the
     * activities list, goes through this route object.
     */
    internal val shopFrontRoute: ComfortNavigator.ShopFrontRoute by lazy { navMap.shopFrontRoute }

    val authPrefs: AuthPrefs by inject()

    private val navMap: ComfortNavMap by inject()

    internal val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate by inject()

    /**
     * Read once, while the fragment is being constructed, so reading it touches the injected prefs
     * at that point. A user id that changes later is not picked up until a new fragment is
     * created. The value tags tile analytics and onboarding tracking and is logged on each resume.
     */
    private val sourceTag: String = authPrefs.userIdNgp

    /**
     * Built lazily, so the helper exists only once handleAppUpdate first receives a config to
     * show. It holds a reference to this fragment and to the analytics instance fetched from Koin
     * at that moment.
     */
    internal val inAppUpdateViewHelper: InAppUpdateViewHelper by lazy {
        InAppUpdateViewHelperImpl(
            this,
            get<RalriVioAnalytics>()
        )
    }

    /**
     * Chooses where a tapped recent or saved address leads once the live pickup location arrives.
     * If the address equals the current location, onAddressSourceSelected runs. If a pickup is
     * known and differs, confirm-booking opens with both addresses. If there is no pickup, the
     * pick-up and drop-off screen opens with only the destination filled.
     */
    private fun selectDropOffAddress(
        dropOffAddress: NgpAddress,
        addressSource: ShopfrontTabsViewType
    ) {
        // The lookup is asynchronous, so the branch is taken only when the callback fires, and the
        // address passed in may be null.
        shopfrontViewModel.getRealtimeLocation { pickupAddress ->
            if (dropOffAddress.equalsWith(pickupAddress)) {
                onAddressSourceSelected(addressSource, dropOffAddress.address.orEmpty())
            } else if (pickupAddress != null) {
                // The first flag of ConfirmPickUp is false here, whereas onJourneyConfirmPickUp
                // passes true for a saved journey. The second flag is true in both places.
                shopFrontRoute.openConfirmBooking(
                    ConfirmBookingArgs(
                        ConfirmAddressMode.ConfirmPickUp(false, true),
                        pickupAddress,
                        dropOffAddress
                    )
                )
            } else {
                // false skips a second location request, because the first one already came back
                // empty. The screen therefore opens with the pickup marker as the one to set.
                fillDropOffAddress(dropOffAddress, false)
            }
        }
    }

    /**
     * With the defaults (no destination, fill the pickup), as requestAdvanceBookingAutoOpen calls
     * it, the pick-up and drop-off screen opens with the live location as pickup and nothing as
     * destination.
     */
    private fun fillDropOffAddress(dropOffAddress: NgpAddress? = null, shouldFillPickUpAddress: Boolean = true) {
        // When true, the route opens only after the location callback fires. When false, it opens
        // at once, without waiting.
        if (shouldFillPickUpAddress) {
            shopfrontViewModel.getRealtimeLocation { currentPickupAddress ->
                shopFrontRoute.openPickUpDropOff(
                    PickUpDropOffArgs.create(
                        pickup = currentPickupAddress,
                        firstDestination = dropOffAddress
                    )
                )
            }
        } else {
            // No pickup is passed, and clickedMarkerType PICKUP makes that marker the active one
            // on arrival.
            shopFrontRoute.openPickUpDropOff(
                PickUpDropOffArgs.create(
                    firstDestination = dropOffAddress,
                    clickedMarkerType = MarkerClickType.PICKUP
                )
            )
        }
    }






    private var hasRenderedOnce = false

    /**
     * Root composable. It collects the view model's flows as state and keeps its own UI state: the
     * refresh flag, header colour, scroll fade and spotlight rect. That local state uses remember,
     * not rememberSaveable, so it resets when the composition is recreated.
     */
    @Composable
    private fun ShopfrontFragmentContent() {
        // Loading shows the shimmer and Success shows the content; every other state renders
        // nothing in the list area.
        val shopfrontUiState by shopfrontViewModel.shopfrontUiState.collectAsState()
        val activeBookingUiState by shopfrontViewModel.activeBookingFlow.collectAsState()
        // Remembered so one host outlives recompositions. showSnackBar dismisses whatever this
        // host is showing before it shows new data.
        val snackbarHostState = remember { CdgZigSnackbarHostState() }
        val snackBarUiState by shopfrontViewModel.snackBarContentState.collectAsState()
        // The map runs on each profile emission. initial = false keeps the banner hidden until the
        // first profile arrives.
        val showVerifyEmailPrompt by shopfrontViewModel.userProfileFlow
            .map { isEmailUnverified(it) }
            .collectAsState(initial = false)
        // Filled by the one-off effect below and again by refresh(); the permission audit layout
        // reads it.
        val permissionCheckViewData = remember { ShopFrontPermissionCheckState() }
        val isSnackbarVisible = remember { mutableStateOf(false) }
        // Set by pull-to-refresh and cleared by the effect keyed on it, after a state change or 6
        // seconds, whichever comes first.
        var isRefreshing by remember { mutableStateOf(false) }
        // Reported by the content through onHeaderColorChanged and used as the pull-to-refresh
        // background behind the header.
        var headerColor by remember { mutableStateOf(CdgZigColor.color01) }
        // Scroll progress of the collapsing header, from 0 upward. It fades the status-bar
        // gradient and picks the status-bar icon colour.
        var fadeProgress by remember { mutableStateOf(0f) }
        val scope = rememberCoroutineScope()

        /*
         * Spotlight/Tooltip
         */
        var spotlightRect by remember { mutableStateOf<Rect?>(null) }
        // A Tooltip state carries the description that is used as the key of the item to
        // spotlight; any other state means no tooltip.
        val tooltipUiState by shopfrontViewModel.tooltipFlow.collectAsState()
        // Recomputed only when the tooltip state changes. Clearing spotlightRect as a side effect
        // makes the overlay wait for the new target to report its bounds, so the old rect is not
        // reused. The result is null for non-Tooltip states.
        val tooltipText = remember(tooltipUiState) {
            (tooltipUiState as? TooltipUiState.Tooltip)?.description?.let {
                // clear previous rect or prepare for new spotlight
                spotlightRect = null
                it
            }
        }
        // The highlight needs both a tooltip text and a measured rect. Example: a tooltip arrives
        // with its text, the rect is reset to null, canShowHighlight stays false, and it turns
        // true once the target tile reports its frame.
        val canShowHighlight by remember(tooltipText, spotlightRect) {
            derivedStateOf { tooltipText != null && spotlightRect != null }
        }

        // Check if we should show location permission prompt first
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs each time this composable enters composition and not on
            // recompositions.
            val shouldShowLocationPrompt = shopfrontViewModel.checkIfNeedShowLocationPrompt()
            // This check and the one above are plain calls here and in refresh(), and they are
            // packed into one data object.
            val shouldRemindAfterWeek = shopfrontViewModel.shouldRemindAfterWeek()

            permissionCheckViewData.updateData(
                ShopFrontPermissionCheckData(shouldShowLocationPrompt, shouldRemindAfterWeek)
            )
        }

        // Keep the refresh indicator until the ui state changes, at most 6 seconds
        LaunchedEffect(isRefreshing) {
            // The effect restarts whenever the flag flips, and only the true case waits.
            if (isRefreshing) {
                // Snapshot taken before waiting. first then suspends until the state holds a
                // different value. Example: Success(A) becomes Loading, and the indicator stops.
                val currentState = shopfrontViewModel.shopfrontUiState.value
                // A StateFlow drops a value equal to the current one, so a reload that produces an
                // identical state never counts as a change. In that case this timeout ends the
                // wait after 6 seconds.
                withTimeoutOrNull(6000L.milliseconds) {
                    shopfrontViewModel.shopfrontUiState.first { it != currentState }
                }
                // Reached both after a change and after the timeout, because withTimeoutOrNull
                // returns null and does not throw.
                isRefreshing = false
            }
        }

        // Reports the tooltip as shown only when text and rect are both ready, and again whenever
        // the text changes while it is still showing.
        LaunchedEffect(canShowHighlight, tooltipText) {
            if (canShowHighlight && tooltipText != null) {
                shopfrontViewModel.onTooltipShown(tooltipText)
            }
        }

        // Children of this Box draw in declaration order: list, then permission audit and
        // snackbar, then the spotlight overlay, and the status-bar gradient last, on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                .fsUnmask(),
            contentAlignment = Alignment.Center
        ) {
            // The refresh callback sets the flag first, so the indicator shows at once; refresh()
            // then starts the reloads and re-reads the permission checks.
            ShopfrontPullToRefreshLayout(
                modifier = Modifier.fillMaxSize(),
                onRefresh = {
                    isRefreshing = true
                    refresh(permissionCheckViewData)
                },
                refreshing = isRefreshing,
                backgroundColor = headerColor,
                header = {
                    // the current-location bar: the selected address, from the view model's location cache
                    val address = shopfrontViewModel.getSelectedLocationAddress().collectAsState()
                    // keyed on the address, so a new one also re-reads its source (the bar's label: GPS or a saved place's)
                    androidx.compose.runtime.key(address.value) {
                        // The State object itself is passed, so the bar reads the address value
                        // inside its own scope.
                        CurrentLocationBarContent(shopfrontViewModel.getCurrentLocationSource(), address, this@ShopfrontFragment)
                    }
                },
            ) {
                // Loading draws the shimmer padded below the status bar; other non-Success states
                // draw nothing.
                when (shopfrontUiState) {
                    ShopfrontUiState.Loading -> {
                        ShopfrontShimmer(modifier = Modifier.statusBarsPadding())
                    }

                    is ShopfrontUiState.Success -> {
                        val success = shopfrontUiState as ShopfrontUiState.Success
                        // Submission happens during composition and depends on the view model's
                        // flag, so the items are sent once and later recompositions skip the call.
                        if (!shopfrontViewModel.isGroupItemsSubmitted()) {
                            submitGroupItems(success.groupItems)
                        }

                        // The LaunchedEffect sits inside the if, so the analytics call fires each
                        // time the banner enters composition, not on every recomposition.
                        if (showVerifyEmailPrompt) {
                            // Unit key: one report per appearance of the banner.
                            LaunchedEffect(Unit) {
                                secureModeAnalytics.completeSetupBannerShown()
                            }
                            VerifyEmailPromptBanner(
                                onVerifyClicked = {
                                    secureModeAnalytics.completeSetupBannerClick()
                                    trackEvent(EventVerifyEmail(mapOf("screenName" to "Shopfront")))
                                    trackEvent(VerifyEmailClickEvent())
                                    shopFrontRoute.openVerifyEmail(VerifyEmailArgs(true))
                                }
                            )
                        }

                        // The tooltip text becomes highlightedItemKey. Further down it is compared
                        // with service tile keys and with the airport chip key, and the matching
                        // element reports its rect into spotlightRect.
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

                // Only Error acts here. Success and Loading render nothing in this place.
                when (activeBookingUiState) {
                    is ActiveBookingUiState.Success -> {
                    }

                    is ActiveBookingUiState.Error -> {
                        // showError is called while composing. Resetting to Loading right after
                        // changes the state, so the next recomposition does not show the error
                        // again.
                        showError((activeBookingUiState as ActiveBookingUiState.Error).error)
                        shopfrontViewModel.resetActiveBookingToLoading()
                    }

                    is ActiveBookingUiState.Loading -> {
                    }
                }

                // Keyed on the snackbar state, so each new state runs showSnackBar once. The host
                // is dismissed and refilled inside showSnackBar.
                LaunchedEffect(snackBarUiState) {
                    // true only when data was built and a show was launched; Hidden and unmapped
                    // booking statuses give false.
                    isSnackbarVisible.value = showSnackBar(snackbarHostState, scope, snackBarUiState)
                }
            }

            // While the spotlight is up, the permission audit and the snackbar host leave
            // composition, and only the overlay and gradient stay above the list.
            if (!canShowHighlight) {
                // The same handler is passed for both interactions; onPermissionAuditInteracted
                // tells them apart by the permission string.
                ShopFrontPermissionAuditLayout(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    permissionCheckViewData,
                    onRequestPermission,
                    onRequestPermission,
                )

                // A tap on the snackbar body goes to the same handler that showSnackBar uses for
                // the action result.
                CdgZigSnackbarHost(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    hostState = snackbarHostState,
                    onClickToGroupView = { onSnackBarClicked(snackBarUiState) },
                )
            }

            // Always composed, with Rect.Zero until a target has reported its bounds. A content
            // tap navigates to the item, dismiss ends the tooltip, and "got it" moves to the next
            // one when there is one.
            HighlightOverlay(
                tooltipUiState = tooltipUiState,
                rect = spotlightRect ?: Rect.Zero,
                onClickContent = ::onTooltipNext,
                onDismiss = { onTooltipTimeout() },
                onClickGotIt = { onTooltipGotIt(tooltipUiState) },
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

            // Derived, so it changes only when the progress crosses zero: dark icons once any fade
            // shows, light icons at exactly 0.
            val useDarkStatusBarIcons by remember { derivedStateOf { fadeProgress > 0f } }
            // Keyed on the raw progress, so it runs on every scroll step and passes the current
            // dark-or-light flag each time.
            LaunchedEffect(fadeProgress) {
                updateStatusBarIcons(useDarkStatusBarIcons)
            }
        }
    }

    /**
     * Activity-scoped, so it is shared with the booking screens; onResume calls resetInfo on it
     * every time the home comes back.
     */
    private val sharedViewModel: SharedBookingViewModel by activityViewModels()

    private val scannerAnalytics by inject<ScannerAnalytics>()

    private val globalNavigator by inject<GlobalNavigator>()

    private val shopFrontAnalytics by inject<ShopfrontAnalytics>()

    private val secureModeAnalytics by inject<SecureModeAnalytics>()

    private val advanceJobAnalytics by inject<AdvanceJobAnalytics>()

    /**
     * A taxi service sends the car-ride event and then the generic lookup. A label that no
     * EventType matches sends only the taxi event, if any.
     */
    private fun onServiceClicked(serviceName: String) {
        // The text comes from the deep link after its last slash, as passed in by ServicesView.
        if (serviceName == EventType.TAXI.label) {
            trackEvent(EventCarRide)
        }
        // No event is sent when no EventType label matches.
        findAnalyticsEvent(serviceName)?.let { trackEvent(it) }
    }

    /**
     * The collector starts each time the view reaches RESUMED and is cancelled when it leaves.
     * collectLatest drops a pending config when a newer one arrives.
     */
    private fun observeAppUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so a recreated view starts a new collector through
            // setUpScreen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.inAppUpdate.collectLatest { event ->
                    handleAppUpdate(event)
                }
            }
        }
    }

    /**
     * LiveData observed with the view owner, so observation stops with the view. Success shows a
     * toast with result.data inserted into the message; Progress and other outcomes are ignored.
     */
    private fun observePromoResult() {
        val promoResult = shopfrontViewModel.profileOutcome
        promoResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Outcome.Success -> showToast(
                    getString(
                        R.string.home_toast_promo_applied,
                        result.data
                    )
                )

                is Outcome.Failure -> {
                    val message = errorHelper.parseError(result.e)
                    // The two parts of the parsed error are passed in the order returned. Closing
                    // the dialog tells the view model to post the loading state for this outcome.
                    showErrorWithTitle(message.first, message.second) {
                        shopfrontViewModel.postProfileOutcomeLoading()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Dialog events are handled only while resumed. An event emitted while paused is applied on
     * return only if the flow still holds it.
     */
    private fun observeDialogEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.currentDialogEvent.collectLatest { event ->
                    hasDialogEvent(event)
                }
            }
        }
    }

    private fun observeLoadingDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // isLoading is nullable, and both null and false hide the dialog.
                shopfrontViewModel.isLoading.collectLatest { isLoading ->
                    if (isLoading == true) {
                        showLoadingDialog()
                    } else {
                        hideLoadingDialog()
                    }
                }
            }
        }
    }

    /**
     * Profile outcomes: Progress is ignored, Success goes back into the view model as an
     * UpdateUserProfile event, and Failure shows an error with no action when closed.
     */
    private fun observeSecondaryResult() {
        val result = shopfrontViewModel.userProfileOutcome
        result.observe(viewLifecycleOwner) { outcome ->

            when (outcome) {
                is Outcome.Progress -> {}

                is Outcome.Success -> {
                    // The view model gets the profile through its UI-event entry point and not
                    // through a direct setter.
                    shopfrontViewModel.onUITriggerEvent(
                        ShopfrontUIEvent.UpdateUserProfile(
                            outcome.data
                        )
                    )
                }

                is Outcome.Failure -> {
                    // Same parsing as the promo failure, but nothing is reset when the dialog
                    // closes.
                    val message = errorHelper.parseError(outcome.e)
                    showErrorWithTitle(message.first, message.second) {}
                }
            }
        }
    }

    /**
     * Draws the tile grid sized by the view model's grid dimensions. A seasonal background image,
     * when present, is painted behind the whole column. highlightedDeepLink selects the tile to
     * spotlight, and its frame goes to onHighlightedTilePositioned.
     */
    @Composable
    private fun ServicesView(
        serviceTiles: List<CdgZigUIServiceTile>,
        groupItems: List<ShopFrontUIDataItem> = emptyList(),
        shopfrontSeasonalTile: UIShopFrontSeasonalTile?,
        highlightedDeepLink: String? = null,
        onHighlightedTilePositioned: ((Rect) -> Unit)? = null
    ) {
        // Columns and rows both come from this flow, which fetchGridConfig refreshes.
        val gridDimension by shopfrontViewModel.gridDimensionFlow.collectAsState()
        // null when there is no seasonal tile or it has no image, and then the column gets no
        // paint modifier.
        val imagePainter = shopfrontSeasonalTile?.backgroundImage?.let {
            rememberAsyncImagePainter(model = it)
        }
        // Tracks the autonomous-vehicle tile once per new tile list, not on every recomposition.
        LaunchedEffect(serviceTiles) {
            trackAvTileIfPresent(serviceTiles)
        }

        // Crop scaling fills the column's bounds with the image.
        val lastItemBgModifier = if (imagePainter != null) {
            androidx.compose.ui.Modifier
                .paint(painter = imagePainter, contentScale = ContentScale.Crop)
        } else {
            androidx.compose.ui.Modifier
        }
        // The click is debounced. The group item whose action equals the deep link supplies the
        // analytics title and the container key; with no match, both become empty strings.
        val onDeepLinkClicked = rememberDebouncedDeepLinkClick({ deepLink: String, isAd: Boolean ->
            Timber.tag("ServiceTiles").d("deeplink: $deepLink")
            // Only the first item with this action is used.
            val matched = groupItems.firstOrNull { it.action == deepLink }
            val analyticsLabel = matched?.title
            // The container key is handed to the deep-link handler together with the enabled flag
            // and the title.
            val label = matched?.serviceGroupContainerKey.orEmpty()
            shopFrontAnalytics.clickShopfrontTiles(analyticsLabel.orEmpty(), sourceTag)
            // Literal backslash-n sequences are removed and the title is lowercased before
            // logTileEvent matches it exactly. Example: "Airport Coach" becomes "airport coach"
            // and sends the coach event.
            logTileEvent(analyticsLabel.orEmpty().replace("\\n", "").lowercase())
            // The part of the link after its last slash is compared with the EventType labels.
            onServiceClicked(deepLink.substringAfterLastSlashes())
            lifecycleScope.launch {
                // matched?.enabled != false counts a missing match or a null enabled as enabled;
                // only an explicit false passes false. It runs on the fragment's lifecycle scope,
                // not the view's.
                handleServiceTileDeepLink(deepLink, matched?.enabled != false, analyticsLabel.orEmpty(), label)
            }
        })
        Column(modifier = lastItemBgModifier) {
            // The horizontal spacing is used for both start and end, and the vertical spacing only
            // on top.
            val horizontalPadding = MaterialTheme.getSpacing().horizontal
            val tilesModifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = MaterialTheme.getSpacing().vertical,
                    end = horizontalPadding,
                )
            // Every tile is clickable in the normal mode. selectedServiceKey is the tooltip text,
            // so the tile whose key equals it reports its frame for the spotlight.
            cdgZigServiceTiles(
                tilesModifier,
                serviceTiles,
                { action, isAd -> onDeepLinkClicked(action.orEmpty(), isAd) },
                gridDimension.columns,
                gridDimension.rows,
                mode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
                selectedServiceKey = highlightedDeepLink,
                onSelectedServiceFrameChanged = onHighlightedTilePositioned
            )
        }
    }

    /**
     * Set from the fragment result, and true when the bundle lacks the key.
     */
    private var isVerifyEmailPromptEnabled = false

    /**
     * Observes the What's New flow while the view is at least started.
     */
    private fun observeWhatsNew() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                whatsNewCollector()
            }
        }
    }

    /**
     * Used by pull-to-refresh. It re-syncs the CMS content, grid config, forced tab content,
     * outstanding fees, active bookings and in-progress activities, a superset of the refreshes
     * onResume starts.
     */
    private fun resetViewModelState() {
        shopfrontViewModel.syncContentful()
        shopfrontViewModel.fetchGridConfig()
        shopfrontViewModel.refreshTabContent(forceRefresh = true)
        shopfrontViewModel.checkOutstandingFeeExist()
        shopfrontViewModel.fetchActiveBookings()
        shopfrontViewModel.fetchInProgressActivities()
    }

    /**
     * Handles a tap on a snackbar, whether on the bar itself or through its action. An
     * active-booking snackbar tracks the selection event before branching on status; states with
     * no branch do nothing.
     */
    private fun onSnackBarClicked(c: SnackBarUIState) {
        when (c) {
            is SnackBarUIState.ActiveBookingSnackBar -> {
                trackEvent(
                    SnackBarEvents(
                        "event_SelectSnackbar",
                        c.activeBookingStatus
                    )
                )
                // Statuses other than the four handled here still send the tracking event but open
                // nothing.
                when (c.activeBookingStatus) {
                    // A pending booking needs its payload rebuilt before searching again, which is
                    // why this runs in a coroutine.
                    BookingStatus.PENDING.status -> {
                        // The payload call suspends, and navigation follows only once it returns.
                        viewScope().launch {
                            val payload = shopfrontViewModel.getPendingBookingPayload(c.detail)
                            navigateInNgpView(payload, c.detail)
                        }
                    }

                    // Confirmed, arrived and on-board bookings all open the same active-booking
                    // screen, which is given the reference id, or an empty string, along with the
                    // job type and confirmation time.
                    BookingStatus.CONFIRMED.status,
                    BookingStatus.HAS_ARRIVED.status,
                    BookingStatus.PAX_ON_BOARD.status -> {
                        shopFrontRoute.openActiveBooking(
                            ActiveBookingArgs(
                                bookingReferenceId = c.detail.refId.orEmpty(),
                                jobType = c.detail.jobType,
                                confirmationDateTime = c.detail.confirmationDateTime
                            )
                        )
                        // Called after the route is opened; the pending branch does this before
                        // navigating.
                        shopfrontViewModel.updateActiveBooking(c.detail)
                    }
                }
            }

            is SnackBarUIState.OutstandingFeeSnackBar -> {
                // Fee ids are sent as strings, and the previous screen is named as the home.
                shopFrontRoute.openOutstandingFeeCheckout(
                    OutstandingFeeCheckoutArgs(
                        feeIDs = c.feeIDs.map { it.toString() },
                        previousScreen = "shopfront"
                    )
                )
            }

            is SnackBarUIState.AutonomousVehicleSnackBar -> {
                avAnalytics.trackAVShopfrontEntryEvent(AVAnalytics.EntryPoint.Banner)
                // The URL is resolved from the snackbar's status by the view model.
                shopFrontRoute.openWebView(
                    getString(R.string.zig_driverless_title),
                    shopfrontViewModel.resolveAdaptiveUrl(c.status)
                )
            }

            is SnackBarUIState.MultipleInProgressSnackBar -> {
                navigateToInProgressActivities()
            }

            else -> Unit
        }
    }

    /**
     * Clearing the listener makes it fire once per registration, and onViewCreated registers it
     * again for each new view.
     */
    private fun onVerifyEmailPromptResult(bundle: Bundle) {
        clearFragmentResultListener("isEnableVerifyEmailPrompt")
        // A bundle without the key counts as enabled.
        isVerifyEmailPromptEnabled = bundle.getBoolean("isEnableVerifyEmailPrompt", true)
    }

    /**
     * Also removed after the first result. The toast shows only when the returned string parses
     * into an add-journey event; null or unparseable results are ignored.
     */
    private fun onAddJourneyResult(bundle: Bundle) {
        clearFragmentResultListener("AddJourneyScreenName")
        // A null string goes straight into the parser, and the toast shows only when the parse
        // gives a non-null event.
        if (parseAddJourneyViewEvent(bundle.getString("AddJourneyScreenResult")) != null) {
            requireContext().showSuccessToast(getString(R.string.journey_add_success_message))
        }
    }

    /**
     * Walks the CMS groups in their given order and skips any group with no items. Only
     * serviceTile and ctaBadge types draw anything. title carries the tooltip key and
     * onCallbackAction its rect callback.
     */
    @Composable
    private fun GroupItemsView(
        groupItems: List<ShopFrontUIGroupItem>,
        title: String? = null,
        onCallbackAction: ((Rect) -> Unit)? = null
    ) {
        for (uiGroupItem in groupItems) {
            // An empty group draws nothing, not even the grey spacer of the badge row.
            if (uiGroupItem.items.isNotEmpty()) {
                // Type names are matched exactly, and any other type, such as the ads container,
                // draws nothing here.
                when (uiGroupItem.typeName) {
                    "serviceTile" -> {
                        // Collected inside each service tile group, so every such group reads the
                        // same seasonal tile.
                        val seasonalTile by getShopfrontViewModel().seasonalTileFlow.collectAsState()
                        ServicesView(
                            getShopfrontViewModel().getCdgZigUIServiceTileList(uiGroupItem.items),
                            uiGroupItem.items,
                            seasonalTile,
                            title,
                            onCallbackAction
                        )
                    }

                    "ctaBadge" -> {
                        // The first item with the stamps key becomes the stamps card; it is never
                        // a chip, because the filter below keeps only one key.
                        val uiDataItemPromo: ShopFrontUIDataItem? = uiGroupItem.items.find {
                            it.key == ShopFrontKey.KC_CTA_BADGE_SHOPFRONT.value
                        }

                        // The grey bar is drawn whenever the group has items, even when no stamps
                        // item exists.
                        Spacer(
                            modifier = Modifier
                                .height(6.dp)
                                .fillMaxWidth()
                                .background(colorResource(R.color.background_grey))
                        )
                        // The click sends the item's action, title and the activity's deep-link
                        // callback, when the host is MainActivity, to the handler.
                        uiDataItemPromo?.run {
                            CdgZigStampsItem(
                                onItemClick = {
                                    deepLinkHandler.handleDeepLink(
                                        deepLinkUriString = uiDataItemPromo.action,
                                        featureFlagDisabledCallback = null,
                                        titleService = uiDataItemPromo.title,
                                        callback = (activity as? MainActivity)?.deepLinkCallback
                                    )
                                },
                                item = uiDataItemPromo,
                            )
                        }
                        // The promo code badge is never listed; the other badge depends on airport ride availability
                        ChipsView(
                            item = uiGroupItem.items.filter {
                                // Exactly one chip key survives. Example: items [PROMO_CODE,
                                // AIRPORT_RIDE, ZIG_POINTS_OR_MANAGE_PAYMENT] give [AIRPORT_RIDE]
                                // when airport ride is enabled and [ZIG_POINTS_OR_MANAGE_PAYMENT]
                                // when it is not.
                                it.key != ShopFrontKey.KC_CTA_BADGE_PROMO_CODE.value && if (getShopfrontViewModel().isAirportRideEnabled) {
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
     * Returns the same instance as the property; onCreate, onResume and the group views call
     * through it.
     */
    private fun getShopfrontViewModel(): ShopfrontViewModel {
        return shopfrontViewModel
    }

    /**
     * Titles arrive lowercased with literal backslash-n removed and must match exactly. Two cases
     * also send a screen-name event, and unmatched titles only print to standard output.
     */
    private fun logTileEvent(title: String) {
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

    /**
     * The base class adds no status-bar padding, so content draws behind the status bar, and the
     * gradient box shades that strip.
     */
    override val shouldPaddingStatusArea: Boolean
        get() = false

    /**
     * Runs once per fragment instance and fetches the home data with the permission state at that
     * moment; observePermission fetches again when it changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Grid config is fetched here and again on pull-to-refresh.
        getShopfrontViewModel().fetchShopfrontData(currentLocationPermission(requireContext()))
        getShopfrontViewModel().fetchGridConfig()

        // Nothing happens when the host activity is not a ViewUtilProvider.
        val hostActivity = activity as? ViewUtilProvider
        hostActivity?.observeFeatureFlagStatus()

        // Sent once per fragment creation, unlike the screen events of onResume.
        scannerAnalytics.trackShopfrontView()
    }

    /**
     * The flag is cleared before the base class tears the view down.
     */
    override fun onDestroyView() {
        hasRenderedOnce = false
        super.onDestroyView()
    }

    /**
     * These three stop on every pause, and onResume starts them again through fetchActiveBookings,
     * fetchInProgressActivities and observeAccountStatus, so the pairs must stay matched.
     */
    override fun onPause() {
        super.onPause()
        getShopfrontViewModel().cancelActiveBookingsPolling()
        getShopfrontViewModel().cancelInProgressActivitiesPolling()
        getShopfrontViewModel().cancelAccountStatusObservation()
    }

    /**
     * Each return to the home resets booking state, starts the polls again and tracks the view.
     * The postcode-based airport check runs after a short delay.
     */
    override fun onResume() {
        super.onResume()
        Timber.i("ShopfrontFragment.onResume :: Guance RUM userId=$sourceTag")
        // Reset before anything on this screen can request auto-open through
        // requestAdvanceBookingAutoOpen.
        advanceBookingAutoOpenDelegate.reset()
        // Clears the booking info of the activity-scoped view model, so a flow started from the
        // home begins empty.
        sharedViewModel.resetInfo()
        trackEvent(event = ShopFrontScreenName)
        getShopfrontViewModel().checkOutstandingFeeExist()
        getShopfrontViewModel().resetSession()
        // The airport-ride flow and any advance pickup time are turned off on every return,
        // whatever the previous screen set.
        getShopfrontViewModel().disableAirportRideFlow()
        getShopfrontViewModel().removeAdvancePickupTime()
        (activity as? ViewUtilProvider)?.setUpActiveBookingsListener(owner = viewLifecycleOwner)
        getShopfrontViewModel().toggleRegistrationPushToken()
        // Forced on resume, but not forced when the tab changes.
        getShopfrontViewModel().refreshTabContent(forceRefresh = true)
        getShopfrontViewModel().observeAccountStatus()
        getShopfrontViewModel().fetchActiveBookings()
        getShopfrontViewModel().fetchInProgressActivities()
        onboardingAnalytics.trackShopfrontView(
            sourceTag,
            authPrefs.verifiedMobileNumber.orEmpty(),
            authPrefs.verifiedCountryCode
        )
        // Give the screen a moment before requesting the realtime location
        viewScope().launch {
            delay(500L)
            // Both branches depend on the live location. A non-null address stores its postcode
            // and may open airport ride; null resets the airport restriction state.
            getShopfrontViewModel().getRealtimeLocation { address ->
                if (address != null) {
                    getShopfrontViewModel().updateCurrentLocation(address.postcode)
                    // The postcode decides the prompt. When it is allowed,
                    // navigateToWelcomeSliderTarget opens the airport ride with true.
                    if (getShopfrontViewModel().canShowAirportPrompt(address.postcode)) {
                        navigateToWelcomeSliderTarget(WelcomeSliderTargetScreen.AIRPORT_RIDE)
                    }
                } else {
                    // Without a location, any airport restriction set earlier is cleared.
                    getShopfrontViewModel().resetAirportRestrictionState()
                }
            }
        }
    }

    /**
     * Order: mark the app visible, run base setup, register the result listeners, start the
     * view-bound collectors, sync the CMS, request What's New, then consume any saved navigation
     * results and watch the permission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before super, so the benchmark is marked before the base view setup.
        benchMarker.onAppVisible()
        super.onViewCreated(view, savedInstanceState)
        advanceJobAnalytics.trackScreenViewed()
        updateStatusBarIcons(isDarkIcon = false)
        //show verification request popup
        setFragmentResultListener("isEnableVerifyEmailPrompt") { requestKey, bundle ->
            onVerifyEmailPromptResult(bundle)
        }
        // Like the email listener, it clears itself on the first result.
        setFragmentResultListener("AddJourneyScreenName") { requestKey, bundle ->
            onAddJourneyResult(bundle)
        }
        // Every collector started here is tied to this view and is restarted for a recreated view.
        setUpScreen()
        registerTrustDeviceResultListener()
        registerPromptPanelListener()
        // The CMS is synced on each view creation as well as on pull-to-refresh.
        getShopfrontViewModel().syncContentful()
        // Package info of this app, read with flags 0.
        val packageInfo = requireContext().packageManager.getPackageInfoCompat(
            requireContext().packageName, 0
        )
        // Equal times mean an install that was never updated. Example: installed and never updated
        // gives false; installed and later updated gives true.
        val isAppUpdate =
            packageInfo.firstInstallTime != packageInfo.lastUpdateTime
        // The fixed version string and the update flag are passed together, and the view model
        // decides whether What's New is fetched.
        getShopfrontViewModel().fetchWhatsNewIfNeeded("8.13.0", isAppUpdate)
        (activity as? MainActivity)?.openShopfrontFromDeeplink()

        // Handle result from search result
        val chosenLocation = popSavedValue(key = "chosenLocationResult") as? NgpAddress
        // A location chosen in search replaces the main pickup, converted to the legacy type and
        // tagged with the SEARCHING source.
        if (chosenLocation != null) {
            getShopfrontViewModel().changeMainPickupAddress(
                chosenLocation.toLegacy(),
                CacheAddressSource.SEARCHING
            )
        }

        // Handle verification result
        val verificationResultType =
            popSavedValue(key = "verificationResultType") as? VerificationResultType

        // Passed to the view model only when present and of the right type.
        verificationResultType?.let {
            getShopfrontViewModel().handleVerificationResult(it)
        }

        // Handle cancelled payment selection
        if (popSavedValue(key = "chosenPaymentCancelled") as? Boolean != null) {
            // A cancelled payment selection is only logged.
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
        // The baseline permission is read here, once the view exists.
        observePermission()
    }

    /**
     * The screen-view event is sent during composition, so it is sent again whenever ScreenContent
     * recomposes, not once per view.
     */
    @Composable
    override fun ScreenContent() {
        // Track screen view
        trackEvent(event = ShopfrontScreenViewEvent())
        // All visible content is built by the root composable.
        ShopfrontFragmentContent()
    }

    /**
     * Navigates to the spotlighted item after closing the tooltip. The tooltip is read first,
     * because dismissing can change the flow's value.
     */
    private fun handleHighlightItemClicked() {
        // null when the current state is not a Tooltip, and then nothing is navigated to.
        val tooltip = getShopfrontViewModel().tooltipFlow.value as? TooltipUiState.Tooltip
        // false is passed, unlike the no-argument call in onTooltipTimeout.
        getShopfrontViewModel().onDismissTooltipHighlight(false)
        // Launched on the view's scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED holds for the whole view lifetime, so the block runs once unless the view is
            // destroyed first.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                tooltip?.let { navigateToHighlightedItem(it) }
            }
        }
    }

    /**
     * Stores the time a prompt was dismissed: location and notification permissions each have
     * their own timestamp. Any other permission is only logged.
     */
    private fun onPermissionAuditInteracted(permission: String) {
        when (permission) {
            "android.permission.ACCESS_FINE_LOCATION" ->
                getShopfrontViewModel().updateLastDismissedLocationPromptTime(System.currentTimeMillis())
            "android.permission.POST_NOTIFICATIONS" ->
                getShopfrontViewModel().setLastRemindTime(System.currentTimeMillis())
        }
        Timber.d("ShopFrontPermissionAuditLayout Interacted: $permission")
    }

    /**
     * Selecting a tab stores its type and refreshes without forcing. observeShopfrontTabs also
     * refreshes when the type flow emits.
     */
    private fun onTabSelected(tabs: List<ShopfrontTabsViewType>, index: Int) {
        // getOrNull ignores an index outside the list.
        tabs.getOrNull(index)?.let { type ->
            getShopfrontViewModel().setTabsViewType(type)
            getShopfrontViewModel().refreshTabContent(forceRefresh = false)
        }
    }

    /**
     * The tap on the empty recent tab's button sends the same two events as a tap on a recent
     * item, then opens the address search.
     */
    private fun onRecentAddressSearchClicked() {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        openAddressSearch()
    }

    /**
     * Sends both recent-tab events plus the address click, then routes the address as a drop-off.
     */
    private fun onRecentAddressClicked(item: NgpAddress) {
        trackEvent(event = EventClickRecentTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_recent_address"))
        shopFrontAnalytics.clickShopfrontRecentAddress(item.address.orEmpty())
        // RECENT is only passed through to onAddressSourceSelected when the address equals the
        // current location.
        selectDropOffAddress(item, ShopfrontTabsViewType.RECENT)
    }

    /**
     * The header search bar opens the address search directly, with no events.
     */
    private fun onSearchAddressClicked() {
        openAddressSearch()
    }

    /**
     * Each observer launches its own collector bound to the view lifecycle. They run
     * independently, so their order only sets the launch order.
     */
    private fun setUpScreen() {
        observeAppUpdate()         // InAppUpdate results
        observePromoResult()       // Promo/voucher result
        observeSecondaryResult()   // Address/payment results
        observeDialogEvents()      // Dialog dismiss/action events
        observeLoadingDialog()
        observeShopfrontTabs()
        observeWhatsNew()
    }

    /**
     * Listens on the activity's fragment manager, so a dismissal of the trust-device sheet
     * anywhere under that activity reaches this fragment.
     */
    private fun registerTrustDeviceResultListener() {
        // Bound to the view owner, so the listener is dropped with the view.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "TrustThisDeviceBottomSheetDismissKey",
            viewLifecycleOwner,
        ) { _, _ ->
            getShopfrontViewModel().checkCashlessPaymentDialogToShow()
            // Cleared after the first result, so a dismissal checks the cashless dialog once per
            // registration.
            activity?.supportFragmentManager?.clearFragmentResultListener(
                "TrustThisDeviceBottomSheetDismissKey"
            )
        }
    }

    /**
     * The flag tells the route whether the rider is at an airport terminal.
     */
    private fun navigateAirportRideFlow(airportRideFlowEnabled: Boolean) {
        shopFrontRoute.openAirportRide(airportRideFlowEnabled)
    }

    /**
     * Lays out the chips in a row, each weighted 1f with 7 dp between them. The first chip gets
     * padding on its end and later chips on their start. sanKey and callback let the airport chip
     * report its rect for the spotlight.
     */
    @Composable
    private fun ChipsView(
        item: List<ShopFrontUIDataItem>,
        sanKey: String? = null,
        callback: (((Rect) -> Unit))? = null
    ) {
        // The CMS data supplies the airport subtitles; while it is null the string resources are
        // used.
        val uiAirportRideFlowData by shopfrontViewModel.genericData.collectAsState()
        // An empty list draws no row at all, not even the padding.
        if (item.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .background(CdgZigColor.color17)
                    .padding(
                        start = MaterialTheme.spacings.contentPadding,
                        top = 0.dp,
                        end = MaterialTheme.spacings.contentPadding,
                        bottom = MaterialTheme.spacings.contentPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index only decides which side gets padding.
                item.forEachIndexed { index, cta ->
                    Timber.tag("Chips").d("chip : $cta")
                    when {
                        // The payment chip takes a tap that opens payment methods; its title comes
                        // from the chip view, not from the item.
                        cta.key == ShopFrontKey.KC_CTA_BADGE_ZIG_POINTS_OR_MANAGE_PAYMENT.value -> {
                            ManagePaymentChipView(
                                modifier = remember {
                                    Modifier
                                        .weight(1f)
                                        .wrapContentWidth()
                                        .fillMaxHeight()
                                        .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                },
                                onClick = {
                                    onManagePaymentClicked()
                                },
                            )
                        }

                        // The airport chip appears only when the feature is enabled and gets its
                        // subtitle from the pickup location.
                        cta.key == ShopFrontKey.KC_CTA_BADGE_AIRPORT_RIDE.value -> {

                            // Check airport ride feature enabled
                            val isAirportRideFeatureEnabled =
                                shopfrontViewModel.isAirportRideEnabled
                            // Skips just this chip; the row goes on with the next item.
                            if (!isAirportRideFeatureEnabled) return@forEachIndexed

                            // Check pickup location is airport
                            val pickupAddress =
                                shopfrontViewModel.pickupAddress.collectAsState()

                            // Current airport ride description
                            val airportRideDescription = if (hasLocationPermission()
                                && pickupAddress.value != null
                            ) {
                                // has location permission and valid pickup location value
                                if (shopfrontViewModel.isAtAirportTerminal(pickupAddress.value?.postcode)) {
                                    // The subtitle takes one of three paths. Permission plus a
                                    // pickup at a terminal gives the CMS "from airport" text or
                                    // its fallback. Permission plus a pickup elsewhere gives the
                                    // "to airport" text or its fallback. No permission or no
                                    // pickup gives the default string.
                                    uiAirportRideFlowData
                                        ?.findItemByKey(ShopFrontUIKey.SF_SUBTITLE_FROM_AIRPORT.value)
                                        ?.description ?: getString(R.string.shopfront_cta_badge_airport_airport_to_city)
                                } else {
                                    // A CMS item without a description falls back to the string
                                    // resource, just as a missing item does.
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
                            // Same weight and index-based padding as the payment chip, but not
                            // remembered.
                            AirportRideChipView(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentWidth()
                                    .fillMaxHeight()
                                    .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                    .then(
                                        if (sanKey == ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value && callback != null) {
                                            // The rect is reported only when sanKey equals the
                                            // airport badge key and a callback is given; null
                                            // rects are dropped.
                                            Modifier.onTargetPositioned(400L) { rect ->
                                                rect?.let(callback)
                                            }
                                        } else Modifier
                                    ),
                                item = cta,
                                title = stringResource(R.string.shopfront_cta_badge_airport_ride),
                                subtitle = airportRideDescription,
                                onClick = rememberDebouncedClick(onAirportRideItemClick, 1000L)
                            )
                        }
                        else -> {
                            // Any other chip shows its CMS icon, title and description and does
                            // nothing when tapped.
                            CdgZigIconChip(
                                modifier = Modifier
                                    .weight(1f)
                                    .then(if (index > 0) Modifier.padding(start = MaterialTheme.spacings.itemSpacing) else Modifier.padding(
                                        end = MaterialTheme.spacings.itemSpacing
                                    )),
                                imageUrl = cta.icon,
                                title = cta.title,
                                bodyText = cta.description,
                                onClick = {}
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The email bottom sheet. "Not now" asks whether the cashless sheet should follow, "verify"
     * opens email verification with an OTP resend, and dismissal frees the dialog slot. Exceptions
     * thrown while building or showing it are printed and not rethrown.
     */
    private fun showVerifyEmailBottomSheet(email: String) {
        // The try covers building the sheet, setting the listener, showing it and sending the
        // shown event.
        try {
            val verifyEmailBottomSheet = VerifyEmailBottomSheet(email = email)
            // Only onDialogDismissed calls dismissCurrentDialog; the two actions rely on the
            // sheet's dismissal for that.
            verifyEmailBottomSheet.setListener(object : VerifyEmailBottomSheet.EventListener {
                override fun onPrimaryAction() {
                    secureModeAnalytics.verifyAccountPopupClickNotNow()
                    Timber.tag("AccountSafetyUiTag").d("showEmailVerifyDialog clicked NotNow")
                    // "Not now" can chain directly into the cashless payment sheet.
                    shopfrontViewModel.checkCashlessPaymentDialogToShow()
                }

                override fun onSecondaryAction() {
                    secureModeAnalytics.verifyAccountPopupClickVerify()
                    Timber.tag("AccountSafetyUiTag").d("showEmailVerifyDialog clicked verify")
                    // Opens the verify-email flow in VerifyEmail mode with an OTP resend.
                    shopFrontRoute.openVerifyEmail(
                        VerifyEmailArgs(
                            resendOtpRequired = true,
                            mode = VerifyEmailOtpMode.VerifyEmail
                        )
                    )
                }

                // The dismissal is recorded before the slot is freed.
                override fun onDialogDismissed() {
                    shopfrontViewModel.onDismissVerifyEmail()
                    shopfrontViewModel.dismissCurrentDialog()
                }
            })
            // The shown event is sent only after showSafely returns.
            verifyEmailBottomSheet.showSafely(childFragmentManager, "VerifyEmailBottomSheet")
            secureModeAnalytics.verifyAccountPopupShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The security PIN sheet. "Not now" and a tap outside only log; "set PIN" opens PIN setup;
     * only dismissal frees the dialog slot.
     */
    private fun showSetSecurityPinBottomSheet() {
        try {
            val setSecurityPinBottomSheet = SetSecurityPinBottomSheet()
            // Neither action calls the view model, so the slot is freed only through
            // onDialogDismissed.
            setSecurityPinBottomSheet.setListener(object : SetSecurityPinBottomSheet.EventListener {
                override fun onPrimaryAction() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked not now")
                    secureModeAnalytics.setSecurityPinPopupClickNotNow()
                }

                override fun onSecondaryAction() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked set PIN")
                    secureModeAnalytics.setSecurityPinPopupClickSetPin()
                    // PIN setup opens without dismissing the dialog event here.
                    shopFrontRoute.openSetupPin()
                }

                override fun onCancelled() {
                    Timber.tag("AccountSafetyUiTag").d("SetSecurityPinBottomSheet: clicked outside")
                }

                // Frees the view model's dialog slot so the next dialog event can show.
                override fun onDialogDismissed() {
                    shopfrontViewModel.dismissCurrentDialog()
                }
            })

            // Child fragment manager, so the sheet lives and dies with this fragment.
            setSecurityPinBottomSheet.showSafely(fragmentManager = childFragmentManager, tag = "SetSecurityPinBottomSheet")
            secureModeAnalytics.setSecurityPinPopupShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Sends the payment event with the screen name and opens payment methods with the flag set to
     * true.
     */
    private fun onManagePaymentClicked() {
        trackEvent(EventManagePayment(mapOf("screenName" to "ShopfrontPage")))
        shopFrontRoute.openPaymentMethods(true)
    }

    /**
     * The airport chip tap: the event is sent at once and navigation waits for the live location.
     */
    private fun onAirportRideClicked() {
        trackEvent(ShopFrontV2Event("event_SelectAirportRideShopfront"))
        // A null location gives a null postcode to the terminal check, whose answer is passed as
        // the flow flag.
        shopfrontViewModel.getRealtimeLocation { address ->
            navigateAirportRideFlow(shopfrontViewModel.isAtAirportTerminal(address?.postcode))
        }
    }

    /**
     * The cashless payment sheet. Each of its three callbacks sends a named event and frees the
     * dialog slot, so whichever one fires releases the slot.
     */
    private fun showCashlessPaymentSheet() {
        try {
            val sheet = CashlessPaymentBottomSheet()
            // Every callback ends in dismissCurrentDialog.
            sheet.setListener(object : CashlessPaymentEventListener {
                override fun onLaterClicked() {
                    trackEvent(CashlessPaymentEvent(name = "clickCashlessDrawerLater"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onAddPaymentClicked() {
                    trackEvent(CashlessPaymentEvent(name = "clickCashlessDrawerOutside"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onDismissed() {
                    trackEvent(CashlessPaymentEvent(name = "clickCashlessDrawerAddNow"))
                    shopfrontViewModel.dismissCurrentDialog()
                }
            })

            // Shown through the child fragment manager under a fixed tag.
            sheet.showSafely(childFragmentManager, "CashlessPaymentBottomSheet")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Email verification complete: a centred title and message with a single close action. Close
     * frees the slot and may chain into the PIN sheet; any other dismissal only frees the slot.
     */
    private fun showEmailVerificationCompleteDialog() {
        try {
            // Exceptions while showing are printed and swallowed.
            startSingleOptionDialog(
                title = CdgZigDialogText(
                    text = getString(R.string.title_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_title)
                ),
                message = CdgZigDialogText(
                    text = getString(R.string.desc_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_message)
                ),
                positiveAction = CdgZigDialogAction(
                    getString(R.string.action_close),
                    onClick = { onEmailVerificationDialogClosed(this@ShopfrontFragment) },
                    testTag = getString(R.string.test_id_btn_close)
                ),
                onDismissRequest = { onEmailVerificationCompleteDismissed(this@ShopfrontFragment) },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Both journey callbacks lead to the same confirm-pickup screen.
     */
    private fun onJourneyReceived(journey: Journey) {
        onJourneyConfirmPickUp(journey)
    }

    private fun onJourneySelected(journey: Journey) {
        onJourneyConfirmPickUp(journey)
    }

    /**
     * Opening manage favourites serves the journey empty state, the add-journey row and the recent
     * tab's bottom button.
     */
    private fun onAddJourneyTapped() {
        shopFrontRoute.openManageFavorites()
    }

    private fun onAddSavedClicked() {
        shopFrontRoute.openManageFavorites()
    }

    /** A saved place from the home's tab, as the recent one: its address becomes the drop-off. */
    private fun onSavedAddressSelected(favorite: NgpFavorite) {
        // Sends the saved-tab events before routing the favourite as a drop-off.
        trackEvent(event = EventClickSavedTab)
        trackEvent(event = ShopFrontV2Event("Shopfront_select_saved_address"))
        // The favourite is converted to a destination address; SAVED is passed on only when it
        // matches the current location.
        selectDropOffAddress(favorite.asDestinationAddress(), ShopfrontTabsViewType.SAVED)
    }

    /** The drop-off is where the rider stands: the saved places open instead. */
    private fun onAddressSourceSelected(addressSource: ShopfrontTabsViewType, address: String) {
        // The address is only logged; what happens next does not depend on the address or its
        // source.
        Timber.d("Drop-off $address from $addressSource is the current location")
        shopFrontRoute.openManageFavorites()
    }

    /** The destination search of the home: the pick-up and drop-off screen, pick-up to be chosen. */
    private fun openAddressSearch() {
        // A null argument leaves both pickup and destination unset.
        shopFrontRoute.openPickUpDropOff(PickUpDropOffArgs.create(null))
    }

    /** The pending booking is searched again: its payload rebuilt, the searching screen opened. */
    private fun navigateInNgpView(payload: NgpBookingPayload, detail: NgpBookingDetail) {
        // The view model is given the detail before the searching screen opens.
        shopfrontViewModel.updateActiveBooking(detail)
        // The fare comes from the booking detail's total fare.
        shopFrontRoute.openSearching(SearchingArgs(bookingPayload = payload, fareAmt = detail.totalFare))
    }

    private fun navigateToInProgressActivities() {
        // The only navigation here done by nav controller and a global action instead of the
        // route.
        findNavController().navigate(R.id.action_global_activities)
    }

    /** What's New: shown when it has items, its view tracked first. */
    private suspend fun whatsNewCollector() {
        // collectLatest cancels the handling of an older value when a newer one arrives. Empty
        // results are ignored, and the view event is tracked before the screen opens.
        shopfrontViewModel.whatsNewFlow.collectLatest { whatsNew ->
            if (whatsNew.items.isNotEmpty()) {
                onboardingAnalytics.trackWhatsNewViewed()
                shopFrontRoute.openWhatsNew(whatsNew)
            }
        }
    }

    // Members the pieces above call that no piece of this version declares, written from their
    // callers (README, "ShopfrontFragment").

    private fun isEmailUnverified(state: UserProfileUiState): Boolean = state.showEmailVerifiedBanner

    /** Pull to refresh: reloads what a resume loads and checks the permission prompts again. */
    private fun refresh(permissionState: ShopFrontPermissionCheckState) {
        // Reloads everything resetViewModelState covers, then refreshes the permission prompt data
        // with fresh checks.
        resetViewModelState()
        // The checks run synchronously here, so the audit layout sees new data at once.
        permissionState.updateData(
            ShopFrontPermissionCheckData(
                shopfrontViewModel.checkIfNeedShowLocationPrompt(),
                shopfrontViewModel.shouldRemindAfterWeek()
            )
        )
    }

    /**
     * Hands the raw group list to the view model; its isGroupItemsSubmitted flag then stops
     * further submissions.
     */
    private fun submitGroupItems(groupItems: List<Any>) {
        shopfrontViewModel.onGroupItemsSubmitted(groupItems)
    }

    /**
     * Shows the snackbar for [state] (the messages of the first commit's ShopfrontSnackbarDisplay,
     * on this design system's snackbar data); false when nothing is shown. A new state replaces
     * the snackbar on screen.
     */
    private fun showSnackBar(
        hostState: CdgZigSnackbarHostState,
        scope: CoroutineScope,
        state: SnackBarUIState,
    ): Boolean {
        // The bar on screen is dismissed first, so a new state replaces it rather than waiting in
        // the queue.
        hostState.currentData?.dismiss()
        // The data is built by state. Branches that return false show nothing, but the old bar has
        // already been dismissed.
        val data: CdgZigSnackbarData = when (state) {
            is SnackBarUIState.ActiveBookingSnackBar -> {
                // Arrived bookings and any status other than these three return false, so no bar
                // shows, although a tap handler exists for arrived bookings.
                val message = when (state.activeBookingStatus) {
                    BookingStatus.PENDING.status -> R.string.active_booking_snack_bar_pending
                    BookingStatus.CONFIRMED.status -> R.string.active_booking_snack_bar_confirmed
                    BookingStatus.PAX_ON_BOARD.status -> R.string.active_booking_snack_bar_pax_on_board
                    else -> return false
                }
                // Active-booking bars use a custom duration of 1000 ms and the active-booking
                // type.
                CdgZigSnackbarData(
                    message = getString(message),
                    customDuration = CdgZigSnackBarDuration(1000L),
                    type = CdgZigSnackbarType.ActiveBooking(),
                )
            }
            is SnackBarUIState.OutstandingFeeSnackBar -> CdgZigSnackbarData.default.copy(
                messageTitle = getString(R.string.outstanding_fee_due_title),
                message = getString(
                    R.string.outstanding_fee_due_message_x,
                    CurrencyHelper.format(amount = state.outStandingFee)
                ),
            )
            is SnackBarUIState.AutonomousVehicleSnackBar -> CdgZigSnackbarData(
                message = getString(R.string.active_booking_snack_bar_av_ongoing),
                customDuration = CdgZigSnackBarDuration(1000L),
                type = CdgZigSnackbarType.OutStrandingFee,
                prefixIcon = R.drawable.cdg_ic_taxi,
            )
            is SnackBarUIState.MultipleInProgressSnackBar -> CdgZigSnackbarData(
                message = getString(R.string.active_booking_snack_bar_multiple_in_progress_bookings),
                customDuration = CdgZigSnackBarDuration(1000L),
                type = CdgZigSnackbarType.MultiActiveBookings,
                suffixButtonText = getString(R.string.cta_see_all),
                prefixIconAsText = state.noOfActivities.toString(),
            )
            // Trust-device success uses the success type and check icon with the default duration.
            SnackBarUIState.TrustDeviceSuccessSnackBar -> CdgZigSnackbarData(
                message = getString(R.string.message_snack_bar_trust_device_success),
                type = CdgZigSnackbarType.Success,
                prefixIcon = R.drawable.ic_check,
            )
            // Email verification failure uses the error type and cross icon.
            SnackBarUIState.VerifyEmailFailureSnackBar -> CdgZigSnackbarData(
                message = getString(R.string.message_snack_bar_verify_email_failure),
                type = CdgZigSnackbarType.Error,
                prefixIcon = R.drawable.ic_red_cross,
            )
            // Hidden shows nothing and reports false.
            SnackBarUIState.Hidden -> return false
        }
        // Launched in the composition's scope; showSnackbar suspends until the bar leaves, and
        // only ActionPerformed routes to the tap handler.
        scope.launch {
            // Tapping the outstanding fee's action opens its checkout, as a tap on the bar does.
            if (hostState.showSnackbar(data) == SnackbarResult.ActionPerformed) onSnackBarClicked(state)
        }
        // true means a show was launched, not that the bar was seen.
        return true
    }

    /**
     * Stored as a property, so the same lambda instance is passed on every recomposition.
     */
    private val onRequestPermission: (String) -> Unit = { permission ->
        onPermissionAuditInteracted(permission)
    }

    /**
     * A tap on the tooltip content closes it and goes to its target.
     */
    private fun onTooltipNext() {
        handleHighlightItemClicked()
    }

    /**
     * Dismiss with the default argument of the view model.
     */
    private fun onTooltipTimeout() {
        shopfrontViewModel.onDismissTooltipHighlight()
    }

    /** The button reads "got it" while another tooltip follows, "close" on the last one. */
    private fun onTooltipGotIt(tooltipUiState: TooltipUiState) {
        // The next tooltip loads only when the current one is a Tooltip with hasNext true;
        // anything else closes the sequence.
        shopfrontViewModel.onDismissTooltipHighlight(
            shouldLoadNext = (tooltipUiState as? TooltipUiState.Tooltip)?.hasNext == true
        )
    }

    /**
     * Passes this fragment to the shared click handler for the tooltip's target.
     */
    private suspend fun navigateToHighlightedItem(tooltip: TooltipUiState.Tooltip) {
        handleHighlightItemClickTooltip(tooltip, this)
    }

    /**
     * Entry point for code outside the class; the flag is forwarded unchanged.
     */
    internal fun handleAirportRideClick(isAtAirportTerminal: Boolean) {
        navigateAirportRideFlow(isAtAirportTerminal)
    }

    /**
     * Only the AIRPORT_RIDE target acts, always with true; other targets do nothing.
     */
    private fun navigateToWelcomeSliderTarget(targetScreen: WelcomeSliderTargetScreen) {
        if (targetScreen == WelcomeSliderTargetScreen.AIRPORT_RIDE) navigateAirportRideFlow(true)
    }

    /** A location permission granted or taken away in the settings meanwhile reloads the home's data. */
    private fun observePermission() {
        // Snapshot of the permission when observation starts, updated in place on each change.
        var permission = currentLocationPermission(requireContext())
        // Each return to RESUMED runs the block once and compares again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val current = currentLocationPermission(requireContext())
                // Example: denied at start, granted in settings, back to the app, the view
                // resumes, the values differ, and the data is fetched again with the granted
                // state. No change means no fetch.
                if (current != permission) {
                    permission = current
                    // The snapshot is updated before fetching, so the same change fetches only
                    // once.
                    shopfrontViewModel.fetchShopfrontData(current)
                }
            }
        }
    }

    /**
     * Collected while started. A StateFlow hands over its current value on each new collection, so
     * every restart also refreshes the tab content without forcing.
     */
    private fun observeShopfrontTabs() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older tab type once a newer one arrives.
                shopfrontViewModel.tabsViewTypeFlow.collectLatest {
                    shopfrontViewModel.refreshTabContent(forceRefresh = false)
                }
            }
        }
    }

    /**
     * Maps each dialog event to its sheet or dialog; null shows nothing.
     */
    private fun hasDialogEvent(event: ShopfrontDialogEvent?) {
        when (event) {
            ShopfrontDialogEvent.SetSecurityPin -> showSetSecurityPinBottomSheet()
            ShopfrontDialogEvent.VerificationComplete -> showEmailVerificationCompleteDialog()
            // The email shown is the one stored as the newly edited email in the prefs.
            ShopfrontDialogEvent.VerifyEmail -> showVerifyEmailBottomSheet(authPrefs.newEditEmail)
            ShopfrontDialogEvent.CashlessPayment -> showCashlessPaymentSheet()
            // null is the empty slot, and nothing opens.
            null -> Unit
        }
    }

    /**
     * Shows the in-app update UI for a config. It does nothing when the fragment is detached or
     * the config is null.
     */
    private fun handleAppUpdate(appUpdateConfig: InAppUpdateConfig?) {
        // A detached fragment has no context, so nothing is shown.
        val context = context ?: return
        appUpdateConfig ?: return
        // The first action opens the store page for the fixed package when the host is a
        // NavigationProvider; the second snoozes the optional update.
        inAppUpdateViewHelper.show(
            context,
            childFragmentManager,
            appUpdateConfig,
            { (activity as? NavigationProvider)?.openPlayStore("com.obsatix.comfort") },
            { shopfrontViewModel.snoozeOptionalUpdate() }
        )
    }

    /**
     * The home: a collapsing header (ads carousel and destination search) over the CMS groups
     * (service tiles, call-to-action chips) and the recent / saved / journey tabs.
     */
    @Composable
    private fun ShopfrontContent(
        modifier: Modifier,
        uiState: ShopfrontUiState.Success,
        highlightedItemKey: String?,
        onHighlightedItemPositioned: (Rect) -> Unit,
        isVerifyEmailPromptVisible: Boolean,
        onHeaderColorChanged: (Color) -> Unit,
        onScrollProgressChanged: (Float) -> Unit,
    ) {
        // Items that are not group items are dropped before layout.
        val groupItems = uiState.groupItems.filterIsInstance<ShopFrontUIGroupItem>()
        // The header expands only when an ads container group exists and has items.
        val showAdsCarousel = groupItems.any { it.typeName == "adStorefrontContainer" && it.items.isNotEmpty() }
        // compact follows the email banner, so the header is smaller while the banner shows.
        ShopfrontCollapsingScrollScaffold(
            modifier = modifier,
            expanded = showAdsCarousel,
            compact = isVerifyEmailPromptVisible,
            header = { _, _, progress ->
                LaunchedEffect(progress) { onScrollProgressChanged(progress) }
                val genericData by shopfrontViewModel.genericData.collectAsState()
                ShopFrontAddressSearch(
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
                    searchText = genericData?.findItemByKey(ShopFrontUIKey.SEARCH_TEXT.value)?.title.orEmpty(),
                    navigateToPUDO = { onSearchAddressClicked() },
                )
            },
        ) {
            // A stable key, so the lazy list keeps this item's state across recompositions.
            item(key = "group_items") {
                GroupItemsView(groupItems, highlightedItemKey, onHighlightedItemPositioned)
            }
            // The recent, saved and journey tabs sit below the CMS groups as a second keyed item.
            item(key = "quick_booking_access") { QuickBookingAccessView() }
        }
    }

    /**
     * The tabs and their lists. Each tab shows three shimmers while loading, an empty state with a
     * CMS title or a string fallback, or up to its limit with an add row or a limit banner.
     */
    @Composable
    private fun QuickBookingAccessView() {
        val selectedTabViewType = shopfrontViewModel.tabsViewTypeFlow.collectAsState()
        val recentAddressesState by shopfrontViewModel.recentLocationsFlow.collectAsState()
        // Data that is not a list becomes an empty list, so the empty state shows.
        val recentAddresses = (recentAddressesState.data as? List<NgpAddress> ?: emptyList<NgpAddress>())
        val favouritePlaces = shopfrontViewModel.favouritePlacesFlow.collectAsState()
        val journeys = shopfrontViewModel.journeysFlow.collectAsState()
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val settings by shopfrontViewModel.settingFlow.collectAsState()
        // The journey limit defaults to 10 when no settings have loaded.
        val paxJourneyAddressMax: Int = settings?.paxJourneyAddressMax ?: 10
        // 2 is taken from the favourite count. Example: with no settings, 17 - 2 = 15; with a
        // setting of 20 the limit is 18.
        val maxFavCnt: Int = ((settings?.maxFavCnt ?: 17) - 2)
        val contentIdentifier by shopfrontViewModel.genericData
            .collectAsState()

        // The journey tab is included only when journeys are enabled, which changes tabTypes.size
        // and the indices.
        val tabTypes = getShopfrontTabs(shopfrontViewModel.isJourneyEnabled)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(CdgZigColor.color17)
        ) {

            // Example: a 360 dp screen with 3 tabs gives 120 dp each, with 2 tabs 180 dp. A
            // selected type with no matching tab gives index -1.
            CdgZigTabRowV2(
                tabV2TileList = tabTypes.toTabItems(contentIdentifier),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                // Each tab takes an equal share of the screen width
                tabModifier = Modifier.width(screenWidth / tabTypes.size),
                selectedTabIndex = tabTypes.indexOfFirst { it.key == selectedTabViewType.value.key },
                containerColor = CdgZigColor.color17,
                selectedTextStyle = CdgZigTextStyle.labelLargeBold,
                unselectedTextStyle = CdgZigTextStyle.labelLarge,
                onTabClick = {
                    onTabSelected(tabTypes, it)
                }
            )

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.color_border))
            )

            // Each branch draws only its own tab's content below the divider.
            when (selectedTabViewType.value) {

                ShopfrontTabsViewType.RECENT -> {
                    // The loading state shows three shimmer rows.
                    if (recentAddressesState is UiState.Loading) repeat(3) { ShopfrontShimmer() }
                    else if (recentAddresses.isEmpty()) {
                        // The empty recent tab's button opens the address search.
                        EmptyQuickAccessList(
                            title = stringResource(R.string.shopfront_tab_view_empty_title),
                            description = contentIdentifier?.
                                getTitleByKey(
                                    ShopFrontUIKey.SUB_TITLE_RECENT.value
                                ) ?: stringResource(
                                    R.string.shopfront_tab_view_recent_empty_sub_title
                                ),
                            button = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.BUTTON_TITLE_BOOKING.value)
                                    ?: stringResource(
                                        R.string.shopfront_tab_view_recent_empty_button
                                    ),
                            onClick = rememberDebouncedClick({ onRecentAddressSearchClicked() }, 1000L),
                        )
                    } else {
                        // At most three recent addresses are shown. Example: 5 recents show the
                        // first 3 plus the bottom button.
                        val counter = recentAddresses
                            .take(3)
                        // Each row is followed by a thin divider.
                        counter.forEach { recent ->
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                            ) {  
                                RecentLocationItem(
                                    modifier = Modifier.padding(
                                        vertical = 12.dp
                                    ),
                                    item = recent,
                                    onClick = baseDebouncedClick({ address: NgpAddress ->
                                        onRecentAddressClicked(address)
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
                        // The button appears only when more than three recents exist.
                        if (recentAddresses.size > 3) {
                            RoundedWhiteButton(
                                modifier = Modifier
                                    .padding(
                                        top = 20.dp,
                                        bottom = 8.dp
                                    )
                                    .align(Alignment.CenterHorizontally),
                                textContent = stringResource(
                                    R.string.shopfront_tab_view_recent_bottom_button
                                ),
                                onClick = rememberDebouncedClick({
                                    // This bottom button opens manage favourites.
                                    onAddJourneyTapped()
                                }, 1000L)
                            )
                        }
                    }
                }

                // The saved tab lists every favourite, with no cap on rows, then the add row or
                // the limit banner.
                ShopfrontTabsViewType.SAVED -> {
                    val favouritePlacesState = favouritePlaces.value
                    if (favouritePlacesState is UiState.Loading) {
                        repeat(3) { ShopfrontAddressShimmer() }
                    } else {
                        // Non-list data counts as empty.
                        val favoritesList = favouritePlacesState.data as? List<NgpFavorite> ?: emptyList()
                        if (favoritesList.isEmpty()) {
                            // The CMS subtitle wins over the string resource when present.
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
                            EmptyQuickAccessList(
                                title = stringResource(R.string.shopfront_tab_view_empty_title),
                                description = subtitle,
                                button = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddSavedClicked()
                                }, 1000L)
                            )
                        } else {
                            // Every favourite is listed.
                            favoritesList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    SavedPlaceItem(
                                        modifier = Modifier.padding(
                                            vertical = 12.dp
                                        ),
                                        item = item,
                                        onClick = baseDebouncedClick({ favorite: NgpFavorite ->
                                            onSavedAddressSelected(favorite)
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

                            // Only the favourites that getOthersPlace returns count toward the
                            // limit. Example: limit 15 with 14 such places shows the add row; with
                            // 15 it shows the banner.
                            if (favoritesList.getOthersPlace().size < maxFavCnt) {
                                AddNewFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    icon = R.drawable.ic_cdg_add_favorite_grey,
                                    title = stringResource(R.string.shopfront_tab_view_bottom_button_text),
                                    onClick = {
                                        onAddSavedClicked()
                                    }
                                )
                            } else {
                                // The banner shows the adjusted limit, not the raw setting.
                                JourneyMaxCountBanner(
                                    message = stringResource(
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

                // The journey tab has the same layout as the saved tab, with the journey limit.
                ShopfrontTabsViewType.JOURNEY -> {
                    val journeysState = journeys.value
                    if (journeysState is UiState.Loading) {
                        repeat(3) { ShopfrontJourneyShimmer() }
                    } else {
                        // Non-list data counts as empty.
                        val journeyList =
                            journeysState.data as? List<Journey> ?: emptyList()
                        if (journeyList.isEmpty()) {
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
                            EmptyQuickAccessList(
                                title = title,
                                description = subtitle,
                                button = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddJourneyTapped()
                                }, 1000L)
                            )
                        } else {
                            journeyList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    // The first child point names are shown under each address, or
                                    // nothing when there are none.
                                    JourneyItem(
                                        title = item.dispName,
                                        from = item.pickup.address ?: "",
                                        fromDes = item.pickup.childPoints.firstOrNull()?.name,
                                        to = item.dropoff.address ?: "",
                                        toDes = item.dropoff.childPoints.firstOrNull()?.name,
                                        iconResId = R.drawable.ic_arrow_right_grey,
                                        onClick = rememberDebouncedClick({
                                            // The tap is debounced and the select is not; both
                                            // lead to confirm pickup.
                                            onJourneyReceived(item)
                                        }, 1000L),
                                        onSelect =
                                            {
                                                onJourneySelected(item)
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

                            // Example: with the default limit of 10, nine journeys show the add
                            // row and ten show the limit banner.
                            if (journeyList.size < paxJourneyAddressMax) {

                                AddNewFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    icon = R.drawable.ic_cdg_add_favorite_grey,
                                    title = stringResource(R.string.shopfront_add_new_journey_button),
                                    onClick = {
                                        onAddJourneyTapped()
                                    }
                                )
                            } else {
                                // Uses the journey limit in the message.
                                JourneyMaxCountBanner(
                                    message = stringResource(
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

    /**
     * Opens confirm booking with the first child point of both the journey's pickup and its
     * drop-off, and true as the first ConfirmPickUp flag.
     */
    private fun onJourneyConfirmPickUp(journey: Journey) {
        shopFrontRoute.openConfirmBooking(
            ConfirmBookingArgs(
                mode = ConfirmAddressMode.ConfirmPickUp(true, true),
                selectedPickupAddress = journey.pickup.asChildSelected(0),
                selectedFirstDestinationAddress = journey.dropoff.asChildSelected(0)
            )
        )
    }

    /**
     * Shows a prompt panel for a message unless a panel with this tag is already present.
     */
    internal fun showPromptPanelBottomSheet(message: String) {
        lifecycleScope.launch {
            // The tag check stops two panels from stacking; the advance-booking intro uses the
            // same tag, so only one panel shows at a time.
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                PromptPanelBottomSheet.newInstance(message).show(childFragmentManager, "PromptPanelBottomSheet")
            }
        }
    }

    /** The Continue of a panel shown here (a tile's or card's prompt panel, the advance-booking intro). */
    private fun registerPromptPanelListener() {
        // Reacts only to CTA clicks. A forced link is handled as a deep link; otherwise the panel
        // key decides, and only the advance-booking welcome key acts.
        setResultListener { res ->
            if (res is PromptPanelBottomSheet.Result.CtaClicked) {
                // A forced override link takes precedence over the panel key.
                if (res.forceOverrideLink != null) {
                    // The forced link goes to the deep-link handler with the activity's callback
                    // when the host is MainActivity.
                    deepLinkHandler.handleDeepLink(
                        deepLinkUriString = res.forceOverrideLink,
                        featureFlagDisabledCallback = null,
                        callback = (activity as? MainActivity)?.deepLinkCallback
                    )
                } else {
                    // Unknown keys are only logged.
                    when (res.key) {
                        "aj-7days-welcome" -> requestAdvanceBookingAutoOpen()
                        else -> Timber.d("You hit a wall at prompt panel")
                    }
                }
            }
        }
    }

    /**
     * The auto-open request is recorded before the pick-up and drop-off screen opens, so that
     * screen can read it.
     */
    private fun requestAdvanceBookingAutoOpen() {
        advanceBookingAutoOpenDelegate.requestAutoOpen()
        // The defaults open the screen with the live location as pickup.
        fillDropOffAddress()
    }

    /**
     * The first argument is the message and the second the title, both centred.
     */
    internal fun showAirportNotAvailableError() {
        showErrorWithTitle(
            getString(R.string.ride_later_airport_not_available_message),
            getString(R.string.ride_later_airport_not_available_title),
            contentAlign = TextAlign.Center
        )
    }
    // endregion

    internal fun showAdvanceBookingIntroduceBottomSheet() {
        // Shows the advance-booking intro with the shared panel tag, so it is skipped while any
        // panel is showing.
        lifecycleScope.launch {
            if (childFragmentManager.findFragmentByTag("PromptPanelBottomSheet") == null) {
                PromptPanelBottomSheet.newInstance("aj-7days-welcome").show(
                    childFragmentManager,
                    "PromptPanelBottomSheet"
                )
            }
        }
    }

    /**
     * Finds the EventType whose label matches and creates its event for the landing page; no match
     * gives null.
     */
    private fun findAnalyticsEvent(eventView: String): ShopFrontBaseEvent? {
        return EventType.entries.firstOrNull { it.label == eventView }
            ?.createEvent("Main Landing page") as ShopFrontBaseEvent?
    }

    /**
     * Static helpers that take the fragment as a parameter.
     */
    companion object {
        private val SPACING_SMALL = 4.dp

        private val BASE_HEADER_HEIGHT = 0f

        private fun State<ShopfrontUiState>.readUiState(): ShopfrontUiState = this.value

        private fun MutableState<String?>.getText(): String? = this.value

        private fun MutableState<String?>.setStateString(newValue: String?) {
            this.value = newValue
        }

        private fun MutableState<Color>.getColorValue(): ULong = this.value.value

        /** A dismissal without the close button only releases the dialog slot. */
        private fun onEmailVerificationCompleteDismissed(fragment: ShopfrontFragment) {
            fragment.shopfrontViewModel.dismissCurrentDialog()
        }

        /**
         * Handle when user clicks close in email verification complete dialog
         */
        private fun onEmailVerificationDialogClosed(fragment: ShopfrontFragment) {
            // Frees the dialog slot before the view model checks whether the PIN dialog should
            // follow.
            fragment.shopfrontViewModel.dismissCurrentDialog()
            Timber.tag("AccountSafetyUiTag").d("showEmailVerificationCompleteDialog clicked close")
            // Closing through the button can chain into the security PIN sheet; a dismissal by
            // other means does not.
            fragment.shopfrontViewModel.showSetSecurityPINDialogIfRequires()
        }

        private val cdgTopBarHeight: Dp = 68.dp

        /** The home's view model, navigator and address state, as the home's split-out actions reach them. */
        internal fun viewModelOf(fragment: ShopfrontFragment): ShopfrontViewModel = fragment.shopfrontViewModel

        /**
         * Hands out the injected global navigator to code outside the class.
         */
        internal fun globalNavigatorOf(fragment: ShopfrontFragment): GlobalNavigator = fragment.globalNavigator

        internal fun readAddressDomain(state: State<AddressDomain>): AddressDomain = state.value
    }
}
