package com.obsatix.comfort.shopfront.home

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.activities.helper.isAutonomousVehicleInProgress
import com.obsatix.comfort.activities.helper.toActivitiesBadge
import com.obsatix.comfort.analytics.FullStoryUserIdentifier
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.clevertap.toClevertapProfileEntity
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.shopfront.delegate.SFTilesServiceDeepLinkDelegate
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.state.ActiveBookingUiState
import com.obsatix.comfort.shopfront.home.state.ActivitiesUiState
import com.obsatix.comfort.shopfront.home.state.OutstandingFeeState
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.obsatix.comfort.shopfront.home.state.SnackBarUIState
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.obsatix.comfort.shopfront.home.state.UIShopFrontSeasonalTile
import com.obsatix.comfort.shopfront.home.state.UserProfileUiState
import com.obsatix.comfort.shopfront.home.state.toUIShopFrontSeasonalTile
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.mapper.ShopfrontMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.cms.configuration.domain.usecase.GetWhatsNewUseCase
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.Feature
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.FeatureReminderDelegate
import com.ralrivio.core.delegate.InAppUpdateDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.domain.isCashless
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.googlemap.MapsApiUtils
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.urlhelper.AVWebPathProvider
import com.ralrivio.navigation.keys.VerificationResultType
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.GetUserOwnProfileUseCase
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCase
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.getFeeIds
import com.ralrivio.ngp.car_ride_data.domain.isActiveAdvanceOrNormalBooking
import com.ralrivio.ngp.car_ride_data.domain.isAdvanceBookingStartWithinGivenMinutes
import com.ralrivio.ngp.car_ride_data.domain.totalFee
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetOutstandingFeeDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegate
import com.ralrivio.ngp.common_data.domain.Market
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SfGridDimension
import com.ralrivio.ngp.common_data.domain.getAdvanceJobArrivalSnackbarThresholdMinute
import com.ralrivio.ngp.common_data.domain.toCountryCode
import com.ralrivio.ngp.common_data.domain.toGridDimensionDefault
import com.ralrivio.ngp.common_data.use_case.DeleteDeviceTokenUseCase
import com.ralrivio.ngp.common_data.use_case.GetShopfrontGridConfigUseCase
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * Each interface after the base class is implemented by delegation to the constructor argument of
 * the same type, so calls such as getOutstandingFees(), loadHomeScreen() or
 * startJourneySharingSession() made here go straight to those objects. localLocationProvider is
 * not stored; it is used only to build currentLocation.
 */
