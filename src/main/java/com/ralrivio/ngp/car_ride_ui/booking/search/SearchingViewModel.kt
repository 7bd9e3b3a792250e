/*
 * Runs the searching-for-a-ride screen. It takes a booking payload, polls the active-bookings list
 * on an IO coroutine and turns the current booking's status into bookingOutcome, while
 * cancellation results go to cancelBookingOutcome and nearby vehicles go to
 * searchedVehicleStateFlow. Polling is started by init(deepLinkId, request), restarted by push
 * notifications or resumeBookingStatusPollingImmediately, and stopped by cancelBooking or
 * stopRefreshDataPolling. Its interval comes from settings loaded once at construction and widens
 * as the device gets hotter. Each status check can rewrite the payload's ref id to a replacement
 * booking, so fare updates, the driver photo, cancellation and promo return all read
 * currentBookingPayload rather than a saved id.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.PowerManager.THERMAL_STATUS_LIGHT
import android.os.PowerManager.THERMAL_STATUS_MODERATE
import android.os.PowerManager.THERMAL_STATUS_NONE
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.screen.LookingForRideScreenName
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.asThermalStatus
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import com.ralrivio.ngp.car_ride_data.domain.NgpNearbyVehicle
import com.ralrivio.ngp.car_ride_data.domain.isValid
import com.ralrivio.ngp.car_ride_data.mapper.toBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.DeleteLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpNearByVehiclesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_ui.booking.BaseBookingViewModel
import com.ralrivio.ngp.car_ride_ui.booking.BookingEvent
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancelDisputeTracker
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.SectionEnum
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.ralrivio.ngp.car_ride_ui.ngp_mapper.toNearbyVehicleList
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds
import java.util.Calendar
import com.ralrivio.ngp.car_ride_data.repository.tracking.CancelConfirmation
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification

/**
 * Most dependencies are forwarded unchanged to BaseBookingViewModel. Those used only here are the
 * settings, active-bookings, cancel, nearby-vehicle, driver-photo, promo-return and
 * delete-local-booking use cases, plus the cancel-dispute tracker. pushNotificationRepository is a
 * plain constructor parameter rather than a property, and it is read only in the init block.
 */
