/*
 * Drives the active-booking screen: it keeps booking details fetched by an OdrdTrackingController,
 * mirrors trip state from the trip delegate, and exposes view state and one-shot events through
 * BaseViewModel. Construction starts collectors for trip state, push notifications, cancellation
 * outcomes, profile, settings and ads. init(args) must then run to set the booking reference and
 * start collecting fetched booking details. Cancellation goes through pre-cancellation, the cancel
 * call, a promo-return check and an optional survey, while completion disconnects chat and loads
 * the e-receipt after a pause. Chat setup, a waiting-fee timer and driver tipping build on the
 * same booking data, and location-cache and trip-listener calls are forwarded to injected
 * delegates.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.fullstory.EventCancelTripAfterDriverAssignment
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.cms.configuration.domain.usecase.GetRideDetailAdsUseCase
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.TripCancelReason
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.toEpochMillis
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.address_data.use_case.AddressWithBoundary
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingDetailsType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.hasCancellationFee
import com.ralrivio.ngp.car_ride_data.domain.toCPCarrier
import com.ralrivio.ngp.car_ride_data.repository.tracking.OdrdTrackingController
import com.ralrivio.ngp.car_ride_data.repository.tracking.TrackingController
import com.ralrivio.ngp.car_ride_data.use_case.DeleteLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpSendAdClickUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PreCancellationResult
import com.ralrivio.ngp.car_ride_data.use_case.RemoveAdvanceBookingDialogStatusUseCase
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState
import com.ralrivio.ngp.car_ride_ui.activebooking.model.BookingCancelType
import com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd.ODRDAnalyticsTracker
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.getApplicableWaitingFeeBlock
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDriverWaitingTimeInMillis
import com.ralrivio.ngp.car_ride_ui.util.extensions.formatSingaporePhone
import com.ralrivio.ngp.car_ride_ui.util.extensions.isDriverCallEnable
import com.ralrivio.ngp.car_ride_ui.util.extensions.getWaitingFee
import com.ralrivio.ngp.car_ride_ui.util.extensions.getWaitingFeeBlockConfig
import com.ralrivio.ngp.car_ride_ui.util.extensions.getWaitingFeeTooltip
import com.ralrivio.ngp.comfort_protect_data.usecase.CollectUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.common_data.domain.MessageToken
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.use_case.GetMessageTokenUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.main.ChatUser
import com.ralrivio.zigkit.iam.main.InAppMessaging
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each delegated interface is implemented by Kotlin class delegation to the matching injected
 * instance, so calls used below such as tippingFormState, updateTipsConfig, validateTipAmount,
 * submitDriverTipping and handlePushNotification are not declared in this class.
 * chatStatePublisher is only read to build hasNewMessageState and defaults to the chat library's
 * shared publisher.
 */