class ShopfrontViewModel(
    private val profileRepository: ProfileRepository,
    private val activitiesRepository: ActivitiesRepository,
    private val analytics: AVAnalytics,
    private val fullStoryUserIdentifier: FullStoryUserIdentifier,
    private val appConfigDelegate: AppConfigDelegate,
    private val shopFrontUIDelegate: ShopFrontUIDelegate,
    private val cmsDelegate: CmsDelegate,
    private val shopFrontContentfulDelegate: ShopFrontContentfulDelegate,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val cmsPrefs: CMSPrefs,
    private val promoDelegate: PromoShareDelegate,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase,
    private val deleteDeviceTokenUseCase: DeleteDeviceTokenUseCase,
    private val getSuggestionsDestinationUseCase: NgpGetSuggestionsDestinationUseCase,
    private val ngpGetFavouritesUseCase: NgpGetFavouritesUseCase,
    private val getJourneysUseCase: GetJourneysUseCase,
    localLocationProvider: LocalLocationProvider,
    private val getUserOwnProfileUseCase: GetUserOwnProfileUseCase,
    private val getBookingDelegate: GetBookingDelegate,
    private val settingDelegate: SettingDelegate,
    private val documentUrlProvider: AVWebPathProvider,
    private val getOutstandingFeeDelegate: GetOutstandingFeeDelegate,
    private val inAppUpdateDelegate: InAppUpdateDelegate,
    private val odrdTripDelegate: ODRDTripDelegate,
    private val featureReminderDelegate: FeatureReminderDelegate,
    private val availablePaymentMethodsUseCase: GetAvailablePaymentMethodsUseCase,
    private val getWhatsNewUseCase: GetWhatsNewUseCase,
    private val getShopfrontConfigUseCase: GetShopfrontGridConfigUseCase,
    private val sfTilesServiceDeepLinkDelegate: SFTilesServiceDeepLinkDelegate,
    private val clevertapProfileUpdater: ClevertapProfileUpdater,
    private val guanceSessionUpdater: GuanceSessionUpdater,
) : BaseViewModel<Unit, Unit>(),
    ShopFrontUIDelegate by shopFrontUIDelegate,
    ShopFrontContentfulDelegate by shopFrontContentfulDelegate,
    LocationCacheDelegate by locationCacheDelegate,
    AirportRestrictionDelegate by airportRestrictionDelegate,
    PromoShareDelegate by promoDelegate,
    AppConfigDelegate by appConfigDelegate,
    InAppUpdateDelegate by inAppUpdateDelegate,
    GetOutstandingFeeDelegate by getOutstandingFeeDelegate,
    AirportRideShareDelegate by airportRideShareDelegate,
    ODRDTripDelegate by odrdTripDelegate,
    DeviceVerificationDelegate by deviceVerificationDelegate,
    FeatureReminderDelegate by featureReminderDelegate,
    GetBookingDelegate by getBookingDelegate,
    SFTilesServiceDeepLinkDelegate by sfTilesServiceDeepLinkDelegate {

    // Handles kept so that each loop or one-shot task can be cancelled before it is relaunched, or
    // stopped from outside; a null value means nothing is running.
    private var activeBookingJob: Job? = null
    private var inProgressActivitiesJob: Job? = null
    private var accountStatusObserver: Job? = null
    // Besides allowing cancellation, loadTooltipHighlight reads this job's isActive, so no tooltip
    // is offered while the cashless-payment check is still deciding whether to queue its dialog.
    private var cashlessPaymentJob: Job? = null
    private var syncContentfulJob: Job? = null

    // Only forceContentfulResync sets this, and only from false to true, so the CMS timestamp
    // reset runs at most once per ViewModel instance.
    var isContentfulResyncForced = false
        private set

    private var analyticsUserId: String? = null

    // Remembers the AV tracking id whose snackbar impression was already sent, so that repeated
    // snackbar emissions for the same ride fire the analytics event once; it is cleared when no AV
    // activity is in progress, so a later ride with the same id is tracked again.
    private var lastTrackedAVSnackBarId: String? = null

    private val _userProfileFlow = MutableStateFlow(UserProfileUiState())
    val userProfileFlow: StateFlow<UserProfileUiState> = _userProfileFlow.asStateFlow()

    // Carries progress for profile requests; isLoading below reads it, and
    // postProfileOutcomeLoading resets it to a non-loading state.
    val profileOutcome = MutableLiveData<Outcome<Any>>()

    private val _tooltipFlow = MutableStateFlow<TooltipUiState>(TooltipUiState.Hidden)
    val tooltipFlow: StateFlow<TooltipUiState> = _tooltipFlow.asStateFlow()

    val userProfileOutcome = MutableLiveData<Outcome<NgpUserProfile>>()

    // Written only by the activities polling loop; it has no public view and feeds the snackbar
    // combine and the activity badge.
    private val _activitiesFlow = MutableStateFlow<ActivitiesUiState>(ActivitiesUiState.Loading)

    private val _activeBookingFlow =
        MutableStateFlow<ActiveBookingUiState>(ActiveBookingUiState.Loading())
    val activeBookingFlow: StateFlow<ActiveBookingUiState> = _activeBookingFlow.asStateFlow()

    // Seconds between active-booking polls; nothing in this class changes it, so the loop always
    // waits 30 seconds.
    private var activeBookingPollingIntervalSec = 30

    // Selects which list refreshTabContent loads: RECENT, SAVED or JOURNEY.
    private val _tabsViewTypeFlow = MutableStateFlow(ShopfrontTabsViewType.RECENT)
    val tabsViewTypeFlow: StateFlow<ShopfrontTabsViewType> = _tabsViewTypeFlow

    private val _recentLocationsFlow = MutableStateFlow<UiState<*>>(UiState.NotLoading)
    val recentLocationsFlow: StateFlow<UiState<*>> = _recentLocationsFlow

    private val _favouritePlacesFlow = MutableStateFlow<UiState<*>>(UiState.NotLoading)
    val favouritePlacesFlow: StateFlow<UiState<*>> = _favouritePlacesFlow

    private val _journeysFlow = MutableStateFlow<UiState<*>>(UiState.NotLoading)
    val journeysFlow: StateFlow<UiState<*>> = _journeysFlow

    // Holds a deep-link verification result long enough to show its snackbar;
    // autoDismissVerificationResultSnackBar clears it back to null.
    private val _verificationResultFlow = MutableStateFlow<VerificationResultType?>(null)

    private val _pickupAddress = MutableStateFlow<NgpAddress?>(null)
    val pickupAddress: StateFlow<NgpAddress?> = _pickupAddress

    private val _settingFlow = MutableStateFlow<Setting?>(null)
    val settingFlow: StateFlow<Setting?> = _settingFlow

    // Starts at the default grid and is replaced only when fetchGridConfig succeeds, so a failed
    // fetch leaves the default in place.
    private val _gridDimensionFlow: MutableStateFlow<SfGridDimension> =
        MutableStateFlow(toGridDimensionDefault())
    val gridDimensionFlow: StateFlow<SfGridDimension> = _gridDimensionFlow

    // True only for a Success state whose activeBooking is non-null; Success with a null booking,
    // Loading and Error all give false.
    val hasActiveBooking: StateFlow<Boolean> = _activeBookingFlow
        .map { (it as? ActiveBookingUiState.Success)?.activeBooking != null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // Queue of pending dialogs; the head is the one on screen, dismissCurrentDialog removes it,
    // and queueDialogEvent refuses duplicates.
    private val _dialogEvents = MutableStateFlow<List<ShopfrontDialogEvent>>(emptyList())
    // distinctUntilChanged keeps the screen from receiving the same head again when later events
    // are appended behind it.
    val currentDialogEvent: StateFlow<ShopfrontDialogEvent?> = _dialogEvents
        .map { it.firstOrNull() }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // BUFFERED lets send return without waiting while the buffer has room, and receiveAsFlow hands
    // each WhatsNew value to one collector only, so it acts as a one-time event rather than
    // replayed state.
    private val _whatsNewChannel = Channel<WhatsNew>(Channel.BUFFERED)
    val whatsNewFlow: Flow<WhatsNew> = _whatsNewChannel.receiveAsFlow()

    // Written only by checkOutstandingFeeExist; Success carries the total and the ids of the
    // outstanding fees.
    private val _outstandingFeeStateFlow =
        MutableStateFlow<OutstandingFeeState>(OutstandingFeeState.NoOutstandingFee)

    // Pairs the latest booking state with the latest journey-sharing trip state from the trip
    // delegate, so the snackbar is rebuilt whenever either one changes.
    private val activeBookingAndTripState: StateFlow<ActiveBookingUiState> =
        combine(_activeBookingFlow, odrdTripStateStateFlow, ::Pair)
            .map { (bookingState, tripState) ->
                if (bookingState is ActiveBookingUiState.Success) {
                    // Only Success carries a trip state, so the trip is copied into it; Loading
                    // and Error pass through unchanged.
                    bookingState.copy(tripState = tripState)
                } else {
                    bookingState
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                ActiveBookingUiState.Loading()
            )

    // Priority: verification result, several in-progress items, AV ride, active booking, outstanding fee
    val snackBarContentState: StateFlow<SnackBarUIState> = combine(
        _outstandingFeeStateFlow,
        activeBookingAndTripState,
        _activitiesFlow,
        _verificationResultFlow
    ) { outstandingFeeState, activeBookingState, activitiesState, verificationResult ->
        val activities = (activitiesState as? ActivitiesUiState.Success)?.activities ?: emptyList()
        // A missing or failed fee lookup counts as no fees, so the badge is told there is nothing
        // outstanding.
        val feeIds = (outstandingFeeState as? OutstandingFeeState.Success)?.feeIDs ?: emptyList()
        // The activity badge is refreshed on every emission, before the snackbar is chosen, so it
        // tracks activities and fees even when a higher-priority snackbar hides them.
        cmsDelegate.setActivityBadge(activities.toActivitiesBadge(feeIds.isNotEmpty()))

        // Only autonomous-vehicle activities still in progress count towards the AV snackbar and
        // the in-progress total.
        val avActivities = activities.filter { it.isAutonomousVehicleInProgress() }
        if (avActivities.isEmpty()) lastTrackedAVSnackBarId = null
        val activeBookingCount =
            (activeBookingState as? ActiveBookingUiState.Success)?.activeBookingCount ?: 0
        // Example: two AV activities in progress plus an active-booking count of 1 give 3, which
        // selects MultipleInProgressSnackBar(3); one AV activity with a booking count of 0 gives
        // 1, so the AV branch is taken instead.
        val inProgressCount = avActivities.size + activeBookingCount

        // The branches are tested in order and the first true one wins, which makes the
        // verification results outrank every other snackbar.
        when {
            // A verification result also starts a timer that clears it after
            // AUTO_DISMISS_VERIFICATION_RESULT_DELAY, at which point the combine re-runs and falls
            // through to the lower-priority branches.
            verificationResult == VerificationResultType.TrustDeviceSuccess -> {
                autoDismissVerificationResultSnackBar()
                SnackBarUIState.TrustDeviceSuccessSnackBar
            }

            verificationResult == VerificationResultType.VerifyEmailFailure -> {
                autoDismissVerificationResultSnackBar()
                SnackBarUIState.VerifyEmailFailureSnackBar
            }

            // More than one in-progress item collapses into a single counting snackbar, so neither
            // the AV nor the booking snackbar shows in that case.
            inProgressCount > 1 -> SnackBarUIState.MultipleInProgressSnackBar(inProgressCount)

            avActivities.firstOrNull() != null -> {
                val activity = avActivities.firstOrNull()
                if (activity != null) {
                    val avTrackingId = activity.data?.avTrackingId.orEmpty()
                    // The analytics event is sent only when the shown AV tracking id differs from
                    // the last one tracked; see lastTrackedAVSnackBarId.
                    if (avTrackingId != lastTrackedAVSnackBarId) {
                        lastTrackedAVSnackBarId = avTrackingId
                        analytics.trackAVSnackBarShownEvent(avTrackingId)
                    }
                    SnackBarUIState.AutonomousVehicleSnackBar(
                        activity.status,
                        activity.data?.avTrackingId.orEmpty()
                    )
                } else {
                    SnackBarUIState.Hidden
                }
            }

            // Reached only when fewer than two items are in progress and no AV activity is
            // running.
            activeBookingState is ActiveBookingUiState.Success -> {
                val booking = activeBookingState.activeBooking
                if (booking != null) {
                    // Journey sharing is started only for a booking that is in its journey, is
                    // either the current booking or an advance booking starting within the
                    // configured threshold, and has a trip id; every other booking, and later
                    // emissions once these stop holding, stop any running session.
                    if (booking.isInJourney() &&
                        (booking.isCurrentBooking() || booking.isAdvanceBooking() &&
                            booking.isAdvanceBookingStartWithinGivenMinutes(
                                settingFlow.value.getAdvanceJobArrivalSnackbarThresholdMinute()
                            )) &&
                        booking.odrdTripId.isNotNullOrEmpty()
                    ) {
                        // Called on every emission that meets the condition, so it is the delegate
                        // that must cope with being asked to start the same trip again.
                        startJourneySharingSession(booking.odrdTripId.orEmpty(), booking.jobNo.orEmpty())
                    } else {
                        stopJourneySharing()
                    }
                    SnackBarUIState.ActiveBookingSnackBar(
                        booking.status.orZero(),
                        booking,
                        activeBookingState.tripState
                    )
                } else {
                    SnackBarUIState.Hidden
                }
            }

            // Reached only when nothing higher applies; the outstanding fee snackbar also needs
            // the outstanding-banner config flag, otherwise the snackbar is hidden even though
            // fees exist.
            outstandingFeeState is OutstandingFeeState.Success -> {
                Timber.tag("NotiTag").i("outstandingFeeState = $outstandingFeeState")
                if (appConfigDelegate.isOutstandingBannerEnabled) {
                    SnackBarUIState.OutstandingFeeSnackBar(
                        outstandingFeeState.outStandingFee,
                        outstandingFeeState.feeIDs
                    )
                } else {
                    SnackBarUIState.Hidden
                }
            }

            else -> SnackBarUIState.Hidden
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SnackBarUIState.Hidden)

    // Each time collection starts, which WhileSubscribed makes happen again after five idle
    // seconds, onStart asks the delegate to load the home screen again.
    val shopfrontUiState: StateFlow<ShopfrontUiState> = homeUIData
        .onStart { loadHomeScreen() }
        .map { groups -> ShopfrontUiState.Success(groups, scanAndRideConfig()?.snrShopfrontEnabled == true) }
        .onEach { loadTooltipHighlight() }
        .catch { Timber.d("shopfrontUiState failed: ${it.message}") }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ShopfrontUiState.Loading)

    // Eagerly starts collecting at once and keeps collecting, so the value is ready for
    // getRealtimeLocation and currentMarket even when no screen observes it; it stays null until
    // the first fix arrives.
    val currentLocation: StateFlow<Location?> =
        localLocationProvider.location.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val seasonalTileFlow: StateFlow<UIShopFrontSeasonalTile?> = seasonalTile
        .map { tile -> tile?.toUIShopFrontSeasonalTile() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // The collector has an empty body; it only keeps the payment-methods flow active so the data
    // is loaded before it is needed, and collectLatest means it runs as long as the flow does.
    init {
        viewModelScope.launch {
            // Warms up the available payment methods
            availablePaymentMethodsUseCase()
                .distinctUntilChanged()
                .collectLatest { }
        }
    }

    // Set only through onGroupItemsSubmitted; an empty list resets it to false.
    private var groupItemsSubmitted = false

    /** True once the home's groups have been handed to the screen (ShopfrontFragment). */
    fun isGroupItemsSubmitted(): Boolean = groupItemsSubmitted

    fun onGroupItemsSubmitted(groupItems: List<Any>) {
        groupItemsSubmitted = groupItems.isNotEmpty()
    }

    /** The AV tooltip's impression is tracked once the screen shows it. */
    fun onTooltipShown(description: String) {
        // Does nothing unless a tooltip is currently shown.
        val tooltip = tooltipFlow.value as? TooltipUiState.Tooltip ?: return
        // Both the text and the key must match, so a stale callback for a replaced tooltip does
        // not record an impression.
        if (tooltip.description == description && tooltip.key == ShopFrontUIKey.SERVICE_TILE_AV.value) {
            analytics.trackAVIntroTooltipShownEvent()
        }
    }

    /** True while a profile request (promo result) is in progress. */
    val isLoading: Flow<Boolean?> = profileOutcome.asFlow().map { (it as? Outcome.Progress)?.loading }

    // The when has a single branch; only the security-PIN flag of the profile state is updated,
    // and the other fields are kept by copy.
    fun onUITriggerEvent(event: ShopfrontUIEvent) {
        when (event) {
            is ShopfrontUIEvent.UpdateUserProfile ->
                _userProfileFlow.update { it.copy(hasSecurityPin = event.profile.hasSecurityPin) }
        }
    }

    override fun initState() {}

    // onComplete is called with null straight away when no location is known; otherwise it is
    // called from a coroutine once the nearest-location lookup finishes.
    fun getRealtimeLocation(
        onComplete: (NgpAddress?) -> Unit
    ) {
        Timber.tag("RealTimeLocation")
            .i("GetRealTimeLocation got called : ${currentLocation.value}")

        if (currentLocation.value == null) {
            onComplete(null)
        } else {
            viewModelScope.launch {
                // The 0.0 fallbacks apply only if the location becomes null between the check
                // above and these reads.
                val result =
                    getNearestLocationUseCase(
                        GetNearestLocationUseCase.Params(
                            currentLocation.value?.latitude ?: 0.0,
                            currentLocation.value?.longitude ?: 0.0,
                        )
                    )

                if (result is Result.Success) {
                    // A success with an empty address list still completes, with null, and also
                    // clears pickupAddress to null.
                    val address = result.data.address.firstOrNull()
                    _pickupAddress.value = address

                    onComplete(address)
                }

                // A failed lookup leaves pickupAddress unchanged and reports null to the caller.
                result.exceptionOrNull()?.let {
                    onComplete(null)
                }
            }
        }
    }

    fun setTabsViewType(tabsViewType: ShopfrontTabsViewType) {
        _tabsViewTypeFlow.value = tabsViewType
    }

    fun setLastRemindTime(timestamp: Long) {
        prefs.setLastRemindNotificationTime(timestamp)
    }

    // Starts independent loads: settings, profile and analytics identity, own profile, the
    // selected tab with a forced refresh, and the tipping payment methods. The cashless dialog
    // check runs only when secure mode is off; with secure mode on, the check is not started from
    // here.
    fun fetchShopfrontData(currentLocationPermission: String) {
        fetchSetting()
        fetchProfileFetchOutcome(currentLocationPermission)
        getUserOwnProfile()
        refreshTabContent(true)
        fetchTippingPaymentMethods()
        if (!isSecureModeEnabled) {
            checkCashlessPaymentDialogToShow()
        }
    }

    fun showSetSecurityPINDialogIfRequires() {
        viewModelScope.launch {
            // Waits 500 ms before reading the account status, so the status is read slightly after
            // the screen triggers this call.
            delay(500)
            // Only PendingPin queues the dialog; any other status, or a null one, does nothing.
            val isPendingSecurity = getCurrentAccountStatus() == AccountStatus.PendingPin
            Timber.tag("AccountSafetyTag")
                .d("showSetSecurityPINDialogIfRequires: $isPendingSecurity")

            if (isPendingSecurity) {
                queueDialogEvent(ShopfrontDialogEvent.SetSecurityPin)
            }
        }
    }

    // Polls the active bookings until the scope is cancelled
    fun fetchActiveBookings() {
        // Cancelling first keeps a single polling loop even when the screen calls this more than
        // once.
        activeBookingJob?.cancel()

        activeBookingJob = viewModelScope.launch {
            while (isActive) {
                // yield gives cancellation a chance to take effect before each request, on top of
                // the check in the loop condition.
                yield()
                val result = getActiveBooking()
                if (result is Result.Success) {
                    val bookings = result.data
                    // The result is reduced to one UI state; see computeActiveBookingState.
                    _activeBookingFlow.update { computeActiveBookingState(bookings) }
                }
                // A failure replaces the state with Error, which hides the booking snackbar and
                // makes hasActiveBooking false until a later poll succeeds.
                result.exceptionOrNull()?.let { exception ->
                    _activeBookingFlow.update { ActiveBookingUiState.Error(exception) }
                }
                // A fixed 30-second wait between polls; the loop ends only when the job is
                // cancelled.
                delay(activeBookingPollingIntervalSec.seconds)
            }
        }
    }

    // Produces Success whenever at least one valid booking exists, even if none is selected, and
    // Loading(false) when there are none.
    private fun computeActiveBookingState(
        bookings: List<NgpBookingDetail>
    ): ActiveBookingUiState {
        // Bookings that are not active, or that carry a replacementRefId, are ignored completely.
        val validBookings = bookings.filter { it.isActiveBooking() && it.replacementRefId.isNullOrBlank() }
        // The in-ride count covers every IMMEDIATE booking, and ADVANCE bookings only when
        // isActiveAdvanceOrNormalBooking accepts them with the settings threshold. Example: one
        // IMMEDIATE booking and one ADVANCE booking that the check rejects give a count of 1.
        val activeInRideBookings = validBookings.filter { booking ->
            booking.jobType == JOB_TYPE_IMMEDIATE || (booking.jobType == JOB_TYPE_ADVANCE &&
                booking.isActiveAdvanceOrNormalBooking(_settingFlow.value.getAdvanceJobArrivalSnackbarThresholdMinute()))
        }
        if (validBookings.isNotEmpty()) {
            // The shown booking is the first valid one accepted by the same threshold check, and
            // it may be null, in which case the snackbar branch shows nothing for it.
            val selectedBooking = validBookings.firstOrNull { booking ->
                booking.isActiveAdvanceOrNormalBooking(
                    _settingFlow.value.getAdvanceJobArrivalSnackbarThresholdMinute()
                )
            }

            return ActiveBookingUiState.Success(
                activeBookingCount = activeInRideBookings.size,
                activeBooking = selectedBooking
            )
        }
        // With no valid booking, any journey-sharing session is stopped here too, before
        // Loading(false) is returned.
        stopJourneySharing()
        return ActiveBookingUiState.Loading(false)
    }

    fun fetchGridConfig() {
        viewModelScope.launch {
            // The grid config is always requested for the SG market, whatever currentMarket would
            // report.
            val result = getShopfrontConfigUseCase(Market.SG)
            if (result is Result.Success) {
                val response = result.data
                Timber.tag("ShopfrontViewModel").d("fetchGridConfig: $response")
                _gridDimensionFlow.value = response
            }
        }
    }

    // Polls the in-progress activities while the configured interval is positive
    fun fetchInProgressActivities() {
        // Cancels any running loop first so that only one poller writes to the activities state.
        inProgressActivitiesJob?.cancel()
        inProgressActivitiesJob = viewModelScope.launch {
            val updateActivitiesState = { state: ActivitiesUiState ->
                _activitiesFlow.update { state }
            }
            // A do-while loop, so the activities are fetched at least once even when
            // activityPollingInterval is zero or negative; in that case the loop ends after the
            // first fetch.
            do {
                yield()
                val activities = activitiesRepository.getAllInProgressActivities()
                if (activities is Result.Success) {
                    updateActivitiesState(ActivitiesUiState.Success(activities.data))
                }
                // A failure becomes Error, which the snackbar combine treats as an empty activity
                // list.
                activities.exceptionOrNull()?.let {
                    updateActivitiesState(ActivitiesUiState.Error(it))
                }
                // Waits the configured number of seconds between fetches; a zero interval does not
                // wait at all.
                delay(activityPollingInterval.seconds)
            } while (isActive && activityPollingInterval > 0L)
        }
    }

    fun cancelInProgressActivitiesPolling() {
        inProgressActivitiesJob?.cancel()
        inProgressActivitiesJob = null
    }

    // Zero or negative dates count as unpublished. Example: a date 10 days ago gives a difference
    // of 864,000,000 ms, inside 0..2,592,000,000, so the result is true; a date in the future
    // gives a negative difference and false.
    private fun isPublishedWithinThirtyDays(publishedDate: Long): Boolean {
        if (publishedDate <= 0L) return false

        val difference = System.currentTimeMillis() - publishedDate
        return difference in 0..30.days.inWholeMilliseconds
    }

    // Items with a negative index are dropped, the rest are sorted by ascending index, and each
    // tile gets its new flag from the thirty-day rule above.
    fun getCdgZigUIServiceTileList(
        shopFrontUIDataItems: List<ShopFrontUIDataItem>
    ): List<CdgZigUIServiceTile> =
        shopFrontUIDataItems
            .filter { it.index >= 0 }
            .sortedBy { it.index }
            .map {
                ShopfrontMapper.toServiceTile(it, false, false).copy(
                    new = isPublishedWithinThirtyDays(it.publishedDate)
                )
            }

    fun cancelActiveBookingsPolling() {
        activeBookingJob?.cancel()
        activeBookingJob = null
    }

    fun cancelAccountStatusObservation() {
        accountStatusObserver?.cancel()
        accountStatusObserver = null
    }

    // Returns the Job so a caller can wait for it. A missing result is shown as an empty Success
    // list; no error state is set here.
    fun fetchRecentLocations(): Job =
        viewModelScope.launch {
            _recentLocationsFlow.value = UiState.Loading
            val result = getSuggestionsDestinationUseCase()
            _recentLocationsFlow.value = UiState.Success(result.data ?: emptyList())
        }

    // Cancels a sync still in progress, so only the latest call does its work.
    fun syncContentful() {
        syncContentfulJob?.cancel()

        syncContentfulJob = viewModelScope.launch {
            // The whole shopfront config is reloaded for the market of the current location only
            // when the delegate asks for it; the home UI data is always reloaded.
            if (shouldLoadWholeSet()) {
                // Load shopfront config data from contentful
                loadShopFront(currentMarket().toCountryCode())
            }
            // Load shopfront ui data from contentful
            loadHomeScreen()
        }
    }

    fun toggleRegistrationPushToken() {
        viewModelScope.launch {
            // The stored delete token is what marks the device as registered here; a missing token
            // counts as empty.
            val token = authPrefs.deviceDeleteToken.orEmpty()

            // Registration happens only when chat is enabled and no token is stored, and deletion
            // only when chat is disabled and a token is stored, so repeated calls change nothing
            // once the two agree.
            when (isChatEnabled) {
                true -> if (token.isBlank()) {
                    registerDeviceTokenUseCase()
                }

                false -> if (token.isNotBlank()) {
                    deleteDeviceTokenUseCase()
                }
            }
        }
    }

    // Returns the Job so the caller can wait for it.
    fun fetchWhatsNewIfNeeded(appVersion: String, shouldShow: Boolean): Job = viewModelScope.launch {
        val shownVersion = prefs.getWhatsNewShownVersion()
        // A version that was already marked as shown is never fetched again.
        if (shownVersion == appVersion) return@launch

        // Mark already seen without showing
        if (!shouldShow) {
            prefs.setWhatsNewShownVersion(appVersion)
            return@launch
        }

        // A failed fetch or an empty result sends nothing; this path does not record the version
        // as shown.
        val whatsNew = getWhatsNewUseCase(appVersion).getOrNull()
        if (whatsNew != null) {
            _whatsNewChannel.send(whatsNew)
        }
    }

    fun resolveAdaptiveUrl(trackingId: String? = null): String = documentUrlProvider.getAdaptiveUrl(trackingId)

    // drop(1) on an empty queue leaves it empty. Tooltips are evaluated again afterwards because
    // they are held back while any dialog is queued.
    fun dismissCurrentDialog() {
        _dialogEvents.update { it.drop(1) }
        loadTooltipHighlight()
    }

    private fun queueDialogEvent(event: ShopfrontDialogEvent) {
        // Duplicates are rejected by equality, so asking for the same dialog twice while it is
        // pending leaves one entry.
        if (event in _dialogEvents.value) return
        _dialogEvents.update { it + event }
    }

    fun onDismissTooltipHighlight(shouldLoadNext: Boolean = true) {
        // The key is read before the tooltip is hidden so the right shown-flag can be saved.
        val currentKey = (tooltipFlow.value as? TooltipUiState.Tooltip)?.key
        _tooltipFlow.update { TooltipUiState.Hidden }

        when {
            // Persisting the flag keeps this tooltip from being offered again, which lets the next
            // load move on to the airport-ride tooltip.
            currentKey == ShopFrontUIKey.SERVICE_TILE_AV.value -> prefs.hasShownAVTooltip = true

            currentKey == ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value -> prefs.hasShownAirPortRideTooltip = true
        }

        // When shouldLoadNext is true the next tooltip, if any is due, is offered straight after.
        viewModelScope.launch {
            if (shouldLoadNext) {
                loadTooltipHighlight()
            }
        }
    }

    private fun saveAnalyticsUserId(id: String) {
        analyticsUserId = id
    }

    // Records the reminder as shown so shouldShowVerifyEmailReminder can take it into account next
    // time.
    fun onDismissVerifyEmail() {
        viewModelScope.launch {
            markFeatureReminderShown(FeatureReminderDelegate.Feature.VerifyEmail)
        }
    }

    // Only the selected tab is loaded; RECENT always refetches and ignores forceRefresh.
    fun refreshTabContent(forceRefresh: Boolean) {
        when (_tabsViewTypeFlow.value) {
            ShopfrontTabsViewType.RECENT -> fetchRecentLocations()
            ShopfrontTabsViewType.SAVED -> fetchFavoritePlaces(forceRefresh)
            ShopfrontTabsViewType.JOURNEY -> fetchJourney(forceRefresh)
        }
    }

    fun fetchFavoritePlaces(forceRefresh: Boolean) {
        // Worked out before the state is overwritten with Loading, so it reflects the list held
        // from the last load; a forced refresh or an empty or missing list triggers a fetch.
        val shouldFetchFavorites =
            forceRefresh || (_favouritePlacesFlow.value.data as Collection<*>?).isNullOrEmpty()
        viewModelScope.launch {
            _favouritePlacesFlow.value = UiState.Loading
            val result = ngpGetFavouritesUseCase(false, shouldFetchFavorites)
            if (result is Result.Success) {
                // The use case returns a flow; every emission becomes Success, and the coroutine
                // stays suspended here for as long as the flow keeps emitting.
                result.data
                    .catch { _favouritePlacesFlow.value = UiState.Error(it) }
                    .collectLatest { _favouritePlacesFlow.value = UiState.Success(it) }
            }
            result.exceptionOrNull()?.let {
                _favouritePlacesFlow.value = UiState.Error(it)
            }
        }
    }

    private fun fetchJourney(forceRefresh: Boolean) {
        // Same rule as for favourites: decided from the list held before Loading is set.
        val shouldFetchJourneys =
            forceRefresh || (_journeysFlow.value.data as Collection<*>?).isNullOrEmpty()
        viewModelScope.launch {
            _journeysFlow.value = UiState.Loading
            val result = getJourneysUseCase(shouldFetchJourneys)
            if (result is Result.Success) {
                result.data
                    .catch { _journeysFlow.value = UiState.Error(it) }
                    .collectLatest { _journeysFlow.value = UiState.Success(it) }
            }
            result.exceptionOrNull()?.let {
                _journeysFlow.value = UiState.Error(it)
            }
        }
    }

    private fun getUserOwnProfile() {
        // The own-profile request is made only when the ZigBiz flag is on; its result is not kept
        // here, and failures are only logged.
        if (isZigBizEnabled) {
            viewModelScope.launch {
                getUserOwnProfileUseCase().exceptionOrNull()?.let {
                    Timber.e(it, "getUserOwnProfile failed - ${it.localizedMessage}")
                }
            }
        }
    }

    // With secure mode off, any running observer is stopped and nothing is observed; with it on,
    // the previous observer is replaced.
    fun observeAccountStatus() {
        if (!isSecureModeEnabled) {
            cancelAccountStatusObservation()
            return
        }

        accountStatusObserver?.cancel()
        accountStatusObserver = viewModelScope.launch {
            // stateIn(this) holds the latest status inside this coroutine and drops a repeat of an
            // equal status; statuses without data are ignored.
            accountStatusResult.stateIn(this).collectLatest { status ->
                status.data?.let { handleAccountStatus(it) }
            }
        }
    }

    private suspend fun handleAccountStatus(accountStatus: AccountStatus) {
        // The banner flag is recomputed for every status, so it turns off as soon as the status
        // leaves PendingEmail or the banner feature is disabled.
        _userProfileFlow.update {
            it.copy(
                showEmailVerifiedBanner =
                    isEmailVerificationBannerEnabled && accountStatus == AccountStatus.PendingEmail
            )
        }

        when (accountStatus) {
            AccountStatus.PendingEmail -> {
                // The verify-email dialog is queued only when the reminder delegate allows it;
                // queueDialogEvent also prevents a second copy while one is pending.
                if (shouldShowVerifyEmailReminder()) {
                    viewModelScope.launch {
                        queueDialogEvent(ShopfrontDialogEvent.VerifyEmail)
                    }
                }
            }

            else -> Unit
        }
    }

    private suspend fun shouldShowTrustDeviceReminder() =
        shouldShowFeatureReminder(FeatureReminderDelegate.Feature.TrustThisDevice)

    private suspend fun shouldShowVerifyEmailReminder() =
        shouldShowFeatureReminder(FeatureReminderDelegate.Feature.VerifyEmail)

    // The snackbar combine calls this on each emission while a verification result is set; each
    // call clears the result after 4000 ms.
    private fun autoDismissVerificationResultSnackBar() {
        viewModelScope.launch {
            delay(AUTO_DISMISS_VERIFICATION_RESULT_DELAY)
            _verificationResultFlow.update { null }
        }
    }

    private fun showVerifyEmailSuccessDialog() {
        viewModelScope.launch {
            Timber.tag("AccountSafetyTag").d("showVerificationSuccessDialog")
            queueDialogEvent(ShopfrontDialogEvent.VerificationComplete)
        }
    }

    // A non-empty fee list becomes Success with its total and ids; an empty list resets the state
    // to NoOutstandingFee.
    fun checkOutstandingFeeExist() {
        viewModelScope.launch {
            val outstandingFees = getOutstandingFees()
            if (outstandingFees.fees.isNotEmpty()) {
                val totalFee = outstandingFees.totalFee()
                val outstandingFeeId = outstandingFees.getFeeIds()
                _outstandingFeeStateFlow.value = OutstandingFeeState.Success(
                    totalFee,
                    outstandingFeeId
                )
            } else {
                _outstandingFeeStateFlow.value = OutstandingFeeState.NoOutstandingFee
            }
        }
    }

    fun resetActiveBookingToLoading() {
        _activeBookingFlow.update { ActiveBookingUiState.Loading(false) }
    }

    fun postUserProfileOutcomeLoading() {
        userProfileOutcome.postValue(Outcome.loading(false))
    }

    fun postProfileOutcomeLoading() {
        profileOutcome.postValue(Outcome.loading(false))
    }

    // Overrides the polled state with one booking; the count is 1 for an active booking and 0
    // otherwise, without the replacementRefId filter the polling path applies. The next poll
    // replaces this value.
    fun updateActiveBooking(activeBookingResponse: NgpBookingDetail) {
        _activeBookingFlow.update {
            ActiveBookingUiState.Success(
                activeBookingCount = if (activeBookingResponse.isActiveBooking()) 1 else 0,
                activeBooking = activeBookingResponse
            )
        }
    }

    // Stops the session only when one exists.
    private fun stopJourneySharing() {
        if (hasActiveJourneySharingSession()) {
            stopJourneySharingSession()
        }
    }

    // Zeroes the stored last-update time of the shopfront components, once per ViewModel instance.
    fun forceContentfulResync() {
        if (!isContentfulResyncForced) {
            cmsPrefs.setShopFrontComponentsLastUpdatedTime(0L)
            isContentfulResyncForced = true
        }
    }

    fun checkCashlessPaymentDialogToShow() {
        // Runs only while the dialog has not been shown before and the onboarding flag is on;
        // otherwise no job starts.
        if (!prefs.hasShownCashlessPayment() && isCashlessPaymentOnboardEnabled) {
            cashlessPaymentJob?.cancel()
            cashlessPaymentJob = viewModelScope.launch {
                // The account status is only had in secure mode; without it, it never comes.
                val currentStatus = if (isSecureModeEnabled) getCurrentAccountStatus() else null
                // When the device still awaits verification and its trust reminder is due, the
                // check ends without setting the shown flag, so a later call checks again.
                if (currentStatus != null && currentStatus.isPendingDeviceVerification &&
                    shouldShowTrustDeviceReminder()
                ) {
                    return@launch
                }

                // Only the first emission of the payment-methods flow is used; a flow that ends
                // without emitting gives null.
                val result = availablePaymentMethodsUseCase(true).firstOrNull()
                val paymentMethods = result
                    ?.data
                    ?.paymentMethods
                    ?.flatMap { it.payments }
                    ?.filter { it.paymentMode.isCashless }

                Timber.tag("AccountSafetyTag").d("checkCashlessPaymentDialog payment size: ${paymentMethods?.size}")
                // A null result counts as no cashless method, so the dialog is queued and the
                // shown flag saved, which means it is offered at most once.
                if (paymentMethods.isNullOrEmpty()) {
                    queueDialogEvent(ShopfrontDialogEvent.CashlessPayment)
                    prefs.setHasShownCashlessPayment(true)
                }
            }
        }
    }

    // The guards run in this order: a due trust-device reminder, a running cashless check, any
    // queued dialog, the tooltip config flag, and an already shown tooltip each stop it. Only then
    // is a tooltip chosen.
    private fun loadTooltipHighlight() {
        viewModelScope.launch {
            val status = getCurrentAccountStatus()
            if (status != null && status.isPendingDeviceVerification && shouldShowTrustDeviceReminder()) {
                return@launch
            }
            if (cashlessPaymentJob?.isActive == true) return@launch
            if (_dialogEvents.value.isNotEmpty()) return@launch
            if (!appConfigDelegate.isShopfrontTooltipEnabled) return@launch
            if (_tooltipFlow.value is TooltipUiState.Tooltip) return@launch

            // AV needs its feature flag, no earlier dismissal and an AV tile in the current home
            // groups.
            val shouldShowAVTooltip = appConfigDelegate.isAVEnabled &&
                !prefs.hasShownAVTooltip &&
                isShopfrontKeyAvailable(ShopFrontUIKey.SERVICE_TILE_AV.value)
            val shouldShowAirportRideTooltip = appConfigDelegate.isAirportRideEnabled &&
                !prefs.hasShownAirPortRideTooltip &&
                isShopfrontKeyAvailable(ShopFrontKey.KC_CTA_BADGE_AIRPORT_RIDE.value)

            // AV wins when both are due; its fourth argument passes the airport-ride result along,
            // and the airport-ride tooltip itself is offered only on a later load after the AV one
            // is dismissed.
            if (shouldShowAVTooltip) {
                _tooltipFlow.update {
                    TooltipUiState.Tooltip(
                        ShopFrontUIKey.SERVICE_TILE_AV.value,
                        "Experience the Future of Mobility",
                        "Be among the first to try a safe, smart and driverless ride with Zig\u2019s new Autonomous Shuttle.",
                        shouldShowAirportRideTooltip
                    )
                }
            } else if (shouldShowAirportRideTooltip) {
                _tooltipFlow.update {
                    TooltipUiState.Tooltip(
                        ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value,
                        "Introducing Airport Rides",
                        "Book your ride to or from the airport effortlessly. Enjoy smooth pickups\u2014whether you\u2019re departing or arriving.",
                        false,
                        CdgTooltipPosition.BOTTOM
                    )
                }
            }
        }
    }

    // Reads the current UI state directly, so while it is Loading, or when no group items are
    // present, every key counts as unavailable.
    private fun isShopfrontKeyAvailable(key: String): Boolean {
        val groups = (shopfrontUiState.value as? ShopfrontUiState.Success)?.groupItems?.filterIsInstance<ShopFrontUIGroupItem>() ?: emptyList()
        return groups.flatMap { it.items }.any { it.key == key }
    }

    // Handles verification results from deep link
    fun handleVerificationResult(type: VerificationResultType) {
        // Email success opens the completion dialog; email failure and trust-device success go to
        // the snackbar, which clears itself; any other result is ignored.
        when (type) {
            VerificationResultType.VerifyEmailSuccess -> showVerifyEmailSuccessDialog()
            VerificationResultType.VerifyEmailFailure -> _verificationResultFlow.value = type
            VerificationResultType.TrustDeviceSuccess -> _verificationResultFlow.value = type
            else -> Unit
        }
    }

    private fun fetchSetting() {
        viewModelScope.launch {
            // The setting may be null; settingFlow then stays null and the threshold helpers
            // receive null.
            val setting = settingDelegate.getSetting()

            _settingFlow.value = setting
            // The airport postal code from the setting is passed to the airport delegate, null
            // included.
            updateAirportPostalCode(setting?.airportPostalCode)
        }
    }

    // True once a week has passed since the last remind notification
    fun shouldRemindAfterWeek() = System.currentTimeMillis() - prefs.getLastRemindNotificationTime() > 7 * 24 * 60 * 60 * 1000

    // No location gives DEFAULT; a point inside Singapore gives SG; a point outside Singapore but
    // within Malaysia gives MY; any other point gives DEFAULT.
    private fun currentMarket(): Market {
        val location = currentLocation.value ?: return Market.DEFAULT

        return when {
            MapsApiUtils.isOutOfSingaporeLocation(
                location.latitude,
                location.longitude
            ) -> {
                if (
                    MapsApiUtils.isWithinMalaysiaLocation(
                        location.latitude,
                        location.longitude
                    )
                ) {
                    Market.MY
                } else {
                    Market.DEFAULT
                }
            }

            else -> Market.SG
        }
    }

    // Like the warm-up in init, the empty collector only keeps the tipping-filtered payment
    // methods loading.
    private fun fetchTippingPaymentMethods() {
        viewModelScope.launch {
            availablePaymentMethodsUseCase(
                true,
                GetAvailablePaymentMethodsUseCase.Filter(feature = Feature.TippingPayment)
            )
                .distinctUntilChanged()
                .collectLatest { }
        }
    }

    private fun fetchProfileFetchOutcome(currentLocationPermission: String) {
        viewModelScope.launch {
            try {
                // A profile with no data throws, which the catch below turns into a failure
                // outcome.
                val profile: NgpUserProfile = profileRepository.getProfile(true).data ?: throw Exception()

                val userId = profileRepository.getAnalyticsUserId()
                saveAnalyticsUserId(userId)
                // The saved copy has its device tokens replaced by a single entry, the current
                // push token, while observers receive the profile exactly as fetched.
                val updated = profile.copy(
                    deviceTokens = listOf(authPrefs.getPushToken())
                )

                profileRepository.saveProfile(
                    updated,
                    profileRepository.getAnalyticsUserId()
                )

                userProfileOutcome.postValue(Outcome.success(profile))
                _userProfileFlow.update {
                    it.copy(hasSecurityPin = profile.hasSecurityPin)
                }

                val lastLocationPermission = prefs.getLastLocationPermission()

                fullStoryUserIdentifier.identify(
                    FullStoryUserIdentifier.Params(
                        profile.mobile,
                        profile.countryCode,
                        profile.emailVerified
                    )
                )
                Timber.tag("FullStoryID").i("FullStoryIdentifyEvent got called from ShopFront")
                // When the profile was pushed before and the location permission is unchanged, the
                // push and the session binding are skipped; identification above has already run.
                if (prefs.hasPushedUserToCleverTap() && currentLocationPermission == lastLocationPermission) {
                    Timber.d("User has not completed profile previously")
                    return@launch
                }

                // The analytics user id fetched above and the current permission are passed into
                // the profile entity, whose fields then feed the session binding.
                val clevertapData = profile.toClevertapProfileEntity(userId, currentLocationPermission)
                clevertapProfileUpdater.pushProfile(clevertapData)

                guanceSessionUpdater.bindSession(
                    clevertapData.analyticsUserId,
                    clevertapData.name,
                    clevertapData.email,
                    profile.mobile,
                    source = "ShopfrontViewModel.pushProfile"
                )
            } catch (ex: Exception) {
                // Any exception in the steps above, including the ones after the success post,
                // posts a failure outcome, so observers may see success followed by failure.
                userProfileOutcome.postValue(Outcome.failure(ex))
            }
        }
    }

    companion object {
        /**
         * Compared with booking jobType in computeActiveBookingState to pick which bookings count
         * as in a ride.
         */
        private const val JOB_TYPE_IMMEDIATE = "IMMEDIATE"
        private const val JOB_TYPE_ADVANCE = "ADVANCE"
        /**
         * Milliseconds before a verification-result snackbar clears itself.
         */
        private const val AUTO_DISMISS_VERIFICATION_RESULT_DELAY = 4000L
    }
}