class SearchingViewModel(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val timeUtils: TimeUtils,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NTADelegate,
    private val profileRepository: ProfileRepository,
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,

    private val getBookingFareUseCase: NgpGetBookingFareUseCase,
    private val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,

    private val createBookingUseCase: NgpCreateBookingUseCase,
    private val configRepository: ConfigDataContract.Repository,

    private val preAuthPaymentUseCase: PreAuthPaymentUseCase,

    private val prefs: Prefs,
    private val getSettingUseCase: GetSettingUseCase,
    private val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val cancelBookingUseCase: NgpCancelBookingUseCase,
    private val ngpNearByVehiclesUseCase: NgpNearByVehiclesUseCase,
    private val appConfigDelegate: AppConfigDelegate,
    private val driverPhotoUseCase: NgpGetDriverPhotoUseCase,

    private val cancelDisputeTracker: CancelDisputeTracker,

    pushNotificationRepository: PushNotificationRepository,

    private val checkPromoReturnUseCase: CheckPromoReturnUseCase,

    private val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    private val deleteLocalBookingRequestUseCase: DeleteLocalBookingRequestUseCase,

    private val saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,

    private val googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics,
) : BaseBookingViewModel<Unit>(
    dispatcherProvider,
    saveLocalBookingRequestUseCase,
    timeUtils,
    airportRestrictionDelegate,
    ntaDelegate,
    getBookingFareUseCase,
    generateBookingRefIDUseCase,
    preAuthPaymentUseCase,
    createBookingUseCase,
    configRepository,
    profileRepository,
    getUserInsuranceInfoUseCase,
    prefs,
    rideSelectionDisplayTypeDelegate,
    zigBizDelegate,
    appConfigDelegate,
    getOutstandingFeeUseCase,
    googlePayAnalytics,
    bookingAnalytics
){
    // Written by checkBookingStatus and the push collector. It holds a success whose
    // NgpBookingResult starts with true for a matched active status or false for no-driver and
    // unsuccessful pushes, or a failure when the active-bookings call fails. resetBookingOutCome
    // restores the initial value.
    private val _bookingOutcome = MutableStateFlow<Outcome<NgpBookingResult>>(Outcome.loading(false))

    val bookingOutcome = _bookingOutcome.asStateFlow()
    // Set after each active-bookings response that is a Success or carries an exception. It is
    // read only for the elapsed-time log in resumeBookingStatusPollingImmediately.
    private var lastStatusCheckTimeMillis: Long = 0L
    // While true, the polling loop skips status checks and checkBookingStatus emits no success. It
    // is changed only through setBookingConfirmed.
    private var bookingConfirmed = false

    // Result of cancelBookingFlow. It is Error when cancellation or the promo check fails, and
    // otherwise NoPromoCode or Return. resetCancelBookingOutcome sets it back to None.
    private val _cancelBookingOutcome = MutableStateFlow<PromoCodeReturn>(PromoCodeReturn.None)
    val cancelBookingOutcome = _cancelBookingOutcome.asStateFlow()

    private var _bannerAdvShowTimeSeconds: Int = 1
    // Replaced from settings in init, falling back to 10 when bookStatusRefreshInSec is missing.
    // It is used as the poll interval while the thermal status is none or light.
    private var _bookingStatusRefreshSeconds: Int = 10

    // Handle to the single polling coroutine. It is guarded by synchronized(this), so a restart
    // cancels the old loop before the new one is stored.
    private var refreshDataJob: Job? = null

    // Android PowerManager thermal status. It defaults to none, so polling uses the configured
    // interval until setThermalStatus is called.
    private var currentThermalStatus = THERMAL_STATUS_NONE
    // Holds the latest list from findNearbyDrivers, or an empty list after an upstream error.
    private val _searchedVehicleStateFlow = MutableStateFlow<List<NgpNearbyVehicle>>(emptyList())
    val searchedVehicleStateFlow: StateFlow<List<NgpNearbyVehicle>>
        get() = _searchedVehicleStateFlow.asStateFlow()

    init {
        viewModelScope.launch {

            // Only the first emission of the settings flow is taken. If that emission is empty or
            // has no data, every value below falls back to its default.
            val setting = getSettingUseCase.invoke(
                false,
                Calendar.getInstance().timeInMillis
            ).firstOrNull()?.data

            _bannerAdvShowTimeSeconds = setting?.bannerAdvShowTime ?: 3
            _bookingStatusRefreshSeconds = setting?.bookStatusRefreshInSec ?: 10

            val userProfile = profileRepository
                .getProfile()
                .data

            setProfileDomain(userProfile)

            val vehicleTypes = setting?.vehicleTypes.orEmpty()
            setVehicleTypeList(vehicleTypes)

            val settingFareStructureItems = setting?.fareStructure.orEmpty()
            setSettingFareStructureList(settingFareStructureItems)

            val aj7daysFlag = setting?.aj7daysFlag ?: false
            setAj7daysFlag(aj7daysFlag)

            val zigbizPolicyUrl = setting?.zigBizPolicyUrl ?: ""
            setConfiguration(zigbizPolicyUrl, SOURCE_BOOKING_FLOW)

            // Fare version and fare tags are applied only when present, so missing settings leave
            // them unchanged.
            setting?.fareVersion?.let { fareVersion ->
                updateFareVersion(fareVersion)
            }

            setting?.fareTags?.let { fareTags ->
                updateSettingFareTags(fareTags)
            }

        }

        viewModelScope.launch {
            fareFetchOutcome.collect { outcome ->

            }
        }

        // Collected on the IO dispatcher. The handlers restart polling from there, which
        // startRefreshDataPolling allows because it synchronizes on this view model.
        viewModelScope.launch(dispatcherProvider.io) {
            observePushNotifications(pushNotificationRepository)
        }

    }

    // Last total fare seen by a status check. The setter is private, so only updateTotalFare
    // changes it, and it emits TotalFareUpdated when it does.
    var currentTotalFare: String? = null
        private set

    private var isCurrentBookingVIP = false

    var shouldBackToRideSelectionDueToPolicy = false
        private set
    var lastFare: String = ""

    // Fare-section selection on this screen defaults to the ALL section.
    override val defaultSelectedFareSectionCode: String
        get() = SectionEnum.ALL.code

    override fun initState() {

    }

    override fun analyticScreenName(): String {
        return LookingForRideScreenName.screenName
    }

    fun setBookingConfirmed(bookingConfirmed : Boolean) {
        this.bookingConfirmed = bookingConfirmed
    }

    fun getBookingConfirmed() = bookingConfirmed

    fun setCurrentBookingVIP(isCurrentBookingVIP: Boolean) {
        this.isCurrentBookingVIP = isCurrentBookingVIP
    }

    fun isCurrentBookingVIP() = isCurrentBookingVIP

    override fun loadFareFromSetting(chosenVehicleTypeId: Int,rawFare: NgpBookingFare?) {
    }

    /**
     * Called when searching starts
     */
    fun init(deepLinkId : String?, request: NgpBookingPayload) {
        Timber.tag("SearchingFlow")
            .d("deepLinkId : $deepLinkId | request : $request ")

        setDeepLinkId(deepLinkId)
        updateBookingPayload { request }

        // The whole payload has just been replaced by request. The loop's first status check runs
        // at once, before any delay.
        startRefreshDataPolling()
    }

    /**
     * Checks outstanding fees before the booking is created.
     */
    override fun createBooking(repeatingForCreateBooking: Boolean, refreshPreauthData: Boolean) {
        viewModelScope.launch {
            // The base creation is the block passed to checkLoadOutstandingFees, so it runs only
            // if and when that helper invokes it. continueBookingWithOutstandingFees calls the
            // base version directly instead.
            checkLoadOutstandingFees {
                super.createBooking(repeatingForCreateBooking, refreshPreauthData)
            }
        }

    }

    fun resetCancelBookingOutcome() {
        _cancelBookingOutcome.value = PromoCodeReturn.None
    }

    fun resetBookingOutCome() {
        _bookingOutcome.value = Outcome.loading(false)
    }

    fun cancelBooking(requireToCancel: Boolean = true) {
        // Polling stops before the cancel coroutine starts, so no new status check runs while the
        // booking is being cancelled.
        stopRefreshDataPolling()
        viewModelScope.launch {
            cancelBookingFlow(requireToCancel)
        }
    }

    fun startRefreshDataPolling() {
        synchronized(this) {
            // Any running loop is cancelled first, so calling this again restarts the cycle rather
            // than adding a second loop. The new loop checks immediately and then waits.
            if (refreshDataJob?.isActive == true) {
                refreshDataJob?.cancel()
            }

            refreshDataJob = viewModelScope.launch(dispatcherProvider.io) {
                while (isActive) {
                    // The status is only checked until the booking is confirmed.
                    if (!bookingConfirmed) {
                        checkBookingStatus()
                    }
                    // The wait depends on thermal status: none or light use the settings value (10
                    // seconds by default), moderate uses 15 seconds and any hotter state 20. For
                    // example, after setThermalStatus(THERMAL_STATUS_MODERATE) the next wait is 15
                    // seconds. The status is read after each check, so a change applies from the
                    // next wait, not the current one.
                    val delaySeconds = when (currentThermalStatus) {
                        THERMAL_STATUS_NONE, THERMAL_STATUS_LIGHT -> _bookingStatusRefreshSeconds
                        THERMAL_STATUS_MODERATE -> REFRESH_BOOKING_STATUS_MODERATE_SECONDS
                        else -> REFRESH_BOOKING_STATUS_SEVERE_SECONDS
                    }
                    delay(delaySeconds.seconds)
                }
            }
        }
    }

    fun isCancelLoadingSpinnerEnabled(): Boolean {
        return configRepository.isCancelLoadingSpinnerEnabled()
    }

    fun getCancelBookingButtonDisableTime(): Long {
        return configRepository.cancelBookingDisabledInSeconds()
    }

    // Only cancels the job. refreshDataJob keeps the finished handle until startRefreshDataPolling
    // replaces it.
    fun stopRefreshDataPolling() {
        synchronized(this) {
            if (refreshDataJob?.isActive == true) {
                Timber.tag("SearchingFlow").d("stopRefreshDataPolling")

                refreshDataJob?.cancel()
            }
        }
    }

    fun resumeBookingStatusPollingImmediately() {
        // There is nothing to resume once the booking is confirmed or before a ref id exists.
        // Otherwise, restarting the loop performs a status check right away instead of waiting out
        // the remaining delay.
        if (bookingConfirmed || currentBookingPayload.refId.isEmpty()) return
        val now = System.currentTimeMillis()
        Timber.tag("SearchingFlow")
            .d("resumeBookingStatusPollingImmediately at now: $now | elapsed since last check=${now - lastStatusCheckTimeMillis}ms")
        startRefreshDataPolling()
    }

    // Fetches all active bookings once and follows a replacement booking if the current one has
    // been replaced. It then updates fare, promo and outcome from the matched booking, running on
    // the polling coroutine.
    private suspend fun checkBookingStatus() {
        when (val result = getActiveBookingsUseCase.invoke()) {
            is Result.Success -> {
                val bookingList = result.data
                lastStatusCheckTimeMillis = System.currentTimeMillis()

                // oldBookingId holds the replacement ref id of the current booking, not the
                // current id. newBooking is that replacement if it is already in the list.
                // Example: payload refId A with list [A→B, B] gives oldBookingId B and newBooking
                // B, while list [A→B] gives B and null.
                val oldBookingId = bookingList.find { it.refID == currentBookingPayload.refId }?.replacementRefId

                val newBooking = bookingList.find { it.refID == oldBookingId }

                if(oldBookingId != null || newBooking != null){
                    Timber.tag("SearchingFlow").d("checkBookingStatus replacementRefId ${oldBookingId}")
                    Timber.tag("SearchingFlow").d("checkBookingStatus replacementBooking ${newBooking}")
                }

                // When the replacement is present, the payload takes its ref id, trip id and job
                // number and is saved locally. Later checks, cancellation and the driver photo
                // then use the replacement.
                newBooking?.let { replacementBooking ->
                    updateBookingPayload {
                        it.copy(
                            refId = replacementBooking.refID.orEmpty(),
                            odrdTripId = replacementBooking.odrdTripId,
                            jobNo = replacementBooking.jobNo
                        )
                    }
                    saveLocalBookingRequestUseCase.invoke(currentBookingPayload)
                }

                if(bookingList.isNotEmpty()){
                    val bookingStatusList = bookingList.map {
                        val status = it.status?.let { status ->
                            BookingStatus.toBookingStatusString(status)
                        }
                        if(it.replacementRefId == null)
                            "\n${it.refID} = $status"
                        else
                            "\n${it.refID} =  ${status} --> ${it.replacementRefId}"

                    }
                    Timber.tag("SearchingFlow").d("checkBookingStatus from list ${bookingStatusList}")
                }


                for (booking in bookingList) {
                    // Matches against the replacement id whenever one exists, even if the payload
                    // was not switched. In the [A→B] example no booking has refID B, so that round
                    // updates nothing.
                    val isCurrentRefId = if(oldBookingId == null){
                        booking.refID == currentBookingPayload.refId
                    }else{
                        booking.refID == oldBookingId
                    }


                    Timber.tag("SearchingFlow").d("isCurrentRefId: $isCurrentRefId check ${booking.refID}, ${currentBookingPayload.refId}, $oldBookingId")

                    if (isCurrentRefId) {
                        booking.status?.let {
                            cancelDisputeTracker.setCurrentBookingStatus(it)
                        }
                        updateTotalFare(booking.totalFare)

                        // Promo fields always follow the server booking. originFares keeps the
                        // payload's pair when it passes isValid, and otherwise takes fareLower and
                        // fareUpper from the booking.
                        updateBookingPayload {
                            it.copy(
                                promoCode = booking.promoCode,
                                promoAmt = booking.promoAmt,
                                originFares = if(it.originFares.isValid()){
                                    it.originFares
                                }else{
                                    Pair(booking.fareLower, booking.fareUpper)
                                }
                            )
                        }

                        // Confirmed, STC, has-arrived and passenger-on-board all lead to the
                        // success path. Any other status except no-driver leaves bookingOutcome
                        // unchanged.
                        val isShowSuccess =
                            booking.status == BookingStatus.CONFIRMED.status ||
                                    booking.status == BookingStatus.STC.status ||
                                    booking.status == BookingStatus.HAS_ARRIVED.status ||
                                    booking.status == BookingStatus.PAX_ON_BOARD.status

                        val isCheckNoDriver =
                            booking.status == BookingStatus.FAILED_NO_DRIVER.status
                        Timber.tag("SearchingFlow").d("status : ${booking.status?.let { BookingStatus.toBookingStatusString(it) }}")
                        if (isShowSuccess) {

                            if (!bookingConfirmed) {

                                // Nothing here sets bookingConfirmed. Each check that finds one of
                                // these statuses before setBookingConfirmed(true) is called
                                // therefore tracks the event and emits the success again.
                                bookingAnalytics.trackBookingComplete(
                                    AnalyticsBookingCompleteEvent(
                                        CANCELLATION_TYPE,
                                        booking.toBookingDetail(),
                                        prefs.getFlatFareSurgeInd(),
                                    )
                                )


                                val bookingDetail = booking.toBookingDetail()

                                val isVIP = booking.vipFlag ?: false
                                val refId = currentBookingPayload.refId
                                val driverPhoto = driverPhotoUseCase.invoke(refId).data
                                _bookingOutcome.value = Outcome.success(
                                    NgpBookingResult(
                                        true,
                                        isVIP,
                                        "",
                                        bookingDetail,
                                        driverPhoto
                                    )
                                )
                            }
                        }else if(isCheckNoDriver){
                            Timber.tag("SearchingFlow").d("found booking with No driver")
                            // Emitted on every check that sees no-driver, regardless of
                            // bookingConfirmed. It carries the status description in the slot
                            // where the unsuccessful-push path puts its message.
                            _bookingOutcome.value = Outcome.success(
                                NgpBookingResult(
                                    false,
                                    booking.vipFlag ?: false,
                                    BookingStatus.FAILED_NO_DRIVER.description,
                                    null,
                                    null
                                )
                            )
                        }
                    }
                }

            }



            else -> {
                // A non-success result without an exception returns early, leaving the outcome and
                // lastStatusCheckTimeMillis untouched. Otherwise the error replaces
                // bookingOutcome.
                val error = result.exceptionOrNull()
                    ?: return
                lastStatusCheckTimeMillis = System.currentTimeMillis()
                _bookingOutcome.update {
                    Outcome.failure(error)
                }
            }
        }
    }

    // True when the payload itself is valid for retry or when retry for invalid requests is
    // enabled; either one is enough.
    val isEligibleForRetry: Boolean
        get() = currentBookingPayload.isValidForRetry() || isEnabledRetryForInvalidBookingRequest

    fun updateTotalFare(totalFare: String?) {
        // Repeated identical non-null fares are dropped, but null always emits. For example,
        // "12.50" then "12.50" emits once, while null then null emits twice.
        if (totalFare != null && totalFare == this.currentTotalFare)
            return
        Timber.tag("SearchingFlow").d("updateTotalFare : ${this.currentTotalFare} -> $totalFare")
        this.currentTotalFare = totalFare
        emitEvent(BookingEvent.TotalFareUpdated(totalFare))
    }

    // The source is not used here. Only the promo code string is written, and a null promo clears
    // it.
    override fun setPromoCode(
        promo: NgpPromoCode?,
        source: PromoSource
    ) {
        updateBookingPayload {
            it.copy(promoCode = promo?.promoCode)
        }
    }

    fun continueBookingWithOutstandingFees(fees: List<AdditionalFee>) {
        // Fee ids are attached to the payload first. The base createBooking is then called
        // directly, so this class's outstanding-fee check does not run again.
        updateBookingPayload { payload -> payload.copy(feeIds = fees.map { it.feeId }) }
        super.createBooking(false,false)
    }

    fun setShouldBackToRideSelectionDueToPolicy(shouldBackToRideSelectionDueToPolicy: Boolean){
        this.shouldBackToRideSelectionDueToPolicy = shouldBackToRideSelectionDueToPolicy
    }

    // Only stores the event; emitPromoEventIfPresent is what sends it.
    override fun storePendingPromoEvent(event: BookingEvent.AutoApplyPromo?) {
        pendingAutoApplyPromoEvent = event
    }

    fun emitPromoEventIfPresent() {
        viewModelScope.launch {
            pendingAutoApplyPromoEvent?.let { event ->
                val totalFareDisplayed = currentFareDisplayed
                // Price-changed and promo-removed popups are rebuilt with the fare displayed now
                // as their first copy argument, and any other kind is discarded. The pending event
                // is cleared in every case, so each stored event is handled at most once.
                val refreshedEvent = when(event) {
                    is BookingEvent.AutoApplyPromo.Popup.PriceChanged -> {
                        event.copy(totalFareDisplayed)
                    }
                    is BookingEvent.AutoApplyPromo.Popup.PromoRemoved -> {
                        event.copy(totalFareDisplayed)
                    }
                    else -> null
                }

                refreshedEvent?.let {
                    emitEvent(it)
                }

                storePendingPromoEvent(null)
            }
        }
    }

    private var pendingAutoApplyPromoEvent: BookingEvent.AutoApplyPromo? = null

    fun findNearbyDrivers() {
        viewModelScope.launch {
            val bookingPayload = currentBookingPayload
            // Reads the current payload's pickup coordinates, pickup reference and vehicle type at
            // call time.
            val params = NgpNearByVehiclesUseCase.Params(
                bookingPayload.pickupAddressLat.toDouble(),
                bookingPayload.pickupAddressLng.toDouble(),
                bookingPayload.pickupAddressReference,
                bookingPayload.vehicleTypeId
            )
            // collectLatest replaces the list with each emission. An upstream error empties the
            // list and ends collection.
            ngpNearByVehiclesUseCase.invoke(params)
                .catch {
                    _searchedVehicleStateFlow.value = emptyList()
                }
                .collectLatest { result ->
                    _searchedVehicleStateFlow.value = result.toNearbyVehicleList()
                }
        }
    }

    // Only stores the value. The polling loop reads it when computing its next wait, so a delay
    // already running is not shortened.
    fun setThermalStatus(status: Int) {
        Timber.tag("SearchingFlow").d("setThermalStatus : ${status.asThermalStatus()}")
        currentThermalStatus = status
    }

    companion object {

        private const val REFRESH_BOOKING_STATUS_MODERATE_SECONDS: Int = 15
        private const val REFRESH_BOOKING_STATUS_SEVERE_SECONDS: Int = 20
        private const val CANCELLATION_TYPE = 1
        private const val SOURCE_BOOKING_FLOW = "bookingFlow"
    }

    /** Cancel booking flow (with optional cancellation + promo-return). */
    private suspend fun cancelBookingFlow(requireToCancel: Boolean) {
        // With requireToCancel false, the server cancel is skipped and only the promo return is
        // checked.
        if (requireToCancel) {
            Timber.tag("SearchingFlow").d("Cancel Booking ${currentBookingPayload.refId}")
            cancelDisputeTracker.logOnCancelSearchingIfRequired()

            // Confirmation is NONE when the cancellation feature is enabled and null otherwise.
            val cancelBookingResult =
                cancelBookingUseCase.invoke(
                    refId = currentBookingPayload.refId,
                    params =
                        NgpCancelBookingUseCase.Params(
                            confirmation = if (configRepository.isCancellationFeatureEnabled()) CancelConfirmation.NONE else null
                        )
                )

            // Only a successful cancel removes the locally saved request. A failure emits Error
            // and returns, so the promo check is never reached.
            if (cancelBookingResult is Result.Success) {
                deleteLocalBookingRequestUseCase.invoke(currentBookingPayload.refId)
                Timber.d("Booking cancelled successfully")
            }

            cancelBookingResult.exceptionOrNull()?.let { error ->
                Timber.e(error)
                _cancelBookingOutcome.update { PromoCodeReturn.Error(error) }
                return
            }
        }

        // Uses the payload's ref id and promo code, which an earlier status check may have
        // switched to a replacement booking. Each of the three results maps to exactly one
        // PromoCodeReturn.
        when (
            val promoResult =
                checkPromoReturnUseCase.invoke(
                    bookingRef = currentBookingPayload.refId,
                    promoCode = currentBookingPayload.promoCode
                )
        ) {
            CheckPromoReturnUseCase.Result.NoPromo -> {
                _cancelBookingOutcome.update { PromoCodeReturn.NoPromoCode }
            }
            is CheckPromoReturnUseCase.Result.ForfeitedOrReturn -> {
                _cancelBookingOutcome.update {
                    PromoCodeReturn.Return(message = promoResult.message)
                }
            }
            is CheckPromoReturnUseCase.Result.Error -> {
                _cancelBookingOutcome.update { PromoCodeReturn.Error(promoResult.throwable) }
            }
        }
    }

    /** Collects push-notification flows. */
    private suspend fun observePushNotifications(
        pushNotificationRepository: PushNotificationRepository
    ) {
        // Runs for the view model's lifetime on IO. An upstream error is logged and ends
        // collection.
        pushNotificationRepository.flow
            .catch { throwable ->
                Timber.tag("SearchingFlow").e(throwable)
            }
            .collectLatest { pushNotification ->
                Timber.tag("SearchingFlow").d("push noti :: $pushNotification")
                when (pushNotification) {
                    is PushNotification.SuccessfulBooking -> {
                        cancelDisputeTracker.onReceivePushNotification(pushNotification.message)
                        Timber.tag("SearchingFlow")
                            .d("push noti success refId:: ${pushNotification.refId}")
                        // A success push is not matched against the ref id. It only triggers an
                        // immediate status check, and that check decides the outcome.
                        if (!bookingConfirmed) {
                            startRefreshDataPolling()
                        }
                    }
                    is PushNotification.UnsuccessfulBooking -> {
                        Timber.tag("SearchingFlow")
                            .d("push noti failed refId:: ${pushNotification.refId} ${pushNotification.message}")
                        // A failure push for the current ref id ends the search at once, using the
                        // push's VIP flag and message. A push for another or empty ref id instead
                        // triggers a status check.
                        if (pushNotification.refId.isNotEmpty() && currentBookingPayload.refId == pushNotification.refId) {
                            _bookingOutcome.update {
                                Outcome.success(
                                    NgpBookingResult(
                                        false,
                                        pushNotification.isVip,
                                        pushNotification.message,
                                        null,
                                        null
                                    )
                                )
                            }
                        } else {
                            startRefreshDataPolling()
                        }
                    }
                    else -> {}
                }
            }
    }
}