class ActiveBookingViewModel(
    internal val prefs: Prefs,
    private val ioDispatcher: CoroutineDispatcher,
    internal val configRepository: ConfigDataContract.Repository,
    internal val analytics: RalriVioAnalytics,
    internal val getEReceiptDetailUseCase: EReceiptDetailUseCase,
    internal val getBookingDetailUseCase: NgpBookingDetailUseCase,
    internal val getProfileUseCase: NgpGetProfileUseCase,
    private val cancelBookingUseCase: NgpCancelBookingUseCase,
    private val getSettingUseCase: GetSettingUseCase,
    private val collectUserInsuranceInfoUseCase: CollectUserInsuranceInfoUseCase,
    internal val bookingAnalytics: BookingAnalytics,
    internal val getDriverPhotoUseCase: NgpGetDriverPhotoUseCase,
    private val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val checkPromoReturnUseCase: CheckPromoReturnUseCase,
    private val submitCancellationReasonUseCase: SubmitCancellationReasonUseCase,
    private val sendAdClickUseCase: NgpSendAdClickUseCase,
    private val getMessageTokenUseCase: GetMessageTokenUseCase,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val ntaDelegate: NTADelegate,
    internal val odrdAnalyticsTracker: ODRDAnalyticsTracker,
    private val pushNotificationRepository: PushNotificationRepository,
    private val channelInitializer: ChannelInitializer,
    private val appConfigDelegate: AppConfigDelegate,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    chatStatePublisher: ChatStatePublisher = InAppMessaging.chatStatePublisher,
    internal val deleteLocalBookingRequestUseCase: DeleteLocalBookingRequestUseCase,
    private val getPreCancellationUseCase: GetPreCancellationUseCase,
    private val getBookingDelegate: GetBookingDelegate,
    private val odrdTripDelegate: ODRDTripDelegate,
    private val driverTippingFormDelegate: DriverTippingFormDelegate,
    private val getRideDetailAdsUseCase: GetRideDetailAdsUseCase,
    internal val removeAdvanceBookingDialogStatusUseCase: RemoveAdvanceBookingDialogStatusUseCase,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    private val driverTippingAnalytics: DriverTippingAnalytics,
    private val tippingAvailabilityDelegate: TippingAvailabilityDelegate,
) : BaseViewModel<ActiveBookingState, ActiveBookingEvent>(),
    LocationCacheDelegate by locationCacheDelegate, NTADelegate by ntaDelegate, AppConfigDelegate by appConfigDelegate,
    GetBookingDelegate by getBookingDelegate,
    DriverTippingFormDelegate by driverTippingFormDelegate,
    TippingAvailabilityDelegate by tippingAvailabilityDelegate,
    ODRDTripDelegate by odrdTripDelegate {

    // Set only by init(args); any read before that throws UninitializedPropertyAccessException,
    // including reads made by the tracking controller through its supplier lambda.
    lateinit var bookingReferenceId: String

    // region Booking details

    var userProfile: NgpUserProfile? = null
        // Filled once by the profile coroutine started at construction; stays null until that
        // returns, or when the first emission is missing or a failure.
        private set

    // Filled once from the first settings emission. While null, shouldShowCallButton returns false
    // and chat is initialised with no ChatSettings.
    var settingsData: Setting? = null
        private set

    // endregion

    val waitingFeeController: WaitingFeeController by lazy { WaitingFeeController(viewModelScope) }

    // Created on first access and bound to viewModelScope. The two lambdas are suppliers, so the
    // controller reads the settings and reference id current at the time of each call rather than
    // the values present when it was built.
    private val trackingController: TrackingController by lazy {
        OdrdTrackingController(
            viewModelScope,
            cancelBookingUseCase,
            getBookingDetailUseCase,
            ::onBookingCompleted,
            { settingsData },
            { bookingReferenceId }
        )
    }

    // Exposes the controller's own flow, so reading it also creates the tracking controller if it
    // does not exist yet.
    val cancelTripOutcome: MutableStateFlow<Outcome<BookingCancellation>> by lazy {
        trackingController.cancelTripOutcome
    }

    // region LiveData/Flows exposed to UI

    private val _chatViewEvent = MutableSharedFlow<InAppMessageEvent>()
    // Backed by a MutableSharedFlow with no replay, so an event emitted while nothing is
    // collecting is dropped rather than delivered later.
    val chatViewState: SharedFlow<InAppMessageEvent> = _chatViewEvent.asSharedFlow()
    // Starts empty and receives the chosen reason's description only after a successful survey
    // submission.
    val cancelTripReason: MutableLiveData<String> = MutableLiveData("")
    // True whenever the publisher's current message list is non-empty.
    val hasNewMessageState: Flow<Boolean> = chatStatePublisher.messagesFlow.map { it.isNotEmpty() }

    // Taken from the message token when chat starts and cleared by disconnectChatChannel;
    // hasSubscribedCurrentChannel is false while it is null.
    private var currentChatChannel: String? = null
    // Kept so initChatFeature can return early while an earlier initialisation is still running.
    private var chatInitializerJob: Job? = null
    var hasInitializedChatFeature = false
        private set
    // Set just before GoToChat is emitted so a deeplink opens the chat at most once per instance;
    // public so the screen can also set it.
    var hasHandledIamDeeplink = false
    private var isFromIamDeeplink: Boolean = false

    // endregion

    private var jobTypeArg: String? = null

    // This is the tracking controller's copy, which can differ from
    // viewState.value.bookingDetails: the state copy keeps the earlier driver photo and is also
    // replaced by e-receipt and insurance loads. Getters below read one source or the other.
    val bookingDetails: NgpBookingDetail?
        get() = trackingController.bookingDetails

    // With a trip status present, calling depends on isBeforePickup; without one it falls back to
    // the booking's own call flag. Example: status 2, call setting enabled, a non-empty driver
    // mobile and a non-street job gives true; status 5 makes isBeforePickup false and so returns
    // false.
    fun shouldShowCallButton(): Boolean {
        val bookingDetails = bookingDetails ?: return false
        val tripStatus = viewState.value.odrdTripState.tripStatus
        val isDriverCallable = if (tripStatus != null) {
            this.isBeforePickup
        } else {
            bookingDetails.isDriverCallEnable()
        }
        val isDriverCallAvailable = settingsData?.enableCallDriver ?: false
        val hasDriverMobile = !bookingDetails.driverMobile.isNullOrEmpty()
        return isDriverCallable && isDriverCallAvailable && hasDriverMobile && !isStreetHailJob
    }

    // region Computed properties and cache registry functions

    val waitingFeeTooltip: String?
        get() = viewState.value.bookingDetails?.getWaitingFeeTooltip()

    // Null booking details or a null flag both count as false.
    val isWaitingFeeEnabled: Boolean
        get() = viewState.value.bookingDetails?.isWaitingFeeEnabled.orFalse()

    // Street-hail jobs are excluded from pickup, ODRD listening and call-button checks.
    val isStreetHailJob: Boolean
        get() = bookingDetails?.jobType == "STREET"

    // A null trip status counts as before pickup, as do the values 2 and 3; any other value, or
    // any street-hail job, gives false.
    val isBeforePickup: Boolean
        get() = !isStreetHailJob && viewState.value.odrdTripState.tripStatus.let {
            it == null || it == 2 || it == 3
        }

    // True for non-street jobs unless the booking explicitly skips drop-off; a null flag still
    // allows listening.
    val shouldListenToODRD: Boolean
        get() = !isStreetHailJob && bookingDetails?.isSkipDropOff != true

    // Both conditions are needed: the feature flag alone does not prove the channel is still
    // connected, and the channel check needs a known channel name.
    private val hasSubscribedCurrentChannel: Boolean
        get() = hasInitializedChatFeature && currentChatChannel?.let { channelInitializer.isChannelConnected(it) } ?: false

    // A null status is not in the list, so chat stays hidden until details with CONFIRMED,
    // HAS_ARRIVED or STC status arrive.
    private val isBookingStatusReadyToShowChat: Boolean
        get() = listOf(
            BookingStatus.CONFIRMED.status,
            BookingStatus.HAS_ARRIVED.status,
            BookingStatus.STC.status
        ).contains(bookingDetails?.status)

    // A driver on the app is enough even before any channel exists, which is what lets the first
    // chat initialisation proceed.
    private val isDriverOrChannelReadyToChat: Boolean
        get() = hasSubscribedCurrentChannel || bookingDetails?.isDriverOnApp.orFalse()

    // Editing requires the trip to be past pickup, no cancellation fee and a known status.
    // Example: a non-PHC booking after pickup with no fee returns true, while the same booking on
    // a PHC vehicle also needs the cash config flag.
    val isEditPaymentPromoEnabled: Boolean
        get() {
            if (bookingDetails == null) return false

            val generalCase = !isBeforePickup && !bookingDetails.hasCancellationFee() && bookingDetails?.status != null
            return if (bookingDetails?.isPhcVehicle == true) {
                generalCase && configRepository.isPHCEditPaymentPromoEnabledForCash()
            } else {
                generalCase
            }
        }

    // Read from preferences on every access, so analytics and chat always get the stored value at
    // that moment.
    val flatFareSurgeInd: Int
        get() = prefs.getFlatFareSurgeInd()

    // endregion

    override fun initState(): ActiveBookingState = ActiveBookingState()

    // Collectors launched here live for the whole view model and are cancelled with
    // viewModelScope.
    init {
        // Observe updates of trip delegate
        viewModelScope.launch {
            // Copying each trip state into view state is what feeds isBeforePickup and
            // shouldShowCallButton.
            odrdTripDelegate.odrdTripStateStateFlow.collectLatest { odrdTripState ->
                updateState { copy(odrdTripState = odrdTripState) }
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            // catch logs the error and then lets the flow complete, so after an exception no
            // further notifications are collected.
            pushNotificationRepository.flow
                .catch {
                    // Catch possible exceptions when collecting
                    Timber.e(it)
                }
                .collectLatest { pushNotification ->
                    handlePushNotification(pushNotification)
                    // Every notification also triggers a booking refresh, whose result arrives
                    // through the collector set up in init(args).
                    refreshBookingDetailData()
                }
        }

        viewModelScope.launch {
            // Only successes are handled; loading and failure outcomes leave the stored
            // cancellation unchanged.
            trackingController.cancelTripOutcome.collectLatest { outcome ->
                if (outcome is Outcome.Success) {
                    onCancelBookingSuccess(outcome.data)
                }
            }
        }

        viewModelScope.launch {
            // Only the first emission is used; a failed result becomes null.
            userProfile = getProfileUseCase(false).firstOrNull()?.getOrNull()
        }

        viewModelScope.launch {
            // Tips config is pushed into the tipping form only when settings loaded successfully.
            val settingData = getSettingUseCase().firstOrNull()
            settingsData = settingData?.getOrNull()
            settingsData?.let {
                updateTipsConfig(it.tipsConfigList)
            }
        }

        viewModelScope.launch {
            // combine re-emits whenever either ads or profile emits, using the latest of each; a
            // failed profile sets the ad email to null.
            combine(
                getRideDetailAdsUseCase(),
                getProfileUseCase(),
                ::Pair
            ).collectLatest { (ctfAds, profile) ->
                updateState {
                    copy(
                        rideDetailAds = ctfAds,
                        ctfAdEmail = profile.getOrNull()?.email
                    )
                }
            }
        }
    }

    // Must run before anything that reads bookingReferenceId. Each call launches another collector
    // on the same controller flow.
    fun init(args: ActiveBookingArgs) {
        bookingReferenceId = args.bookingReferenceId
        jobTypeArg = args.jobType
        this.isFromIamDeeplink = args.isFromIamDeeplink
        // Observe data returned from trackingController
        viewModelScope.launch {
            trackingController.fetchBookingDetailsOutcome.collectLatest { fetchBookingDetailsOutcome ->
                when (fetchBookingDetailsOutcome) {
                    is Outcome.Success -> {
                        // A successful outcome may still carry null data, which clears the booking
                        // details in state.
                        val bookingDetails = fetchBookingDetailsOutcome.data

                        updateState {
                            copy(
                                // Keep the driver photo that is already shown
                                bookingDetails = bookingDetails?.copy(driverPhoto = this.bookingDetails?.driverPhoto)
                            )
                        }

                        // Runs for each successful fetch so the tipping payment selection follows
                        // the booking's current payment method.
                        bookingDetails?.let { searchAndUpdateSelectedPaymentForTipping(it) }
                    }

                    is Outcome.Failure -> {
                        // Failures are only logged; the state keeps the last details it had.
                        fetchBookingDetailsOutcome.e.let { Timber.e(it) }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Initiates cancel booking flow
     */
    fun startCancelBooking() {
        // When the feature is off no loading is shown and the screen is told to run the older
        // cancel flow instead.
        if (isCancellationFeatureEnabled) {
            showLoading(true)

            viewModelScope.launch {
                // Loading is cleared after the when block, so all three pre-cancellation outcomes
                // hide it.
                when (val result = getPreCancellationUseCase(bookingReferenceId)) {
                    /*
                     * The pre-cancellation data is stored for the cancellation step
                     */
                    is PreCancellationResult.Success -> {
                        updateState { copy(preCancellation = result.preCancellation) }
                        emitEvent(ActiveBookingEvent.PreCancelSuccess(result.preCancellation))
                    }
                    /*
                     * The booking is already cancelled, so the booking data is refreshed
                     * to show the current booking status to the user.
                     */
                    PreCancellationResult.AlreadyCancelled -> {
                        refreshBookingDetailData()
                    }
                    PreCancellationResult.Fail -> {
                        emitEvent(ActiveBookingEvent.PreCancelFail)
                    }
                }
                showLoading(false)
            }
        } else {
            emitEvent(ActiveBookingEvent.StartLegacyCancelFlow)
        }
    }

    /**
     * Cancels the booking.
     *
     * [reason] is null when the user has not selected a cancellation reason.
     */
    fun cancelBooking(reason: CancellationReason? = null) {
        // Analytics are skipped when the controller has no details yet; the constant 4 is passed
        // through as is.
        bookingDetails?.let { bookingDetails ->
            bookingAnalytics.trackBookingComplete(
                AnalyticsBookingCompleteEvent(
                    4,
                    bookingDetails,
                    flatFareSurgeInd
                )
            )
        }
        // Comes from the pre-cancellation stored by startCancelBooking; if that step did not
        // succeed this is null. The outcome of the cancel call arrives through cancelTripOutcome,
        // collected at construction.
        val cancelConfirmation = viewState.value.preCancellation?.getCancelConfirmation()
        Timber.tag("Cancellation")
            .d("preCancellation : ${viewState.value.preCancellation} and confirmation : $cancelConfirmation")
        trackingController.cancelBooking(reason, cancelConfirmation)
    }

    // region Chat feature

    /**
     * Initializes the chat feature if [shouldShowChatButton] is true, and [hasInitializedChatFeature] is false
     *
     * The [hasInitializedChatFeature] flag here acts as a guard against duplicate chat initializations
     */
    fun initChatFeature(context: Context) {
        // Prevents a second launch while one is running; the checks inside the coroutine then stop
        // repeat initialisation once it has succeeded.
        if (chatInitializerJob?.isActive == true) {
            return
        }

        chatInitializerJob = viewModelScope.launch {
            // Checked inside the coroutine, so conditions that fail now are retried only when this
            // method is called again.
            if (!shouldShowChatButton) return@launch
            if (hasInitializedChatFeature) return@launch
            val bookingDetails = bookingDetails ?: return@launch
            val jobNo = bookingDetails.jobNo ?: return@launch

            // The token is fetched for the job number, not the booking reference.
            val chatIdResult = getMessageTokenUseCase(jobNo)
            if (chatIdResult.isSuccess) {
                val messageToken = chatIdResult.getOrNull() as MessageToken
                currentChatChannel = messageToken.channelName
                initAndSubscribeIAMChat(
                    context = context,
                    messageToken = messageToken,
                    bookingDetails = this@ActiveBookingViewModel.bookingDetails,
                    userProfile = userProfile
                )
            }

            // Failures reach the UI through chatViewState; with no collector at that moment the
            // failure event is lost.
            chatIdResult.exceptionOrNull()?.let {
                Timber.e(it)
                _chatViewEvent.emit(InAppMessageEvent.ChatInitializationFailed(it))
            }
        }
    }

    /**
     * Invoke [InAppMessaging.initChat] and subscribe to its channel
     */
    private fun initAndSubscribeIAMChat(
        context: Context,
        messageToken: MessageToken,
        bookingDetails: NgpBookingDetail?,
        userProfile: NgpUserProfile?
    ) {
        // Empty parts are dropped before joining. Example: vehicle number "AB123" and model
        // "Sedan" give "AB123 | Sedan"; with an empty model the result is "AB123".
        val vehicleInfo = listOf(
            bookingDetails?.vehNo.orEmpty(),
            bookingDetails?.vehModel.orEmpty()
        ).filter { it.isNotEmpty() }.joinToString(" | ")

        val chatUser = ChatUser(
            id = messageToken.pubnubUserId,
            isDriver = false,
            recipientProfile = ChatUser.Profile(
                name = bookingDetails?.driverName.orEmpty(),
                description = vehicleInfo,
                phoneNumber = bookingDetails?.driverMobile.formatSingaporePhone().orEmpty()
            )
        )

        // initChat receives the booking reference as its channel name, while the subscription
        // below uses the token's channel name. The driver-call flag and settings are captured as
        // they are at this moment.
        InAppMessaging.initChat(
            context = context,
            user = chatUser,
            channelName = bookingReferenceId,
            authKey = messageToken.authKey,
            clientDataService = ClientDataServiceFactoryImpl(
                getBookingDetailUseCase = getBookingDetailUseCase,
                configRepository = configRepository,
                analytics = analytics,
                bookingAnalytics = bookingAnalytics,
                settings = settingsData?.let { ChatSettings.from(it) },
                userProfile = userProfile,
                flatFareSurgeInd = flatFareSurgeInd,
                enabledDriverCall = shouldShowCallButton(),
            )
        )
        // Set before the subscription check, so hasSubscribedCurrentChannel now depends only on
        // whether the channel reports itself connected.
        hasInitializedChatFeature = true

        // Channel can be subscribed only once
        if (!hasSubscribedCurrentChannel) {
            InAppMessaging.subscribeChannel(messageToken.channelName)
            Timber.d("In app messaging initialized")
        }
        checkIamDeeplinkAndNavigate()
    }

    private fun checkIamDeeplinkAndNavigate() {
        Timber.d("checkIamDeeplinkAndNavigate shouldHandleIamDeeplink: $shouldHandleIamDeeplink")
        viewModelScope.launch {
            // The handled flag is set before emitting, so later calls see shouldHandleIamDeeplink
            // as false and emit nothing.
            if (shouldHandleIamDeeplink) {
                hasHandledIamDeeplink = true
                _chatViewEvent.emit(InAppMessageEvent.GoToChat)
            }
        }
    }

    val shouldHandleIamDeeplink: Boolean
        get() = isFromIamDeeplink && !hasHandledIamDeeplink

    // Requires the chat config flag, a driver or channel ready to chat and a chat-eligible booking
    // status, all read at access time.
    val shouldShowChatButton: Boolean
        get() = configRepository.isChatEnabled() && isDriverOrChannelReadyToChat && isBookingStatusReadyToShowChat

    /**
     * Triggers the booking completion flow if the booking is already completed
     */
    fun checkBookingCompletedOnChatScreen() {
        // Only COMPLETED triggers completion here; other end states do nothing.
        val completedStatus = listOf(
            BookingStatus.COMPLETED.status
        )
        if (completedStatus.contains(bookingDetails?.status)) {
            onBookingCompleted()
        }
    }

    private fun disconnectChatChannel() {
        // A no-op when no channel is known; clearing the name makes later subscription checks
        // false.
        currentChatChannel?.let {
            InAppMessaging.disconnectChannel(it)
            currentChatChannel = null
        }
    }

    // endregion

    internal fun onBookingCompleted() {
        // Also passed to the tracking controller as its completion callback. Each call launches
        // its own sequence: disconnect chat, wait five seconds, then load receipt and details.
        viewModelScope.launch {
            disconnectChatChannel()

            delay(5000)
            fetchEReceiptAndBookingDetails()
            // The receipt and details ready: analytics, the local request removed, then EReceiptReady.
            emitEReceiptAndBookingDetails(EReceiptDetailsCollector(this@ActiveBookingViewModel))
        }
    }

    private fun fetchEReceiptAndBookingDetails() {
        viewModelScope.launch {
            flow {
                // E-bookings fetch only booking details and report a null receipt; other job types
                // fetch the receipt and then the details in sequence.
                if (jobTypeArg == BookingDetailsType.EBOOKING.type) {
                    emit(null to getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(bookingReferenceId)).getOrNull())
                } else {
                    emit(
                        getEReceiptDetailUseCase(EReceiptDetailUseCase.EReceipDetailParam(bookingReferenceId)) to
                            getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(bookingReferenceId)).getOrNull()
                    )
                }
            }.retry(3)
                .catch {
                    // emit null values if there's any exception
                    emit(null to null)
                }
                .collect { (eReceiptRes, bookingDetails) ->
                    updateState {
                        copy(
                            isEReceiptLoading = false,
                            eReceiptResult = eReceiptRes,
                            bookingDetails = bookingDetails
                        )
                    }
                }
        }
    }

    fun checkOtherBookings() {
        // Runs on the IO dispatcher after a 300 ms pause.
        viewModelScope.launch(ioDispatcher) {
            delay(300)

            val result = getActiveBookingsUseCase()
            result.exceptionOrNull()?.let {
                Timber.e(it)
            }
            if (result is Result.Success) {
                // Counts only active bookings without a replacement reference. Example: three
                // active bookings, one of which has replacementRefId "R1", give a count of 2. On
                // error the count is left unchanged and the error is logged.
                val ngpActiveBookingsDetails = result.data.filter {
                    it.isActiveBooking() && it.replacementRefId.isNullOrBlank()
                }
                updateState { copy(numActiveBookings = ngpActiveBookingsDetails.size) }
            }
        }
    }

    override fun startJourneySharingSession(
        odrdTripID: String,
        jobNo: String,
        onCompleted: ((JourneySharingSession?) -> Unit)?
    ) {
        // Forwarded explicitly to the trip delegate with named arguments.
        odrdTripDelegate.startJourneySharingSession(odrdTripID = odrdTripID, jobNo = jobNo, onCompleted = onCompleted)
    }

    fun startPullingBookingDetails() {
        viewModelScope.launch {
            // The deferred is awaited at once, so this behaves like a direct call.
            val bookingDetailDataDeferred = async {
                getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(bookingReferenceId))
            }
            val result = bookingDetailDataDeferred.await()
            if (result is Result.Success) {
                updateState {
                    copy(
                        bookingDetails = result.data.copy(driverPhoto = this.bookingDetails?.driverPhoto)
                    )
                }

                // The insurance lookup starts only after a successful fetch and writes the same
                // details into state again together with the carrier info.
                getInsurance(result.data)
            }

            // Called whether or not the detail fetch succeeded.
            trackingController.onGetSettingSuccess()
        }
    }

    private fun getInsurance(bookingDetail: NgpBookingDetail) {
        viewModelScope.launch {
            // Only the first emission is used; with none, state is not changed.
            val insuranceInfo = collectUserInsuranceInfoUseCase().firstOrNull()
            if (insuranceInfo != null) {
                // The carrier is derived from the booking together with the user's insurance
                // switch and eligibility.
                val cpCarrier = bookingDetail.toCPCarrier(insuranceInfo.insuranceEnabled, insuranceInfo.userEligibility)
                updateState {
                    copy(
                        bookingDetails = bookingDetail.copy(driverPhoto = this.bookingDetails?.driverPhoto),
                        cpCarrier = cpCarrier
                    )
                }
            }
        }
    }

    fun refreshBookingDetailData() {
        // The refreshed result is delivered through fetchBookingDetailsOutcome, collected in
        // init(args), not returned here.
        trackingController.refreshData()
    }

    fun syncWaitingTimer() {
        waitingFeeController.syncTimer()
    }

    // region Reapply promo code

    fun showSafetyTools() {
        // The flag is stored in state before the event, so the sheet's visibility is part of view
        // state as well as a one-shot event.
        updateState {
            copy(
                isSafetyToolsVisible = true
            )
        }
        emitEvent(ActiveBookingEvent.ShowSafetyToolsBottomSheet)
    }

    fun shouldShowReApplyPromoCodeReminder(): Boolean {
        // Both conditions must hold: NTA mode is on and the booking carries a non-empty promo
        // code.
        return ntaDelegate.isInNTAMode() && bookingDetails?.promoCode.isNotNullOrEmpty()
    }

    // endregion

    // region Cancellation

    override fun onCleared() {
        // Stops tracking polls and the waiting-fee timer before the base class cleans up.
        cancelIntervalCalls()
        super.onCleared()
    }

    /**
     * Emits [ActiveBookingEvent.AddedWaitingFee] once when the passenger is on board and a waiting fee applies
     */
    fun shouldShowWaitingFeeAcknowledge() {
        val waitingFee = bookingDetails?.getWaitingFee()
        // Shown once per controller: the acknowledgement flag is set before emitting, so later
        // calls with the same on-board booking and enabled fee emit nothing.
        if (waitingFee != null) {
            if (bookingDetails?.status == BookingStatus.PAX_ON_BOARD.status
                && bookingDetails?.isWaitingFeeEnabled.orFalse()
                && !waitingFeeController.hasAcknowledgedWaitingFee()) {
                waitingFeeController.setHasWaitingFeeAcknowledgement(true)
                emitEvent(ActiveBookingEvent.AddedWaitingFee(waitingFee))
            }
        }
    }

    /**
     * Starts the waiting fee timer if it has not started yet and the booking has a waiting fee block config
     */
    fun startWaitingFeeTimerIfNeeded() {
        // Reads details from view state, not from the controller copy. A booking with no block
        // config does not start the timer, and a missing server time is passed as 0.
        if (waitingFeeController.isNotStarted) {
            viewState.value.bookingDetails?.let { booking ->
                booking.getWaitingFeeBlockConfig()?.let { waitingFeeConfig ->
                    waitingFeeController.startWaiting(
                        blockConfig = waitingFeeConfig,
                        initialBlock = booking.getApplicableWaitingFeeBlock(),
                        initialRemainingMillis = booking.getDriverWaitingTimeInMillis(),
                        initServerTimeInMillis = booking.serverTime?.toZonedDateTime()?.toEpochMillis().orZero()
                    )
                }
            }
        }
    }

    fun handleNextBlock() {
        waitingFeeController.handleNextBlock()
    }

    fun resetWaitingFeeTimer() {
        waitingFeeController.cancel()
    }

    fun getAppliedWaitingFeeBlock(): ApplicableBlock? {
        return waitingFeeController.appliedWaitingFeeBlock
    }

    // Public and also called by onCleared; stops both the tracking controller and the waiting-fee
    // timer.
    fun cancelIntervalCalls() {
        trackingController.stopTracking()
        waitingFeeController.cancel()
    }

    fun onCancelBookingSuccess(cancellationData: BookingCancellation) {
        updateState {
            copy(
                bookingCancellation = cancellationData
            )
        }
    }

    /**
     * Checks whether the promo code was returned after the booking cancellation.
     */
    fun checkPromoReturn() {
        // Uses this screen's own booking reference and marks the cancellation as made by the user.
        cancelBookingCheckPromoReturn(BookingCancelType.User, bookingReferenceId)
    }

    fun cancelBookingCheckPromoReturn(cancelledBy: BookingCancelType, bookingRef: String) {
        // The start event is emitted and tracking stopped before the check, so no further booking
        // polls run while the promo result is pending.
        emitEvent(ActiveBookingEvent.StartCheckPromoReturn)
        trackingController.stopTracking()

        viewModelScope.launch(ioDispatcher) {
            // Waits one second on the IO dispatcher before checking the promo return.
            delay(1000)
            when (
                val result = checkPromoReturnUseCase(
                    bookingRef = bookingRef,
                    promoCode = viewState.value.bookingDetails?.promoCode
                )
            ) {
                is CheckPromoReturnUseCase.Result.NoPromo -> {
                    // No promo means the cancellation finishes with no promo data attached.
                    emitEvent(
                        ActiveBookingEvent.FinishCancelBooking(
                            cancelledBy = cancelledBy
                        )
                    )
                }

                is CheckPromoReturnUseCase.Result.ForfeitedOrReturn -> {
                    // The use case's message reaches the UI as the message of a failure outcome.
                    emitEvent(
                        ActiveBookingEvent.FinishCancelBooking(
                            cancelledBy = cancelledBy,
                            checkPromoData = Outcome.failure(e = Throwable(result.message))
                        )
                    )
                }

                is CheckPromoReturnUseCase.Result.Error -> {
                    emitEvent(
                        ActiveBookingEvent.FinishCancelBooking(
                            cancelledBy = cancelledBy,
                            checkPromoData = Outcome.failure(e = result.throwable)
                        )
                    )
                }
            }
        }
    }

    fun submitCancellationSurvey(tripCancelReason: TripCancelReason, comments: String = "") {
        viewModelScope.launch {
            val result = submitCancellationReasonUseCase(
                SubmitCancellationReasonUseCase.Params(
                    bookingReferenceId,
                    feedback = tripCancelReason.id,
                    comments = comments
                )
            )
            // Only a successful submission moves on to the promo check and posts the reason text;
            // failures are only logged.
            if (result is Result.Success) {
                cancelBookingCheckPromoReturn(BookingCancelType.User, bookingReferenceId)
                cancelTripReason.postValue(tripCancelReason.description)
            }
            result.exceptionOrNull()?.let {
                Timber.e(it)
            }

            // Tracked whether or not the submission succeeded, with an empty job number when
            // details are missing.
            analytics.trackEvent(
                EventCancelTripAfterDriverAssignment(
                    mapOf("jobNo" to bookingDetails?.jobNo.orEmpty())
                )
            )
        }
    }
    // endregion

    // region ODRD

    fun getCurrentChatChannel(): String? {
        return currentChatChannel
    }

    fun postODRDLogs() {
        // Uploads pending ODRD logs first, then ends tracking.
        odrdAnalyticsTracker.forceUpload()
        odrdAnalyticsTracker.endTracking()
    }

    fun trackODRDSDKLog(message: String) {
        odrdAnalyticsTracker.trackSDKLog(message)
    }

    fun trackODRDError(message: String) {
        odrdAnalyticsTracker.trackError(message)
    }

    // endregion

    fun sendAdClick(adsId: String) {
        // Runs on the IO dispatcher; success and failure are only logged.
        viewModelScope.launch(ioDispatcher) {
            val result = sendAdClickUseCase(adsId)
            if (result.isSuccess) {
                Timber.d("sent ad click!")
            }
            result.exceptionOrNull()?.let {
                Timber.e(it, "Error incrementing ad click")
            }
        }
    }

    companion object {
        const val EVENT_NAME_CANCELLATION_BY_WHO = "cancellation_by_who"
        const val EVENT_NAME_CHECK_QUOTA_CANCELLATION = "checkQuotaCancellation"

        // region Context switching values

        const val CANCELLED_BY = "cancelledBy"
        const val BOOKING_STATUS = "bookingStatus"
        const val BOOKING_STATUS_STRING = "bookingStatusString"
        // endregion

        // region ODRD SDK

        const val ODRD_SDK_TAG = "OdrdSDK"
        // endregion

        const val SELECTED_CANCELLATION_REASONS = "cancelReasons"
    }

    // region Driver Tipping

    private val tipAmount: Double
        get() = tippingFormState.value.totalTipAmount?.toDouble() ?: 0.0

    private val tipCurrency: String
        get() = tippingFormState.value.currency

    // Falls back to -1 when no payment is selected or it has no mode.
    private val tipPaymentMode: Int
        get() = tippingFormState.value.selectedPayment?.paymentMode?.code ?: -1

    private val tippingEntryPoint = DriverTippingAnalytics.EntryPoint.ActiveBooking

    fun onTippingSectionViewed() {
        driverTippingAnalytics.trackTipSheetShown(tippingEntryPoint)
    }

    /**
     * Looks up the booking's payment method and selects it for tipping
     */
    fun searchAndUpdateSelectedPaymentForTipping(detail: NgpBookingDetail) {
        viewModelScope.launch {
            val param = SearchPaymentUseCase.Param(
                paymentMode = detail.paymentMode,
                cardRegRef = detail.cardRegRef,
                maskedCardNo = detail.maskedCardNo
            )
            val paymentDomain = searchPaymentUseCase(param)
            paymentDomain?.let {
                updateSelectedPaymentForTipping(it)
            }
        }
    }

    fun onPresetTipSelected(preset: PresetTipAmount) {
        val currentSelected = tippingFormState.value.selectedPresetTipAmount

        // Example: with 2.0 selected, tapping 2.0 tracks a selection and tapping 5.0 tracks a
        // change; the form is updated in both cases.
        if (currentSelected?.amount == preset.amount) {
            driverTippingAnalytics.trackPresetSelected(tippingEntryPoint, preset.amount)
        } else {
            driverTippingAnalytics.trackPresetChanged(tippingEntryPoint, preset.amount)
        }

        onPresetTipAmountSelected(preset)
    }

    fun onClearTipAmount() {
        // Tracks the entry point and resets the custom amount to an empty string.
        driverTippingAnalytics.trackEntryPointOpened(tippingEntryPoint)
        onCustomTipAmountChanged("")
    }

    fun onSendTipClick() {
        // Invalid amounts stop here, with no analytics and no loading shown.
        if (!validateTipAmount()) return

        driverTippingAnalytics.trackTipPaymentStarted(
            entryPoint = tippingEntryPoint,
            amount = tipAmount,
            paymentMode = tipPaymentMode,
            currency = tipCurrency
        )
        showLoading(true)

        viewModelScope.launch {
            // trigger Payment API
            val result = submitDriverTipping(bookingDetails?.refId.orEmpty())
            if (result is Result.Success) {
                // The confirmed amount comes from the response, not from the form, and replaces
                // the form total below.
                val amount = result.data.toDouble()

                // refresh booking data
                refreshBookingDetailData()

                driverTippingAnalytics.trackTipConfirmed(
                    entryPoint = tippingEntryPoint,
                    amount = amount,
                    paymentMode = tipPaymentMode,
                    currency = tipCurrency
                )
                updateTippingFormState {
                    copy(
                        totalTipAmount = amount
                    )
                }
                showLoading(false)
                emitEvent(ActiveBookingEvent.DriverTippingSuccess)
            } else if (result is Result.Error) {
                // Error results and any other result state both end in handleTipFailure, which
                // hides loading and emits the failure event.
                handleTipFailure(result.throwable)
            } else {
                handleTipFailure(IllegalStateException("Unexpected error occurs. Please try again"))
            }
        }
    }

    private fun handleTipFailure(throwable: Throwable) {
        showLoading(false)
        driverTippingAnalytics.trackPaymentFailed(
            entryPoint = tippingEntryPoint,
            amount = tipAmount,
            paymentMode = tipPaymentMode,
            currency = tipCurrency,
            errorCode = throwable.toTipErrorCode()
        )
        emitEvent(ActiveBookingEvent.DriverTippingFail(throwable))
    }

    private fun Throwable.toTipErrorCode(): String {
        // Only NGPApiError carries a code; any other throwable reports an empty code.
        return (this as? NGPApiError)?.error?.code.orEmpty()
    }

    private fun showLoading(isLoading: Boolean) {
        updateState {
            copy(isLoading = isLoading)
        }
    }

    // endregion

    override fun addTripUpdateListener(listener: (TripInfo) -> Unit) {
        odrdTripDelegate.addTripUpdateListener(listener)
    }

    override fun removeTripUpdateListener(listener: (TripInfo) -> Unit) {
        odrdTripDelegate.removeTripUpdateListener(listener)
    }

    // These overrides forward to the same delegate instances named in the class header, so they
    // behave as the class delegation would.
    override fun changeMainPickupAddress(selectedAddress: AddressDomain?, source: CacheAddressSource) {
        locationCacheDelegate.changeMainPickupAddress(selectedAddress, source)
    }

    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForTaxi(selectedAddress)
    }

    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForMarketplace(selectedAddress)
    }

    override fun clearLocationCache() {
        locationCacheDelegate.clearLocationCache()
    }

    override fun getCurrentLocationSource(): CacheAddressSource =
        locationCacheDelegate.getCurrentLocationSource()

    override fun setCurrentFeatureMode(featureType: FeatureType) {
        locationCacheDelegate.setCurrentFeatureMode(featureType)
    }

    override fun getMainPickupAddress(): AddressDomain? =
        locationCacheDelegate.getMainPickupAddress()

    override fun getPickupAddressForMarketplace(): AddressDomain? =
        locationCacheDelegate.getPickupAddressForMarketplace()

    override fun getPickupAddressForTaxi(): AddressDomain? =
        locationCacheDelegate.getPickupAddressForTaxi()

    override fun getSelectedLocationAddress(): StateFlow<AddressDomain> =
        locationCacheDelegate.getSelectedLocationAddress()

    /**
     * Resolves [location] to the nearest known address
     * @return the first nearest address, or null if there is none
     */
    suspend fun getRealtimeLocation(location: Location): NgpAddress? {
        val result = getNearestLocationUseCase(
            GetNearestLocationUseCase.Params(
                lat = location.latitude,
                lng = location.longitude
            )
        )

        // A failed result or a value of another type both give null.
        val value = result.getOrNull() as? AddressWithBoundary
        // Takes the first address in the list; an empty or missing list returns null.
        val realTimeAddress = value?.address?.firstOrNull()
        return realTimeAddress
    }

    override val lastVehicleLocation: LatLng?
        get() = odrdTripDelegate.lastVehicleLocation

}
