/*
 * Drives a ride-booking screen: it fetches fares for the current booking payload, keeps the chosen
 * section and fare in a fare UI state, pre-authorises payment and then creates the booking,
 * re-fetching fares when the server reports them expired. All booking data lives in one
 * NgpBookingPayload state flow that the fetch, insurance, pre-auth and submit steps read and
 * update by copy in turn. Results reach the UI through state flows, shared-flow events, LiveData
 * and BookingEvent emissions. The usual path is refreshFare → fetchFareRequest → getInsurance,
 * then createBooking → preAuthAndSubmitBooking → submitBookingRequest, with Google Pay pausing
 * after createBooking until startBookingWithGooglePay supplies a token. Subclasses supply settings
 * fares, promo handling and the analytics screen name, while most interface members forward to the
 * delegates passed in.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.DispatchParams
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.exceptions.FareInvalidException
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.ngp.car_ride_data.domain.getValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber
import com.ralrivio.core.exceptions.FareEmptyException
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_ui.util.extensions.getFaresListAsString
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import android.app.Application
import com.ralrivio.analytics.booking.FareExpiredAnalyticsEvent
import com.ralrivio.core.config.model.AirportRestrictionFareFailedConfig
import com.ralrivio.core.extensions.getCurrentTimeUTC
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSixSeaterFareVersion
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_ui.util.extensions.getFirstFareOrNull
import com.ralrivio.payment.domain.model.PreAuthCombinationParam
import com.ralrivio.payment.domain.model.createFromBookingPayload
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.mapper.toCreateUseCaseParams
import org.threeten.bp.LocalDateTime
import com.ralrivio.core.config.model.CPBannerConfig
import com.ralrivio.core.domain.isCash
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.util.extension.isNullOrZero
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.car_ride_data.domain.totalFee
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.core.config.model.DriverTippingConfig
import com.ralrivio.core.config.model.POBRestrictionSixSeaterConfig
import com.ralrivio.core.config.model.PayOutstandingFeeConfig
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.core.extensions.getFareType
import kotlinx.coroutines.flow.SharedFlow
import com.ralrivio.core.config.model.NetsMaintenanceConfig
import com.ralrivio.core.config.model.WelcomeSGConfig
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlin.time.toDuration

private const val BOOKING_TAG = "bookingFlow"

/**
 * Prefix used when building the vehicle description for FLAT-001 fares.
 */
private const val DEFAULT_COMFORT_RIDE_TEXT = "ComfortRide"

/**
 * State is the screen's UI state type handed to BaseViewModel, with BookingEvent as its event
 * type. The five by clauses let any delegate member not overridden below be served by the
 * constructor object, while GooglePayParamProvider is implemented here through
 * buildRequestGooglePayParams.
 */
abstract class BaseBookingViewModel<State>(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
    private val timeUtils: TimeUtils,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NTADelegate,
    private val getBookingFareUseCase: NgpGetBookingFareUseCase,
    private val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
    private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    private val createBookingUseCase: NgpCreateBookingUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    private val prefs: Prefs,
    private val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
    private val googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics
) : BaseViewModel<State, BookingEvent>(),
    AirportRestrictionDelegate by airportRestrictionDelegate,
    NTADelegate by ntaDelegate,
    NgpGetRideSelectionDisplayTypeUseCase by rideSelectionDisplayTypeDelegate,
    ZigBizDelegate by zigBizDelegate,
    AppConfigDelegate by appConfigDelegate,
    GooglePayParamProvider {
    // Holds the rounded new price of a flat fare that changed during a re-fetch after expiry;
    // empty means no change is pending, and resetNewFlatFare sets it back to empty.
    private val _newFlatFareValue = MutableStateFlow("")

    val newFlatFareValue = _newFlatFareValue.asStateFlow()

    // Insurance lookup status for the UI; loading(false) is the idle value that
    // resetInsuranceOutcome returns to, and loading(true) marks a call in flight.
    private val _insuranceOutcome = MutableStateFlow<Outcome<NgpUserInsuranceInfo>>(Outcome.loading(false))

    val insuranceOutcome = _insuranceOutcome.asStateFlow()

    // Single source of the booking request. Every step reads it through currentBookingPayload and
    // changes it only by copy inside update, which retries on conflict, so the fare job and the
    // booking job do not overwrite each other's fields.
    private val _bookingPayload = MutableStateFlow(NgpBookingPayload())

    val bookingPayload = _bookingPayload.asStateFlow()

    // Outcome of the whole create-booking action: loading(true) while running, success carrying
    // the booking reference id, or failure; loading(false) is the idle value.
    private val _bookingPayloadOutcome = MutableStateFlow<Outcome<String>>(Outcome.loading(false))

    val bookingPayloadOutcome = _bookingPayloadOutcome.asStateFlow()

    // Posted with the server message when create booking fails with DOUBLE_BOOKING.
    val confirmDoubleBookingRequestLiveData = MutableLiveData<String>()

    // Raised by submitBookingRequest when the advance pickup time falls outside the allowed
    // window; only resetExpiredAdvanceBookingDateTime clears it.
    private val _expiredAdvanceBookingDateTime = MutableStateFlow(false)

    val expiredAdvanceBookingDateTime = _expiredAdvanceBookingDateTime.asStateFlow()

    // Pre-auth progress: Loading first, then the use case result. With no replay, a value emitted
    // while nothing collects is lost.
    private val _preAuthResultState = MutableSharedFlow<PreAuthResult>()

    val preAuthResultState = _preAuthResultState.asSharedFlow()

    // Tracks submit loading; preAuthAndSubmitBooking also sets it to success with the payload
    // before pre-auth starts, and setSubmitBookingLoading later overwrites that.
    private val _submitBookingOutCome = MutableStateFlow<Outcome<NgpBookingPayload>>(Outcome.loading(false))

    val submitBookingOutCome = _submitBookingOutCome.asStateFlow()

    // Last fallback for the pre-auth and origin amounts when neither the selected fare nor the
    // payload gives a price; e.g. 20 becomes 20.0.
    private var defaultPreAuthAmt: Int = 20

    // Routes from a code-0 fare response, set with postValue because fare fetching runs on the
    // computation dispatcher.
    val directionResultOutcome = MutableLiveData<Outcome<List<NgpRoutes>>>()

    // Set when pre-auth returns TripReasonRequired; reset by resetIsTripReasonRequest.
    private val _isTripReasonRequested = MutableStateFlow(false)

    val isTripReasonRequested = _isTripReasonRequested.asStateFlow()

    // Enables the booking button. fetchFareRequest turns it on only when a product is chosen and
    // no booking job is active, and every booking error path turns it back on.
    private val _isBookingEnableSate = MutableStateFlow(false)

    val isBookingEnableSate = _isBookingEnableSate.asStateFlow()

    // Fare fetch outcome kept alongside fareUiState; each fetch branch ends by setting success or
    // failure here and emitting a matching fareUiEvent.
    private val _fareFetchOutcome = MutableStateFlow<Outcome<NgpBookingFare>>(Outcome.loading(false))

    val fareFetchOutcome = _fareFetchOutcome.asStateFlow()

    // Moves NotLoaded → Loading → Content or Error; the Content value also carries the fares that
    // getSelectedFare and the price getters read.
    private val _fareUiState = MutableStateFlow<FareUiState>(FareUiState.NotLoaded)

    val fareUiState = _fareUiState.asStateFlow()

    // One-shot fare events. With no replay, events emitted while nothing collects are dropped; the
    // extra buffer of one lets emit return without waiting on a slow collector while the slot is
    // free.
    private val _fareUiEvent = MutableSharedFlow<FareUiEvent>(extraBufferCapacity = 1)

    val fareUiEvent = _fareUiEvent.asSharedFlow()

    // Setting fare plans related
    private var settingFareVersion: Int = 1

    // Seconds until the next scheduled fare refresh, set from getFareExpireIn after each code-0
    // response; resumeGetFareJob compares it with the time since lastSuccessGetFare.
    private var fareFetchInterval: Int = DEFAULT_FARE_EXPIRED_INTERVAL

    // Vehicle types sent as vehTypeIDs in the fare request; formVehicleTypeList handles the empty
    // case at an airport terminal.
    private var vehicleTypeList: List<VehicleType> = emptyList()

    private var settingFareStructureList: List<FareStructure> = emptyList()

    // Fare tags last applied through updateSettingFareTags, which also copies them into the
    // payload; null until then.
    private var settingFareTags: Map<String, String>? = null
    fun getSettingFareTags(): Map<String, String>? = settingFareTags

    // Last fees found by checkLoadOutstandingFees, paired with their total below; both keep their
    // old values when a later check finds no fees.
    private var currentOutstandingFees = OutstandingFees()

    private var totalOutstandingFee: Double = 0.0

    // Advance pickup window in minutes from now, checked in submitBookingRequest; both are 0 until
    // set.
    private var advanceBookingMinMinutes: Int = 0

    private var advanceBookingMaxMinutes: Int = 0

    private var includeFavorite: Boolean = false

    // Counts fare re-fetches after FARE_EXPIRED; handleExpiredFare raises it and
    // submitBookingRequest compares it with MAXIMUM_BOOKING_RETRY, resetting it to 0 only when
    // that limit is hit.
    private var maximumBookingRetryCount: Int = 0

    // Sent unchanged with every fare request.
    private var deepLinkId: String? = null

    // Section the user is viewing; setFareContent and selectSection keep it in step with
    // FareContent.selectedSectionCode.
    private var _selectedFareSection: VehicleSection? = null

    // Section code subclasses prefer when the current section is gone from new fares; null means
    // the first section is taken.
    protected open val defaultSelectedFareSectionCode: String? = null

    // Set by onUpdatePaymentToPayOnboard so the next code-0 fetch drops the current choice and
    // takes the first fare; that fetch clears it.
    private var shouldResetFareSelection: Boolean = false

    // Passed through to the pre-auth and create-booking params.
    private var aj7daysFlag: Boolean = false

    // Job of the running create-booking attempt; createBooking ignores calls while it is active,
    // and fetchFareRequest keeps the button off meanwhile.
    private var bookingJob: Job? = null

    // At most one fare fetch job is kept: refreshFare cancels this one before starting the next.
    private var getFareJob: Job? = null

    private var getInsuranceAndFareJob: Job? = null

    // Wall-clock millis of the last fare response with code 0; it stays 0 before any, which makes
    // resumeGetFareJob refresh at once.
    private var lastSuccessGetFare: Long = 0L

    // When set, its vehicle type and product type replace those in the create-booking params.
    private var fallbackDispatchParams: DispatchParams? = null

    // Last insurance result; its flags go into both the fare request and the booking payload.
    private var insuranceInfo: NgpUserInsuranceInfo? = null

    // Pickup address whose postcode decides the airport-terminal checks.
    private var pickupLocation: NgpAddress? = null

    // Cached profile whose mobile number is needed to book and to build booking reference ids;
    // awaitProfile refreshes it.
    var profileDomain: NgpUserProfile? = null
        private set

    /**
     * @return section code of the currently selected fare section, or an empty string if none is selected
     */
    fun getSelectedSectionCode(): String = _selectedFareSection?.sectionCode ?: ""

    /**
     * @return selected section code for the given sections, or an empty string if there is none
     */
    fun getSelectedSectionCode(sections: List<VehicleSection>) =
        getCurrentSelectedSectionCode(sections).orEmpty()

    // Maps any fetch error to FareInvalidException: an NGPApiError is kept as is, an
    // ApiErrorException keeps its HTTP status as responseCode, and other throwables keep only
    // their message, with a null message becoming empty text.
    private fun Throwable.toFareInvalidException(): FareInvalidException {
        val error = when (this) {
            is NGPApiError -> this
            is ApiErrorException -> NGPApiError(
                responseCode = statusCode,
                message = message.orEmpty()
            )

            else -> NGPApiError(
                message = message.orEmpty()
            )
        }
        return FareInvalidException(error.message, error)
    }

    // Builds the same exception from the message and code carried in a fare response; a missing
    // response code becomes 0.
    private fun NgpBookingFare.toFareInvalidException() = FareInvalidException(
        this.message.orEmpty(),
        NGPApiError(
            message = this.message.orEmpty(),
            responseCode = this.responseCode.orZero()
        ),
    )

    companion object {
        // Number of fare re-fetches after FARE_EXPIRED before booking gives up with
        // RetryException.
        const val MAXIMUM_BOOKING_RETRY = 3
        // Starting fare refresh interval in seconds, used until the first code-0 fetch sets
        // fareFetchInterval.
        const val DEFAULT_FARE_EXPIRED_INTERVAL = 60
        const val MINIMUM_FARE_REFRESH_INTERVAL = 10
        // NGPApiError response code that fetchFareRequest reports as FareEmptyException instead of
        // the generic error.
        const val ZIGBIZ_FARE_ERROR_CODE = 14
        const val BAD_REQUEST_STATUS_CODE = 400
        const val FARE_API_FALLBACK_RESPONSE_CODE = 1
        // Fares of one vehicle entry as a lazy sequence, so currentFareDisplayed stops at the
        // first selected fare without building lists.
        private fun getCurrentFareDisplayedFares(vehicleTypeAndFares: VehicleTypeAndFares): Sequence<NgpFares> =
            vehicleTypeAndFares.fareList.asSequence()
        // Copies one fare's lower and upper bounds and its ids into the payload; a null fare
        // writes null pairs and ids, clearing the choice. E.g. oriFareLower 10.0 and oriFareUpper
        // 12.0 give originFares (10.0, 12.0).
        private fun applyFaresToBookingPayload(
            fares: NgpFares?, payload: NgpBookingPayload,
        ): NgpBookingPayload = payload.copy(
            originFares = fares?.oriFareLower to fares?.oriFareUpper,
            discFares = fares?.discFareLower to fares?.discFareUpper,
            chosenFareItemId = fares?.id,
            fallbackFareId = fares?.fallbackId,
        )
        private fun mapVehicleTypesInContent(
            model: BaseBookingViewModel<*>,
            content: FareContent,
        ): FareContent {
            return content.copy(
                vehicleTypeAndFares = NgpVehicleTypeAndFaresMapper.map(
                    content.vehicleTypeAndFares,
                    model.currentBookingPayload.productId,
                    model.currentBookingPayload.vehicleTypeId,
                    model.currentBookingPayload.chosenFareItemId
                )
            )
        }
        private fun applyFareTagsToPayload(
            fareTags: Map<String, String>,
            payload: NgpBookingPayload
        ): NgpBookingPayload = payload.copy(settingFareTags = fareTags)
        // Default expiry in seconds when the fare response gives none; getFareExpireIn also never
        // goes below a sixth of it, 10 seconds.
        private const val DEFAULT_FLAT_FARE_EXPIRE_IN = 60
    }

    // Runs one create-booking attempt in viewModelScope and stores its job, which is what lets
    // createBooking refuse overlapping calls.
    private fun createBookingInternal(repeatingForCreateBooking: Boolean, refreshPreauthData: Boolean) {
        bookingJob = viewModelScope.launch {
            Timber.tag("bookingFlow").d("createBooking got called")

            // The surge indicator of the chosen vehicle's flat fare is read from the visible fares
            // and saved to prefs before booking.
            val flatFareSurgeInd = getFlatFareSurgeInd(currentBookingPayload.vehicleTypeId)
            setFlatFareSurgeInd(flatFareSurgeInd)

            _bookingPayloadOutcome.update { Outcome.loading(true) }

            val existingProfile = profileDomain
            val mobileNumber = existingProfile?.mobile

            if (mobileNumber.isNullOrBlank()) {
                // Profile has no mobile yet: wait for it, then report failure so the user can retry.
                awaitProfile()
                _bookingPayloadOutcome.update {
                    Outcome.failure(Throwable("Error in creating the booking. Please try again."))
                }
                enableBookingState(true)
                return@launch
            }

            // A fresh reference id is generated for each attempt, and repeating records the
            // caller's flag for this attempt.
            _bookingPayload.update {
                it.copy(
                    refId = generateBookingRef(),
                    repeating = repeatingForCreateBooking
                )
            }

            Timber.d(
                "createBooking currentBookingRequest.refID after updated : ${currentBookingPayload.refId} & ${currentBookingPayload.refId} & ${currentBookingPayload.repeating} == $repeatingForCreateBooking",
            )

            // For Google Pay with refreshPreauthData, the flow stops here: the UI gets
            // TriggerGooglePayPayment and booking resumes when startBookingWithGooglePay brings
            // the token. Passing false goes straight to pre-auth without a token.
            if (refreshPreauthData && currentBookingPayload.paymentMode.isGooglePay) {
                emitEvent(BookingEvent.TriggerGooglePayPayment)
                return@launch
            }

            preAuthAndSubmitBooking()
        }
    }

    // Sections of the current Content state, or empty while loading, in error or not yet loaded.
    private fun currentFareSections(): List<VehicleSection> =
        currentFareContent()?.sections ?: emptyList()

    // Original fare sent as the origin amount in pre-auth and Google Pay params: the selected
    // fare's oriFareUpper, else the payload's originFares value, else defaultPreAuthAmt. E.g. no
    // selected fare, no usable originFares and a default of 20 give 20.0.
    private fun determineOriginFareAmount(): Double {
        val upper = getSelectedFare()?.oriFareUpper
        if (upper != null) return upper

        val selectedOriginFare = currentBookingPayload.originFares.getValue()
        if (selectedOriginFare != null) return selectedOriginFare

        return defaultPreAuthAmt.toDouble()
    }

    // Common failure exit: the fare UI state becomes Error, fareFetchOutcome becomes failure and a
    // FetchError event is sent, in that order.
    private suspend fun emitFareFetchFailure(error: Throwable) {
        setFareUiError(error)
        _fareFetchOutcome.update { Outcome.failure(error) }
        _fareUiEvent.emit(FareUiEvent.FetchError(error))
    }

    // Same three steps as emitFareFetchFailure, but the UI event carries only the message; used
    // when the airport config blocks fares.
    private suspend fun emitFareAmountUnavailable(message: String) {
        val error = Throwable(message)
        setFareUiError(error)
        _fareFetchOutcome.update { Outcome.failure(error) }
        _fareUiEvent.emit(FareUiEvent.FareAmountUnavailable(message))
    }

    // At an airport terminal with the fare-failed config on, fares are reported unavailable;
    // otherwise settings fares are loaded, and insurance is refreshed only when asked.
    private suspend fun emitAirportFareFailedOrLoadSettings(
        selectedProductId: String,
        rawFare: NgpBookingFare? = null,
        shouldLoadInsurance: Boolean = false
    ) {
        val airportFareFailedMessage = getAirportFareFailedMessageIfEnabled()
        if (airportFareFailedMessage != null) {
            emitFareAmountUnavailable(airportFareFailedMessage)
            return
        }

        loadFareFromSettingsAndEmitSuccess(selectedProductId, rawFare)
        if (shouldLoadInsurance) {
            getInsurance()
        }
    }

    // Treats a response with no vehicle types as success: its sections are kept with an empty
    // vehicle list.
    private suspend fun emitEmptyFareSuccess(fareResponse: NgpBookingFare) {
        val fareSections = fareResponse.fareSectionList ?: emptyList()
        setFareContent(
            rawFare = fareResponse,
            sections = fareSections,
            vehicleTypeAndFares = emptyList(),
            source = FareSource.REMOTE
        )
        yield()
        _fareFetchOutcome.update { Outcome.success(fareResponse) }
        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
    }

    // Fetches fares for the current payload and publishes them. previousFareExpired marks a silent
    // re-fetch after a FARE_EXPIRED booking error: no loading state is shown and a code-0 result
    // goes to handleExpiredFare instead of the normal success events.
    internal suspend fun fetchFareRequest(previousFareExpired: Boolean) {
        // An invalid payload ends the fetch with no state change at all, not even to the booking
        // button.
        if (!currentBookingPayload.isValid()) {
            return
        }
        // The selection and prices are captured before the request so handleExpiredFare can
        // compare them with the new fares.
        val currentlySelectedProductId = currentBookingPayload.productId
        val currentlySelectedVehicleTypeId = currentBookingPayload.vehicleTypeId
        val currentFlatFare = getCurrentFlatFarePrice()
        val analyticsPrice = getCurrentFarePriceForAnalytics()

        if (!previousFareExpired) {
            setFareUiLoading()
            // Update fare ui state to loading
            _fareFetchOutcome.update { Outcome.loading(true) }
        } else {
            Timber.tag("bookingFlow").d(
                "fetchFareRequest previousFareExpired currentFlatFare: $currentFlatFare, currentlySelectedVehicleTypeId: $currentlySelectedVehicleTypeId, " +
                         "currentlySelectedProductId: $currentlySelectedProductId"
            )
        }

        // The yield calls let a cancellation from refreshFare or cancelGetFareJob stop the fetch
        // between steps.
        yield()
        val param = prepareBookingFareParam(currentBookingPayload)
        val result = getBookingFareUseCase(param)
        if (result is Result.Success) {
            val fare = result.data
            yield()
            // Routing by result: no vehicle types → empty success; code 0 → success; code 1 →
            // invalid fare error; any other code → settings fares.
            if (fare.vehicleTypesAndFares.isNotEmpty()) {
                if (fare.responseCode == 0) {
                    lastSuccessGetFare = System.currentTimeMillis()
                    fare.routes?.let {
                        directionResultOutcome.postValue(Outcome.success(it))
                    }
                    // A product already chosen keeps its selection; only fare id, calc time and
                    // trip id are refreshed, and the mapper is given the current product, vehicle
                    // type and fare item ids.
                    if (!currentlySelectedProductId.isNullOrEmpty() && !shouldResetFareSelection) {
                        updateBookingPayload { currentDataPayload ->
                            currentDataPayload.copy(
                                fareId = fare.fareID,
                                fareCalculationTime = fare.fareCalcTime ?: getCurrentTimeUTC(),
                                odrdTripId = fare.odrdTripId
                            )
                        }

                        setFareContent(
                            rawFare = fare,
                            sections = fare.fareSectionList.orEmpty(),
                            vehicleTypeAndFares = NgpVehicleTypeAndFaresMapper.map(
                                vehicleTypeAndFares = fare.vehicleTypesAndFares,
                                selectedProductId = currentBookingPayload.productId,
                                selectedVehicleType = currentBookingPayload.vehicleTypeId,
                                selectedFareItemId = currentBookingPayload.chosenFareItemId
                            ),
                            source = FareSource.REMOTE
                        )
                        yield()
                    } else {
                        // With no product chosen, or after onUpdatePaymentToPayOnboard, the first
                        // entry of fare.fareList becomes the selection. When that list is empty,
                        // productId becomes empty and vehicleTypeId keeps its old value. A seater
                        // of "6" gives capacity 6; a non-numeric one gives null.
                        val fareList = fare.fareList
                        val firstFareList = fareList.firstOrNull()
                        val firstProductId = firstFareList?.pdtId.orEmpty()
                        val firstProductDes = firstFareList?.pdtDesc.orEmpty()
                        val vehicleTags = firstFareList?.vehicleTags

                        _bookingPayload.update {
                            it.copy(
                                fareId = fare.fareID,
                                fareCalculationTime = fare.fareCalcTime ?: getCurrentTimeUTC(),
                                vehicleTypeId = firstFareList?.vehTypeId ?: it.vehicleTypeId,
                                originFares = firstFareList?.oriFareLower to firstFareList?.oriFareUpper,
                                discFares = firstFareList?.discFareLower to firstFareList?.discFareUpper,
                                productId = firstProductId,
                                ptdDesc = firstProductDes,
                                fallbackFareId = firstFareList?.fallbackId,
                                chosenFareItemId = firstFareList?.id,
                                odrdTripId = fare.odrdTripId,
                                capacity = firstFareList?.seater?.toIntOrNull(),
                                bookingAttributes = vehicleTags
                            )
                        }

                        setFareContent(
                            rawFare = fare,
                            sections = fare.fareSectionList.orEmpty(),
                            vehicleTypeAndFares = NgpVehicleTypeAndFaresMapper.map(
                                vehicleTypeAndFares = fare.vehicleTypesAndFares,
                                selectedProductId = firstProductId,
                                selectedVehicleType = firstFareList?.vehTypeId,
                                selectedFareItemId = firstFareList?.id
                            ),
                            source = FareSource.REMOTE
                        )
                        // Cleared only on this path, so a reset request waits for the next code-0
                        // response.
                        shouldResetFareSelection = false

                        yield()
                    }

                    if (previousFareExpired) {
                        handleExpiredFare(
                            fare,
                            currentlySelectedProductId.orEmpty(),
                            currentlySelectedVehicleTypeId,
                            currentFlatFare,
                            analyticsPrice
                        )
                    } else {
                        // Update fare ui state to success
                        _fareFetchOutcome.update { Outcome.success(fare) }
                        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
                        yield()
                    }

                    yield()
                    // Insurance is refreshed after every code-0 response, expired or not.
                    getInsurance()

                    Timber.tag("bookingFlow")
                        .d("Current Fare list data \n" + currentVisibleVehicleTypeAndFares().map { it.getFaresListAsString() })

                    // Schedules the next refresh from the response's expiry, e.g. fareExpiredIn 45
                    // gives a call after 45000 ms. When this fetch runs inside getFareJob, that
                    // job is cancelled here; the steps left below do not suspend, so they still
                    // complete.
                    if (configRepository.shouldRefreshGetFareOnRegularInterval()) {
                        fareFetchInterval = getFareExpireIn(fare.fareExpiredIn)
                        // Schedule the next fare refresh when the current fare expires
                        refreshFare(fareFetchInterval.seconds.toLong(DurationUnit.MILLISECONDS))
                    }
                } else if (fare.responseCode == 1) {
                    // Handle invalid fare case when response code == 1
                    removeAppliedPromoCode()
                    storePendingPromoEvent(null)
                    // The promo is removed before the error is reported, so the next fetch goes
                    // out without it.
                    val ex = fare.toFareInvalidException()
                    emitFareFetchFailure(ex)
                } else {
                    // Any other code falls back to settings fares, still passing the raw response,
                    // and refreshes insurance.
                    removeAppliedPromoCode()
                    storePendingPromoEvent(null)
                    // View from settings when the response code is invalid
                    loadFareFromSettingsAndEmitSuccess(currentlySelectedProductId, fare)

                    getInsurance()
                }
            } else {
                // An empty vehicle list still clears any applied promo.
                removeAppliedPromoCode()
                emitEmptyFareSuccess(fare)
            }
        }

        // An exception clears any applied promo, then picks an error: code ZIGBIZ_FARE_ERROR_CODE
        // → FareEmptyException; a generic error per shouldShowGenericFareError →
        // FareInvalidException; anything else → the airport message or settings fares, without an
        // insurance refresh.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            yield()
            exception.printStackTrace()

            removeAppliedPromoCode()
            storePendingPromoEvent(null)

            if (exception is NGPApiError && exception.responseCode == ZIGBIZ_FARE_ERROR_CODE) {
                emitFareFetchFailure(
                    FareEmptyException(
                        exception.message,
                        exception
                    )
                )
            } else if (exception.shouldShowGenericFareError()) {
                val ex = exception.toFareInvalidException()
                emitFareFetchFailure(ex)
            } else {
                emitAirportFareFailedOrLoadSettings(currentlySelectedProductId.orEmpty())
            }
        }

        // Runs after every outcome, so the button stays off while a booking job is active or no
        // product is set.
        enableBookingState(
            enable = currentBookingPayload.productId.isNotNullOrEmpty() && bookingJob?.isActive != true
        )
    }

   private fun fareUpdatedPayload(fare: NgpBookingFare, it: NgpBookingPayload) =
      it.copy(
         fareId = fare.fareID,
         fareCalculationTime = fare.fareCalcTime ?: getCurrentTimeUTC(),
         odrdTripId = fare.odrdTripId
      )

   // First fare across all vehicle entries whose product id and vehicle type id both match the
   // payload; null when either differs.
   private fun findSelectedFare(vehicleTypeAndFares: List<VehicleTypeAndFares>): NgpFares? {
      val bookingPayload = currentBookingPayload
      return vehicleTypeAndFares.asSequence()
         .flatMap { it.fareList.asSequence() }
         .firstOrNull { fare ->
            fare.pdtId == bookingPayload.productId &&
                    fare.vehTypeId == bookingPayload.vehicleTypeId
         }
   }

   private fun formVehicleTypeList(): List<Int?> {
      val vtList = vehicleTypeList.map { it.id }.toMutableList()
      Timber.d("formVehicleTypeList: $vtList")
      // At an airport terminal with no vehicle types, fall back to vehicle type 105
      return if (airportRestrictionDelegate.isAtAirportTerminal(pickupLocation?.postcode) && vtList.isEmpty()) {
         listOf(105)
      } else {
         vtList

      }
   }

   // Price before a re-fetch, for analytics: the selected fare's upper price, else the lower bound
   // of the payload's discount pair, else of its original pair. E.g. no selected fare and
   // discFares (8.0, 10.0) give 8.0.
   private fun getCurrentFarePriceForAnalytics(): Double? {
      return getFarePrice(getSelectedFare())
         ?: currentBookingPayload.discFares.first
         ?: currentBookingPayload.originFares.first
   }

   // Same lookup as the analytics price, but null for non-flat fares, so handleExpiredFare can
   // publish a changed price only for flat fares.
   private fun getCurrentFlatFarePrice(): Double? {
      if (!currentBookingPayload.isFlatFare()) {
         return null
      }
      return getFarePrice(getSelectedFare())
         ?: currentBookingPayload.discFares.first
         ?: currentBookingPayload.originFares.first
   }

   // Keeps the current section if it is still offered, else the default section, else the first one
   private fun getCurrentSelectedSectionCode(sections: List<VehicleSection>): String? {
      // E.g. sections A and B with A selected keep A; if A is gone and
      // defaultSelectedFareSectionCode is B, B is taken; with no matching default, A; with no
      // sections, null.
      _selectedFareSection?.sectionCode
         ?.takeIf { code -> sections.any { it.sectionCode == code } }
         ?.let { return it }
      val defaultSection = sections.firstOrNull { it.sectionCode == defaultSelectedFareSectionCode }
      return if (defaultSection != null) {
         defaultSection.sectionCode
      } else {
         sections.firstOrNull()?.sectionCode
      }
   }

   // Label for the any-vehicle entry, chosen by product id; vehicle type 104 under FLAT-001 gets
   // the taxi-only suffix, any other gets the taxi-or-car suffix.
   private fun getDescriptionForAnyVehicle(
      fare: NgpFares,
      vehicleType: VehicleTypeAndFares,
   ): String {
      return when (fare.pdtId) {
         "FLAT-001" -> {
            if (fare.vehTypeId == 104) {
               "$DEFAULT_COMFORT_RIDE_TEXT (Taxi only)"
            } else {
               DEFAULT_COMFORT_RIDE_TEXT + " (Taxi or Car)"
            }
         }

         "STD001" -> {
            "Meter taxi"
         }

         else -> {
            fare.pdtDesc + " " + vehicleType.vehicleName
         }
      }
   }

   // Label for a specific vehicle entry: the vehicle name goes in brackets after
   // DEFAULT_COMFORT_RIDE_TEXT for FLAT-001, and after Meter for STD001.
   private fun getDescriptionForSeaters(
      fare: NgpFares,
      vehicleType: VehicleTypeAndFares,
   ): String {
      return when (fare.pdtId) {

         "FLAT-001" -> {
            DEFAULT_COMFORT_RIDE_TEXT + " (" + vehicleType.vehicleName + ")"
         }

         "STD001" -> {
            "Meter " + vehicleType.vehicleName
         }

         else -> {
            fare.pdtDesc + " " + vehicleType.vehicleName
         }
      }
   }

   // Shown price of a fare: the discount upper bound when present, else the original upper bound.
   private fun getFarePrice(fare: NgpFares?): Double? {
      return fare?.discFareUpper ?: fare?.oriFareUpper
   }

   // Copies the three insurance flags from the stored insuranceInfo; with nothing stored, all
   // three become null.
   private fun insurancePayload(
      model: BaseBookingViewModel<State>,
      it: NgpBookingPayload,
   ) = it.copy(
      insuranceActivated = model.insuranceInfo?.insuranceEnabled,
      freeInsurance = model.insuranceInfo?.isFreeInsurance,
      userEligibility = model.insuranceInfo?.userEligibility
   )

   // In the six-seater fare version a fare matches when its id equals the given id; otherwise any
   // FLAT-001 fare matches and the id is ignored.
   private fun <State> isFallbackRideMatched(
      model: BaseBookingViewModel<State>,
      originVehicleId: String?,
      fares: NgpFares,
   ) =
      if (model.currentFareVersion.isSixSeaterFareVersion()) {
         fares.id == originVehicleId
      } else {
         fares.pdtId == "FLAT-001"
      }

   // Compact text of a vehicle entry for the debug log in getSuggestionFare.
   private fun suggestionFareLabel(
      vehicleType: VehicleTypeAndFares,
   ): CharSequence {
      val fareListStr =
         vehicleType.fareList.joinToString { "${it.vehTypeId}*${it.surgeIndicator}" }

      return "${vehicleType.sectionCode}*${vehicleType.vehicleId}*${vehicleType.vehicleName}-[$fareListStr]"
   }

   // True when the entry has at least one matching fare; a null fare list counts as no match.
   private fun <State> matchesSuggestedVehicle(
      model: BaseBookingViewModel<State>,
      originFareVersion: String?,
      vehicleAndFareList: VehicleTypeAndFares,
   ) =
      vehicleAndFareList.fareList?.any { isFallbackRideMatched(model, originFareVersion, it) }
         ?: false

   // Returns a message only at an airport terminal with the config present and enabled; a blank
   // configured message falls back to the fixed text.
   private suspend fun getAirportFareFailedMessageIfEnabled(): String? {
      if (!airportRestrictionDelegate.isAtAirportTerminal(pickupLocation?.postcode)) {
         return null
      }
      val config: AirportRestrictionFareFailedConfig = configRepository.getAirportRestrictionFareFailedConfig() ?: return null
      return if (config.isEnabled) {
         config.message.takeIf { it.isNotBlank() } ?: "Fare amount can't load"
      } else {
         null
      }
   }

   // Handles the silent re-fetch after FARE_EXPIRED. The previously chosen product and vehicle
   // type must still be offered with a price; otherwise the fetch fails with FareInvalidException
   // built from the response.
   private suspend fun handleExpiredFare(
      fareResponse: NgpBookingFare,
      selectedProductId: String,
      selectedVehicleTypeId: Int,
      previousFlatFarePrice: Double?,
      previousFarePriceForAnalytics: Double?,
   ) {
      val vehicleTypeAndFareMatched = fareResponse.fareList.find { fare ->
         fare.vehTypeId == selectedVehicleTypeId && fare.pdtId == selectedProductId
      }
      val newFarePriceForAnalytics = getFarePrice(vehicleTypeAndFareMatched)
      if (vehicleTypeAndFareMatched != null && newFarePriceForAnalytics != null) {
         // The new fare bounds go into the payload and the retry count goes up before the event is
         // built, so NoPriceChange reports the updated count.
         updateBookingFareInfo(vehicleTypeAndFareMatched)
         maximumBookingRetryCount++
         val event = if (newFarePriceForAnalytics != previousFarePriceForAnalytics)
            FareExpiredAnalyticsEvent.PriceChanged(
               refId = currentBookingPayload.refId,
               groupFareId = fareResponse.fareID.orEmpty(),
               groupFareCalTime = fareResponse.fareCalcTime.orEmpty(),
               fareType = vehicleTypeAndFareMatched.pdtId.orEmpty(),
               oldPrice = previousFarePriceForAnalytics ?: 0.0,
               newPrice = newFarePriceForAnalytics,
               screenName = analyticScreenName()
            )
         else
            FareExpiredAnalyticsEvent.NoPriceChange(
               refId = currentBookingPayload.refId,
               groupFareId = fareResponse.fareID.orEmpty(),
               groupFareCalTime = fareResponse.fareCalcTime.orEmpty(),
               fareType = vehicleTypeAndFareMatched.pdtId.orEmpty(),
               screenName = analyticScreenName(),
               retryCount = maximumBookingRetryCount
            )

         bookingAnalytics.trackFareExpired(event)


         // A changed flat fare is published through newFlatFareValue instead of booking again.
         if (currentBookingPayload.isFlatFare() && newFarePriceForAnalytics != previousFlatFarePrice) {
            Timber.tag(BOOKING_TAG)
               .d("Expired flat fare changed from $previousFlatFarePrice to $newFarePriceForAnalytics")
            _newFlatFareValue.update {
               newFarePriceForAnalytics.roundOff()
            }
         } else {
            // Otherwise retry creating the booking.
            createBooking(false)
         }
      } else {
         emitFareFetchFailure(fareResponse.toFareInvalidException())
      }
   }

    // Asks the subclass to build fares from settings for the current vehicle type, then stamps a
    // new calc time. When no product is chosen it also adopts the first visible fare, read after
    // that call so it sees whatever content the subclass set.
    private fun loadFareFromSettingToBookingPayload(
        selectedProductId: String?,
        rawFare: NgpBookingFare? = currentFareContent()?.rawFare,
    ) {
        loadFareFromSetting(chosenVehicleTypeId = currentBookingPayload.vehicleTypeId, rawFare = rawFare)

        _bookingPayload.update {
            if (selectedProductId.isNullOrEmpty()) {
                val firstFare = currentVisibleVehicleTypeAndFares().getFirstFareOrNull()
                it.copy(
                    fareCalculationTime = getCurrentTimeUTC(),
                    productId = firstFare?.pdtId,
                    ptdDesc = firstFare?.pdtDesc.orEmpty(),
                    bookingAttributes = firstFare?.vehicleTags
                )
            } else {
                it.copy(fareCalculationTime = getCurrentTimeUTC())
            }
        }
    }

    // Reports settings fares as a successful fetch; the success carries rawFare or, when that is
    // null, a new empty NgpBookingFare.
    private suspend fun loadFareFromSettingsAndEmitSuccess(
        selectedProductId: String?,
        rawFare: NgpBookingFare? = null,
    ) {
        loadFareFromSettingToBookingPayload(selectedProductId, rawFare)
        yield()
        _fareFetchOutcome.update { Outcome.success(rawFare ?: NgpBookingFare()) }
        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
    }

    // Pre-authorises payment for the current payload and, on success, submits the booking.
    // googlePayToken is passed only on the Google Pay path, and calculatedPreauthAmt replaces
    // determinePreAuthAmount when given.
    internal suspend fun preAuthAndSubmitBooking(
        googlePayToken: String? = null,
        calculatedPreauthAmt: Double? = null,
    ) {
        _submitBookingOutCome.update { Outcome.success(currentBookingPayload) }
        _preAuthResultState.emit(PreAuthResult.Loading)

        // With the cancellation feature on, the params also carry the origin fare, the fee ids
        // joined by commas (["a","b"] → "a,b", null stays null) and the promo code.
        val preAuthParam =
            if (configRepository.isCancellationFeatureEnabled()) {
                PreAuthCombinationParam.createFromBookingPayload(
                    bookingRefId = currentBookingPayload.refId.ifEmpty { generateBookingRef() },
                    bookingPayload = currentBookingPayload,
                    preAuthAmount = calculatedPreauthAmt ?: determinePreAuthAmount(),
                    originFareAmount = determineOriginFareAmount(),
                    additionalFeeIds = currentBookingPayload.feeIds?.joinToString(","),
                    promotionCode = currentBookingPayload.promoCode,
                    googlePayToken = googlePayToken,
                    aj7daysFlag = aj7daysFlag
                )
            } else {
                PreAuthCombinationParam.createFromBookingPayload(
                    bookingRefId = currentBookingPayload.refId.ifEmpty { generateBookingRef() },
                    bookingPayload = currentBookingPayload,
                    preAuthAmount = calculatedPreauthAmt ?: determinePreAuthAmount(),
                    googlePayToken = googlePayToken,
                    aj7daysFlag = aj7daysFlag
                )
            }

        Timber.Forest
            .tag("PreAuthAndSubmitBooking")
            .d("preAuthAndSubmitBooking got called -- $preAuthParam")
        val preAuthResult = preAuthPaymentUseCase(preAuthParam)
        _preAuthResultState.emit(preAuthResult)
        Timber.Forest
            .tag("PreAuthAndSubmitBooking")
            .d("result-- $preAuthResult")
        // Success submits the booking; TripReasonRequired and Failed end the attempt and re-enable
        // the button through resetBookingPayloadOutcome; any other result, such as Loading,
        // changes nothing.
        when (preAuthResult) {
            PreAuthResult.Success -> {
                if (currentBookingPayload.paymentMode.isGooglePay) {
                    googlePayAnalytics.trackPaymentSuccess()
                }
                submitBookingRequest()
            }

            PreAuthResult.TripReasonRequired -> {
                _isTripReasonRequested.update { true }
                resetBookingPayloadOutcome()
            }

            is PreAuthResult.Failed -> {
                if (currentBookingPayload.paymentMode.isGooglePay) {
                    googlePayAnalytics.trackPaymentFailed(
                        reason = preAuthResult.e?.message.orEmpty(),
                        bookingType = currentBookingPayload.jobType,
                    )
                }
                resetBookingPayloadOutcome()
            }

            else -> Unit
        }
    }

    // Maps the payload to fare request params. Unparseable pickup coordinates become 0.0, while
    // destination and stop coordinates become null; insurance flags come from insuranceInfo, so
    // getInsurance must run first for them to be current.
    private fun prepareBookingFareParam(
        bookingPayload: NgpBookingPayload,
    ) = NgpGetBookingFareUseCase.Params(
        jobType = bookingPayload.jobType,
        advPickupTime = bookingPayload.advancePickupTime.orEmpty(),
        pickupAddrRef = bookingPayload.pickupAddressReference,
        pickupAddrLat = bookingPayload.pickupAddressLat.toDoubleOrNull() ?: 0.0,
        pickupAddrLng = bookingPayload.pickupAddressLng.toDoubleOrNull() ?: 0.0,
        destAddrRef = bookingPayload.destinationAddressReference,
        destAddrLat = bookingPayload.destinationAddressLat?.toDoubleOrNull(),
        destAddrLng = bookingPayload.destinationAddressLng?.toDoubleOrNull(),
        vehTypeIDs = formVehicleTypeList().filterNotNull(),
        promoCode = bookingPayload.promoCode,
        intermediateAddrRef = bookingPayload.intermediateAddressReference,
        intermediateAddrLat = bookingPayload.intermediateAddressLat?.toDoubleOrNull(),
        intermediateAddrLng = bookingPayload.intermediateAddressLng?.toDoubleOrNull(),
        paymentMode = bookingPayload.paymentMode,
        freeInsurance = insuranceInfo?.isFreeInsurance.orFalse(),
        userEligibility = insuranceInfo?.userEligibility,
        insuranceActivated = insuranceInfo?.insuranceEnabled,
        deepLinkId = deepLinkId,
        maskedCardNo = bookingPayload.maskedCardNumber,
        fareVersion = settingFareVersion,
        zigBizProfile = bookingPayload.zigBizProfilePayload,
    )

    private fun setFareUiError(error: Throwable, errorCode: String = "") {
        _fareUiState.update { FareUiState.Error(errorCode = errorCode, error = error) }
    }

    private fun setFareUiLoading() {
        _fareUiState.update { FareUiState.Loading }
    }

    /**
     * Stores the surge indicator on [prefs].
     */
    private fun setFlatFareSurgeInd(surgeInd: Int) {
        prefs.setFlatFareSurgeInd(surgeInd)
    }

    /**
     * Whether a fetch failure should surface the generic error card: a 400
     * ApiErrorException, or an NGPApiError whose response code is not 1.
     */
    private fun Throwable.shouldShowGenericFareError(): Boolean = when (this) {
        is ApiErrorException -> statusCode == BAD_REQUEST_STATUS_CODE
        is NGPApiError -> responseCode != FARE_API_FALLBACK_RESPONSE_CODE
        else -> false
    }

    // Validates the advance time, stamps the ref id and insurance flags into the payload, creates
    // the booking and routes the outcome.
    private suspend fun submitBookingRequest() {
        Timber.tag("newFlatFare").d("submitBookingRequest got called --")
        setSubmitBookingLoading(true)

        // Advance bookings must fall in [now+min, now+max) with seconds zeroed. E.g. with min 30
        // and max 60, a pickup exactly 30 minutes ahead is valid and one exactly 60 minutes ahead
        // is not.
        if (currentBookingPayload.advancePickupTime.isNullOrEmpty().not()) {
            val advanceBookingDateTimeStr =
                currentBookingPayload.advancePickupTime!!
            val advanceBookingDateTime: LocalDateTime =
                timeUtils.parse(advanceBookingDateTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

            val minTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
                minutesToAdd = advanceBookingMinMinutes.toLong()
            )
            val maxTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
                minutesToAdd = advanceBookingMaxMinutes.toLong()
            )
            val equalsMin = advanceBookingDateTime.isEqual(minTime)
            val isAfterMin = advanceBookingDateTime.isAfter(minTime)
            val isBeforeMax = advanceBookingDateTime.isBefore(maxTime)
            val isValid: Boolean = equalsMin || (isAfterMin && isBeforeMax)

            Timber.tag("AdvanceBookingValidation").d(
                "minTime: $minTime,\n" +
                        " maxTime: $maxTime,\n" +
                        " advanceBookingDateTime: $advanceBookingDateTime,\n" +
                        " isValid: $isValid = $equalsMin | $isAfterMin x $isBeforeMax"
            )

            if (!isValid) {
                setSubmitBookingLoading(false)
                _expiredAdvanceBookingDateTime.update { true }
                enableBookingState(enable = true)
                return
            }
        }

        // The ref id from createBookingInternal is reused; a new one is made only when it is
        // empty.
        val refId = currentBookingPayload.refId.ifEmpty { generateBookingRef() }
        _bookingPayload.update {
            it.copy(
                refId = refId,
                insuranceActivated = insuranceInfo?.insuranceEnabled,
                freeInsurance = insuranceInfo?.isFreeInsurance,
                userEligibility = insuranceInfo?.userEligibility,
            )
        }

        // zigbizVersion is "2.0" when the 3-tier config is on, else "1.0"; preauthAmt uses the
        // same calculation as pre-auth.
        val baseParams = currentBookingPayload.toCreateUseCaseParams(
            mobileNumber = profileDomain?.mobile.orEmpty(),
            zigbizVersion = if (configRepository.isZigBiz3TierEnabled()) "2.0" else "1.0",
            preauthAmt = determinePreAuthAmount(),
            aj7daysFlag = aj7daysFlag,
        )

        // Override vehTypeId and productType with the fallback dispatch values
        val params = fallbackDispatchParams?.let {
            // A non-numeric fallback vehicle type keeps the base value, while pdtId is always
            // replaced.
            baseParams.copy(
                vehTypeId = it.vehicleTypeId.toIntOrNull() ?: baseParams.vehTypeId,
                pdtId = it.productType
            )
        } ?: baseParams

        when (val result = createBookingUseCase(params)) {
            is Result.Success -> {
                // The local save runs after the remote booking succeeds; its failure is only
                // logged and does not fail the booking.
                val payload = currentBookingPayload
                val saveRideResult = saveLocalBookingRequestUseCase(
                    payload = payload
                )
                saveRideResult.exceptionOrNull()?.let {
                    Timber.tag("bookingFlow")
                        .d("Error save local booking: ${it.message} ${currentBookingPayload}")
                }
                setSubmitBookingLoading(false)
                // Advance jobs reset the outcome to idle and go to onAdvanceJobBooked; other jobs
                // publish success with the ref id.
                if (currentBookingPayload.jobType == "ADVANCE") {
                    resetBookingPayloadOutcome()
                    onAdvanceJobBooked(currentBookingPayload.refId)
                } else {
                    _bookingPayloadOutcome.update {
                        Outcome.success(currentBookingPayload.refId)
                    }
                }
            }
            else -> {
                result.exceptionOrNull()?.let { error ->
                    Timber.tag("createBooking").d("error -> $error")
                    setSubmitBookingLoading(false)
                    // Only NGPApiError codes are mapped; any other error is published as a plain
                    // failure.
                    if (error is NGPApiError) {
                        // Extract error code and build failure events
                        sendCreateBookingErrorTracking(BookingErrorCode.fromCode(error.responseCode))
                        when (BookingErrorCode.fromCode(error.responseCode)) {
                            null ->
                                _bookingPayloadOutcome.update {
                                    Outcome.failure(error)
                                }
                            // Promo rejection records a popup event, clears the promo and fetches
                            // fares again, leaving the booking outcome as it is.
                            BookingErrorCode.PROMO_ERROR -> {
                                storePendingPromoEvent(
                                    generateCreateBookingFailurePromoEvent(
                                        isAutoApplyPromo = shouldAutoApplyPromo,
                                        newFee = null,
                                    )
                                )
                                removeAppliedPromoCode(PromoSource.NONE)
                                refreshFare()
                            }
                            // Trace with the limit of 3: counts 0, 1 and 2 each trigger a silent
                            // re-fetch, and handleExpiredFare raises the count before booking
                            // again; the fourth FARE_EXPIRED sees 3, fails with RetryException and
                            // resets the count.
                            BookingErrorCode.FARE_EXPIRED -> {
                                Timber.d("++++ message : ${error.message} code : ${error.responseCode}")
                                Timber.d("Fare expired, Retry count: $maximumBookingRetryCount")

                                if (maximumBookingRetryCount >= MAXIMUM_BOOKING_RETRY) {
                                    _bookingPayloadOutcome.update {
                                        Outcome.failure(
                                            RetryException("Maximum number of retries reached.")
                                        )
                                    }
                                    maximumBookingRetryCount = 0
                                } else {
                                    Timber.d("Re-fetching fare")
                                    refreshFare(previousFareExpired = true)
                                }
                            }
                            // Only the message is posted; the booking outcome is not set to
                            // failure on this path.
                            BookingErrorCode.DOUBLE_BOOKING -> {
                                confirmDoubleBookingRequestLiveData.postValue(error.message)
                            }
                            BookingErrorCode.ZIG_BIZ_POLICY_EXCEPTION -> {
                                _bookingPayloadOutcome.update {
                                    Outcome.failure(PolicyException(error))
                                }
                            }
                        }
                    } else {
                        _bookingPayloadOutcome.update {
                            Outcome.failure(error)
                        }
                    }
                    // Every error path re-enables the booking button, including the FARE_EXPIRED
                    // retry.
                    enableBookingState(enable = true)
                }
            }
        }
    }

    // Screen name carried by the fare-expired analytics events.
    protected abstract fun analyticScreenName(): String

    // The overrides from here on forward explicitly to the same delegate objects named in the
    // class header.
    override val activityPollingInterval: Long
        get() = appConfigDelegate.activityPollingInterval

    protected fun currentVisibleVehicleTypeAndFares(): List<VehicleTypeAndFares> =
        currentFareContent()?.visibleVehicleTypeAndFares.orEmpty()

    override fun canShowAirportPrompt(postcode: String?): Boolean =
        airportRestrictionDelegate.canShowAirportPrompt(postcode)

    //#region App Configuration Delegate
    override suspend fun cpBannerConfig(): CPBannerConfig? = appConfigDelegate.cpBannerConfig()

    //#endregion
    override suspend fun executeZigBizProfileToPayload(
        fallBackSuccessAction: (ZigBizProfilePayload?) -> Unit,
        groupId: String?,
        forceRemote: Boolean,
        isZigBiz3TierEnabled: Boolean,
        hasSelectedCorpBilling: Boolean,
        fallBackFailureAction: ((Throwable) -> Unit)?,
    ) {
        zigBizDelegate.executeZigBizProfileToPayload(
            fallBackSuccessAction,
            groupId,
            forceRemote,
            isZigBiz3TierEnabled,
            hasSelectedCorpBilling,
            fallBackFailureAction
        )
    }

    // Cancels any pending or running fare fetch and drops its job.
    fun cancelGetFareJob() {
        getFareJob?.cancel()
        getFareJob = null
    }

    // Pre-auth amount: the selected fare's discount upper price, or its original upper price when
    // the discount is null or zero; else the payload's discount value, then original value, then
    // defaultPreAuthAmt. E.g. discFareUpper 0.0 and oriFareUpper 25.0 give 25.0.
    fun determinePreAuthAmount(): Double =
        getSelectedFare()?.run {
            if (discFareUpper.isNullOrZero()) oriFareUpper else discFareUpper
        } ?: currentBookingPayload.discFares.getValue() ?: currentBookingPayload.originFares.getValue()
        ?: defaultPreAuthAmt.toDouble()

    // Snapshot of the payload; read it again after any update instead of keeping an earlier copy.
    val currentBookingPayload: NgpBookingPayload get() = _bookingPayload.value

    /**
     * Function to set the value of the _isBookingEnableSate flag.
     * Used for enabling booking button.
     *
     * @param enable The value to set for the flag.
     */
    fun enableBookingState(enable: Boolean) {
        _isBookingEnableSate.update { enable }
    }

    // Fetches the profile and caches it only when data comes back, leaving the old value
    // otherwise.
    suspend fun awaitProfile(): NgpUserProfile? {
        return profileRepository.getProfile().data?.also { profileDomain = it }
    }

    // Checks outstanding fees before booking when the cancellation feature is on; onNoneFee runs
    // when it is off or no fees exist. With fees, they are stored and the UI is told either to
    // force a cashless method or to show the fees.
    suspend fun checkLoadOutstandingFees(onNoneFee: suspend () -> Unit) {
        if (!configRepository.isCancellationFeatureEnabled()) {
            onNoneFee()
            return
        }
        // show loading
        setSubmitBookingLoading(true)

        // retrieve details from ngp
        val payment = currentBookingPayload.paymentMode
        with(getOutstandingFeeUseCase(payment.toString())) {
            if (fees.isEmpty()) {
                onNoneFee()
                return
            }
            totalOutstandingFee = totalFee()
            currentOutstandingFees = this

            // Google Pay always forces cashless; cash and pay-onboard do so once the total reaches
            // cashlessThresholdConfig. E.g. a threshold of 10 with cash gives ForceCashless for
            // fees of 12 and OutstandingFeeAvailable for fees of 8.
            if (payment.isGooglePay
                || (totalFee() >= cashlessThresholdConfig && (payment.isCash || payment.isPayOnboard))
            ) {
                emitEvent(BookingEvent.ForceCashless(this))
            } else {
                emitEvent(BookingEvent.OutstandingFeeAvailable(this))
            }
        }
        resetSubmitBookingOutcome()
    }

    // Uses the same amount logic as pre-auth, so the Google Pay request and pre-auth agree; null
    // insurance flags become false.
    override fun buildRequestGooglePayParams(): RequestGooglePayUseCase.Params {
        return RequestGooglePayUseCase.Params(
            determinePreAuthAmount(),
            determineOriginFareAmount(),
            currentBookingPayload.promoCode,
            currentBookingPayload.fareType,
            currentBookingPayload.freeInsurance.orFalse(),
            currentBookingPayload.insuranceActivated.orFalse(),
            currentBookingPayload.userEligibility.orFalse(),
            currentBookingPayload.jobType,
            currentBookingPayload.destinationAddressReference
        )
    }

    val currentFareVersion: Int get() = settingFareVersion

    // Entry point for booking; a call while bookingJob is active is ignored, so a double tap
    // starts a single attempt.
    open fun createBooking(repeatingForCreateBooking: Boolean = false, refreshPreauthData: Boolean = true) {
        if (bookingJob?.isActive == true) return
        createBookingInternal(repeatingForCreateBooking, refreshPreauthData)
    }

    // Auto-apply promo screens get PromoRemoved and others PriceChanged; both carry newFee.
    protected fun generateCreateBookingFailurePromoEvent(
        isAutoApplyPromo: Boolean,
        newFee: String?,
    ): BookingEvent.AutoApplyPromo.Popup =
        if (isAutoApplyPromo) BookingEvent.AutoApplyPromo.Popup.PromoRemoved(newFee)
        else BookingEvent.AutoApplyPromo.Popup.PriceChanged(newFee)

    // Price text of the first selected visible fare, else of getSelectedFare. Discount bounds are
    // preferred per bound; different bounds give "low - high" and equal ones a single value. E.g.
    // 10.0 and 12.0 give both formatted values joined by " - "; with no fare, null.
    val currentFareDisplayed: String?
        get() =
            (currentVisibleVehicleTypeAndFares().asSequence().flatMap { getCurrentFareDisplayedFares(it) }
                .firstOrNull { it.selected } ?: getSelectedFare())
                ?.let { fares ->
                    val discFareLower = fares.discFareLower ?: fares.oriFareLower
                    val discFareUpper = fares.discFareUpper ?: fares.oriFareUpper
                    return@let when {
                        discFareLower != discFareUpper -> discFareLower.toCurrency() + " - " + discFareUpper.toCurrency()
                        else -> discFareLower?.toCurrency()
                    }
                }

    // Fare content only while the UI state is Content; null otherwise.
    protected fun currentFareContent(): FareContent? = _fareUiState.value.contentOrNull()

    /**
     * Generates a booking reference from the user's mobile number.
     */
    open fun generateBookingRef(): String = generateBookingRefIDUseCase(profileDomain?.mobile.orEmpty())

    // Subclasses override this to pick the popup type in generateCreateBookingFailurePromoEvent.
    protected open val shouldAutoApplyPromo: Boolean
        get() = false

    // Expiry in seconds: the response value, else 60, never below 10. E.g. null → 60, 5 → 10, 90 →
    // 90.
    fun getFareExpireIn(remoteFareExpiredIn: Int?) =
        (remoteFareExpiredIn ?: DEFAULT_FLAT_FARE_EXPIRE_IN).coerceAtLeast(
            DEFAULT_FLAT_FARE_EXPIRE_IN / 6
        )

    // Surge indicator of the first fare of type F in a vehicle entry matching the id; an entry
    // with id 0 also matches a selected id of 104, since && binds tighter than ||. Returns 0 when
    // nothing matches or the indicator is null.
    fun getFlatFareSurgeInd(selectedVehicleID: Int): Int {
        currentVisibleVehicleTypeAndFares().forEach {
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (getFareType(fares.pdtId.orEmpty()) ==
                        "F"
                    ) {
                        return fares.surgeIndicator ?: 0
                    }
                }
            }
        }
        return 0
    }

    // Loads insurance for the payload's product, job type and payment mode, stores it and copies
    // its flags into the payload; returns whether it succeeded.
    @Suppress("LongMethod", "ComplexMethod")
    suspend fun getInsurance(forceRefresh: Boolean = false): Boolean {
        _insuranceOutcome.update { Outcome.loading(true) }
        val productId = currentBookingPayload.productId
        val jobType = currentBookingPayload.jobType
        val paymentMode = currentBookingPayload.paymentMode
        val useCaseResult = getUserInsuranceInfoUseCase.invoke(
            GetUserInsuranceInfoUseCase.Param(
                jobType,
                paymentMode,
                forceRefresh,
                productId
            )
        )

        return if (useCaseResult is Result.Success) {
            insuranceInfo = useCaseResult.data
            updateBookingPayload { insurancePayload(this, it) }
            _insuranceOutcome.update { Outcome.success(useCaseResult.data!!) }
            true
        } else {
            _insuranceOutcome.update { Outcome.failure(useCaseResult.exceptionOrNull()!!) }
            false
        }
    }

    fun getIncludeFavorite(): Boolean {
        return includeFavorite
    }

    fun getOutstandingFeeTotal() : Double {
        return totalOutstandingFee
    }

    // Upper price of the selected fare in the matching vehicle entry as plain Double text, e.g.
    // 18.0 gives "18.0"; "0.00" when nothing there is selected.
    fun getPriceH(selectedVehicleID: Int): String {
        currentVisibleVehicleTypeAndFares().forEach {
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (fares.selected) {
                        return fares.discFareUpper?.toString() ?: fares.oriFareUpper?.toString()
                        ?: "0.00"
                    }
                }
            }
        }
        return "0.00"
    }

    // Lower-bound counterpart of getPriceH, with the same matching rule and fallback.
    fun getPriceL(selectedVehicleID: Int): String {
        currentVisibleVehicleTypeAndFares().forEach {
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (fares.selected) {
                        return fares.discFareLower?.toString() ?: fares.oriFareLower?.toString()
                        ?: "0.00"
                    }
                }
            }
        }
        return "0.00"
    }

    override suspend fun getDriverTippingConfig(): DriverTippingConfig? {
        return appConfigDelegate.getDriverTippingConfig()
    }

    override suspend fun getPOBRestrictionSixSeaterConfig(): POBRestrictionSixSeaterConfig? {
        return appConfigDelegate.getPOBRestrictionSixSeaterConfig()
    }

    override suspend fun getPayOutstandingFeeConfig(): PayOutstandingFeeConfig? {
        return appConfigDelegate.getPayOutstandingFeeConfig()
    }

    override suspend fun getRideDetailAdsConfig(): RideDetailAdsAnimationConfig? {
        return appConfigDelegate.getRideDetailAdsConfig()
    }

    override val hasConfigStale: Boolean
        get() = appConfigDelegate.hasConfigStale

    override val hasForcedEmptyUserRegisterEnabled: Boolean
        get() = appConfigDelegate.hasForcedEmptyUserRegisterEnabled

    override val loyaltyDeprecationNoticeText: String
        get() = appConfigDelegate.loyaltyDeprecationNoticeText

    override fun getRecentPromoCode(): String? = ntaDelegate.getRecentPromoCode()

    override fun getRideSelectionDisplayType(): Int = rideSelectionDisplayTypeDelegate.getRideSelectionDisplayType()

    override val shouldDisableConfirmDuringMapMove: Boolean
        get() = appConfigDelegate.shouldDisableConfirmDuringMapMove

    override val shouldEnableCreditCardOnlyForOFPayment: Boolean
        get() = appConfigDelegate.shouldEnableCreditCardOnlyForOFPayment

    override val shouldEnablePOBForAirportFlow: Boolean
        get() = appConfigDelegate.shouldEnablePOBForAirportFlow

    override val showZigBizWelcomeState: StateFlow<Boolean>
        get() = zigBizDelegate.showZigBizWelcomeState

    // Looks in the visible fares first, then in the full fare list of the content, so a selection
    // not shown is still found.
    protected fun getSelectedFare(): NgpFares? {
        return findSelectedFare(currentVisibleVehicleTypeAndFares())
            ?: findSelectedFare(currentFareContent()?.vehicleTypeAndFares.orEmpty())
    }

    fun getSelectedSectionName(): String = _selectedFareSection?.sectionName.orEmpty()

    fun getSelectedSectionRemark(): String = _selectedFareSection?.sectionRemark.orEmpty()

    // Fare to suggest for the given fallback id: the first visible entry with a matching fare per
    // isFallbackRideMatched, then that fare; null when none matches.
    fun getSuggestionFare(fallbackFareId: String?): NgpFares? {
        Timber.tag("bookingFlow")
            .d("fallbackFareId: $fallbackFareId | fareUiState visible fares data : %s",
                currentVisibleVehicleTypeAndFares().joinToString {
                    suggestionFareLabel(it)
                })
        val vehicleAndFareList = currentVisibleVehicleTypeAndFares().find {
            matchesSuggestedVehicle(this, fallbackFareId, it)
        }
        val suggestionRideFare =
            vehicleAndFareList?.fareList?.find { isFallbackRideMatched(this, fallbackFareId, it) }
        if (suggestionRideFare != null) Timber.tag("bookingFlow").d("found SuggestionFare : $suggestionRideFare")
        return suggestionRideFare
    }

    // Description of the first selected fare in the visible list, or empty text when nothing is
    // selected.
    fun getVehicleTypeDescription(): String {
        for (vehicleTypeAndFares in currentVisibleVehicleTypeAndFares()) {
            for (fare in vehicleTypeAndFares.fareList) {
                if (fare.selected) {
                    // Vehicle id 0 stands for "any vehicle"
                    return if (vehicleTypeAndFares.vehicleId == 0) getDescriptionForAnyVehicle(fare, vehicleTypeAndFares)
                    else getDescriptionForSeaters(fare, vehicleTypeAndFares)
                }
            }
        }
        return ""
    }

    override fun hasShowZigBizWelcomeState() = zigBizDelegate.hasShowZigBizWelcomeState()

    override val webFeedbackUrl: String get() = appConfigDelegate.webFeedbackUrl

    override suspend fun getWelcomeNotificationConfig(): WelcomeSGConfig? =
        appConfigDelegate.getWelcomeNotificationConfig()

    override suspend fun getZigBizGroups(forceRemote: Boolean, corpBillingOnly: Boolean): List<ZigBizDomain> =
        zigBizDelegate.getZigBizGroups(forceRemote, corpBillingOnly)

    override val zigBizPolicyUrl: String get() = zigBizDelegate.zigBizPolicyUrl

    override suspend fun netsConfig(): NetsMaintenanceConfig? = appConfigDelegate.netsConfig()

    override fun isZigBizProfileMandatory(paymentMode: PaymentMode): Boolean =
        zigBizDelegate.isZigBizProfileMandatory(paymentMode)

    override val zigBizPreAuthOutcome: StateFlow<Outcome<GenericResponse>>
        get() = zigBizDelegate.zigBizPreAuthOutcome

    override val zigBizProfileOutcome: StateFlow<Outcome<Unit>>
        get() = zigBizDelegate.zigBizProfileOutcome

    override val isPlatformFeeEnabled: Boolean
        get() = appConfigDelegate.isPlatformFeeEnabled

    override val isZigBizEnable: Boolean
        get() = zigBizDelegate.isZigBizEnable

    override val isZigBizEnabled: Boolean
        get() = appConfigDelegate.isZigBizEnabled

    override suspend fun preAuthZigBiz(param: PreAuthZigBizUseCase.Params): Boolean =
        zigBizDelegate.preAuthZigBiz(param)

    override fun resetZigBizPreAuthOutcome() = zigBizDelegate.resetZigBizPreAuthOutcome()

    override fun isAtAirportTerminal(postcode: String?) =
        airportRestrictionDelegate.isAtAirportTerminal(postcode)

    // Airport check against the stored pickup postcode instead of a given one.
    fun isAirportRestrictionMode() = airportRestrictionDelegate.isAtAirportTerminal(pickupLocation?.postcode)

    override fun isInNTAMode(): Boolean = ntaDelegate.isInNTAMode()

    override val isPaymentBusinessEnabled: Boolean
        get() = appConfigDelegate.isPaymentBusinessEnabled

    override val isCashlessPaymentOnboardEnabled: Boolean
        get() = appConfigDelegate.isCashlessPaymentOnboardEnabled

    override val isAutoApplyPromoEnabled: Boolean
        get() = appConfigDelegate.isAutoApplyPromoEnabled

    override val isRideRecentLocationChildPointEnabled: Boolean
        get() = appConfigDelegate.isRideRecentLocationChildPointEnabled

    override val isRideSelectionBackToPUDOEnabled: Boolean
        get() = appConfigDelegate.isRideSelectionBackToPUDOEnabled

    override val isChatEnabled: Boolean
        get() = appConfigDelegate.isChatEnabled

    override val isAjPreauthEditCtaEnabled: Boolean
        get() = appConfigDelegate.isAjPreauthEditCtaEnabled

    override val isODRDEnabled: Boolean
        get() = appConfigDelegate.isODRDEnabled

    override val isJourneyEnabled: Boolean
        get() = appConfigDelegate.isJourneyEnabled

    override val isAVEnabled: Boolean
        get() = appConfigDelegate.isAVEnabled

    override val isPremiumRidesInfoEnabled: Boolean
        get() = appConfigDelegate.isPremiumRidesInfoEnabled

    override val isCancellationFeatureEnabled: Boolean
        get() = appConfigDelegate.isCancellationFeatureEnabled

    override val isAirportRideEnabled: Boolean
        get() = appConfigDelegate.isAirportRideEnabled

    override val isSingPassSignUpComfortProtectEnabled: Boolean
        get() = appConfigDelegate.isSingPassSignUpComfortProtectEnabled

    override val isPUDOForcePickupFocusEnabled: Boolean
        get() = appConfigDelegate.isPUDOForcePickupFocusEnabled

    override val isEnabledRetryForInvalidBookingRequest: Boolean
        get() = appConfigDelegate.isEnabledRetryForInvalidBookingRequest

    override val isReportAddressEnabled: Boolean
        get() = appConfigDelegate.isReportAddressEnabled

    override val isMaintenanceEnabled: Boolean
        get() = appConfigDelegate.isMaintenanceEnabled

    override val isDisableDefaultCorporateBilling: Boolean
        get() = appConfigDelegate.isDisableDefaultCorporateBilling

    override val isDisableDefaultCabcharge: Boolean
        get() = appConfigDelegate.isDisableDefaultCabcharge

    override val isCFPUInitialNearestCallEnabled: Boolean
        get() = appConfigDelegate.isCFPUInitialNearestCallEnabled

    override val isConnectivityMonitoringEnabled: Boolean
        get() = appConfigDelegate.isConnectivityMonitoringEnabled

    override val isAppJustUpdated: Boolean
        get() = appConfigDelegate.isAppJustUpdated

    override val isAJRideCancellationEnabled: Boolean
        get() = appConfigDelegate.isAJRideCancellationEnabled

    override val isEmailVerificationBannerEnabled: Boolean
        get() = appConfigDelegate.isEmailVerificationBannerEnabled

    override val isSecureModeEnabled: Boolean
        get() = appConfigDelegate.isSecureModeEnabled

    override val isBackgroundSnapshottingEnabled: Boolean
        get() = appConfigDelegate.isBackgroundSnapshottingEnabled

    override val isOutstandingBannerEnabled: Boolean
        get() = appConfigDelegate.isOutstandingBannerEnabled

    override val isSafetyCentreEnabled: Boolean
        get() = appConfigDelegate.isSafetyCentreEnabled

    override val isShopfrontTooltipEnabled: Boolean
        get() = appConfigDelegate.isShopfrontTooltipEnabled

    override val isEmailReclaimEnabled: Boolean
        get() = appConfigDelegate.isEmailReclaimEnabled

    // Subclasses build fares from local settings for the given vehicle type, with the raw response
    // when one came back.
    abstract fun loadFareFromSetting(chosenVehicleTypeId: Int, rawFare: NgpBookingFare?)

    // The refresh waits the given delay (none when null), then fetches the fare again.
    private fun refreshFareBlock(delay: Long?, previousFareExpired: Boolean): suspend CoroutineScope.() -> Unit = {
        delay?.let { delay(it) }
        fetchFareRequest(previousFareExpired)
    }

    // Starts a new fare fetch on the computation dispatcher after an optional delay in ms,
    // replacing any earlier fetch; the returned job is also kept in getFareJob.
    fun refreshFare(
        delay: Long? = null,
        previousFareExpired: Boolean = false,
    ): Job {
        cancelGetFareJob()
        val job = viewModelScope.launch(
            context = dispatcherProvider.computation,
            block = refreshFareBlock(delay, previousFareExpired)
        )

        getFareJob = job
        return job
    }

    // Insurance runs first so the fare request carries fresh insurance flags; a new call cancels
    // both the previous sequence and any fare job.
    fun refreshInsuranceThenFare(forceRefresh: Boolean = false) {
        cancelGetFareJob()
        getInsuranceAndFareJob?.cancel()
        getInsuranceAndFareJob = viewModelScope.launch {
            getInsurance(forceRefresh)
            refreshFare(previousFareExpired = false)
        }
    }

    // Hook for subclasses after an advance job is booked; does nothing here.
    open fun onAdvanceJobBooked(bookingRefId: String) { }

    // Only sets the flag; it takes effect on the next code-0 fetch.
    fun onUpdatePaymentToPayOnboard() {
        shouldResetFareSelection = true
    }

    // Clears the promo through the subclass's setPromoCode.
    fun removeAppliedPromoCode(source: PromoSource = PromoSource.NONE) {
        setPromoCode(null, source)
    }

    // Sets the booking outcome idle without touching the button, unlike
    // resetBookingPayloadOutcome.
    fun removeLoadingPayloadOutcome() {
        _bookingPayloadOutcome.update { Outcome.loading(false) }
    }

    override fun resetAirportRestrictionState() =
        airportRestrictionDelegate.resetAirportRestrictionState()

    // Idle outcome plus enabled button, used when pre-auth ends without a booking and after
    // advance jobs are booked.
    fun resetBookingPayloadOutcome() {
        _bookingPayloadOutcome.update { Outcome.loading(false) }
        _isBookingEnableSate.update { true }
    }

    fun resetExpiredAdvanceBookingDateTime() {
        _expiredAdvanceBookingDateTime.update { false }
    }

    fun resetFareFetchOutcome() {
        _fareFetchOutcome.update { Outcome.loading(false) }
    }

    fun resetInsuranceOutcome() {
        _insuranceOutcome.update { Outcome.loading(false) }
    }

    fun resetIsTripReasonRequest() {
        _isTripReasonRequested.update { false }
    }

    fun resetNewFlatFare() {
        _newFlatFareValue.update { "" }
    }

    // Only clears the submit loading flag.
    fun resetSubmitBookingOutcome() {
        setSubmitBookingLoading(false)
    }

    fun getAdvanceBookingMinMinutes(): Int = advanceBookingMinMinutes

    fun getAdvanceBookingMaxMinutes(): Int = advanceBookingMaxMinutes

    fun getDefaultPreAuthAmt(): Int = defaultPreAuthAmt

    fun getVehicleTypeList(): List<VehicleType> = vehicleTypeList

    fun getSettingFareStructureList(): List<FareStructure> = settingFareStructureList

    fun getPickupLocation(): NgpAddress? = pickupLocation

    fun getCurrentOutstandingFees(): OutstandingFees = currentOutstandingFees

    fun setAdvanceBookingMinMinutes(advanceBookingMinMinutes: Int) {
        this.advanceBookingMinMinutes = advanceBookingMinMinutes
    }

    fun setAdvanceBookingMaxMinutes(advanceBookingMaxMinutes: Int) {
        this.advanceBookingMaxMinutes = advanceBookingMaxMinutes
    }

    fun setVehicleTypeList(vehicleTypeList: List<VehicleType>) {
        this.vehicleTypeList = vehicleTypeList
    }

    fun setPickupLocation(pickupLocation: NgpAddress?) {
        this.pickupLocation = pickupLocation
    }

    // Applies a fare's bounds and ids to the payload; null clears them.
    fun updateBookingFareInfo(fare: NgpFares?) {
        updateBookingPayload {
            applyFaresToBookingPayload(fare, it)
        }
    }

    // Subclasses keep promo popup events; null clears a pending one.
    protected open fun storePendingPromoEvent(event: BookingEvent.AutoApplyPromo?) = Unit

    fun updateBookingPayload(update: (NgpBookingPayload) -> NgpBookingPayload) {
        _bookingPayload.update(update)
    }

    fun setDefaultPreAuthAmt(defaultPreAuthAmt: Int) {
        this.defaultPreAuthAmt = defaultPreAuthAmt
    }

    fun setIncludeFavorite(includeFavorite: Boolean) {
        this.includeFavorite = includeFavorite
    }

    // Stores dispatch params that replace vehicle type and product type when the booking is
    // created; null removes them.
    fun setShouldKeepStandardVehicle(fallback: DispatchParams?) {
        fallbackDispatchParams = fallback
    }

    fun setSettingFareStructureList(settingFareStructureList: List<FareStructure>) {
        this.settingFareStructureList = settingFareStructureList
    }

    // Changes the fare version sent with fare requests and read by isFallbackRideMatched.
    fun updateFareVersion(fareVersion: Int) {
        settingFareVersion = fareVersion
    }

    fun setAj7daysFlag(aj7daysFlag: Boolean) {
        this.aj7daysFlag = aj7daysFlag
    }

    fun setProfileDomain(profileDomain: NgpUserProfile?) {
        this.profileDomain = profileDomain
    }

    fun setDeepLinkId(deepLinkId: String?) {
        this.deepLinkId = deepLinkId
    }

    // Replaces the fare UI state with new Content. Fare id, calc time and trip id come from the
    // raw response, else from the payload, so settings fares with no response still carry them.
    protected fun setFareContent(
        rawFare: NgpBookingFare?,
        sections: List<VehicleSection>, vehicleTypeAndFares: List<VehicleTypeAndFares>, source: FareSource
    ) {
        val selectedSection = getCurrentSelectedSectionCode(sections)
        _selectedFareSection = sections.firstOrNull { it.sectionCode == selectedSection }
        _fareUiState.update {
            FareUiState.Content (
                FareContent(
                    fareId = rawFare?.fareID ?: currentBookingPayload.fareId,
                    fareCalculationTime = rawFare?.fareCalcTime ?: currentBookingPayload.fareCalculationTime,
                    odrdTripId = rawFare?.odrdTripId ?: currentBookingPayload.odrdTripId,
                    estimatedTripTimeRange = rawFare?.estimatedTripTimeRange,
                    fareExpiredIn = rawFare?.fareExpiredIn,
                    responseCode = rawFare?.responseCode,
                    message = rawFare?.message,
                    sections = sections,
                    selectedSectionCode = selectedSection,
                    vehicleTypeAndFares = vehicleTypeAndFares,
                    source = source,
                    rawFare = rawFare,
                )
            )
        }
    }

    // Changes content in place only while the state is Content; Loading, Error and NotLoaded stay
    // as they are.
    protected fun updateFareContent(update: (FareContent) -> FareContent) {
        _fareUiState.update { state -> state.contentOrNull()?.let { FareUiState.Content(update(it)) } ?: state }
    }

    protected fun setSubmitBookingLoading(isLoading: Boolean) {
        _submitBookingOutCome.update { Outcome.loading(isLoading) }
    }

    // Refreshes right away once the fetch interval has passed, otherwise after the time still left.
    fun resumeGetFareJob() {
        // E.g. with an interval of 60 s and the last success 45 s ago, the refresh runs after
        // 15000 ms; 70 s ago, it runs at once. Errors are only printed.
        try {
            if (configRepository.shouldRefreshGetFareOnRegularInterval()) {
                val elapsedSeconds = (System.currentTimeMillis() - lastSuccessGetFare)
                    .toDuration(DurationUnit.MILLISECONDS)
                    .toInt(DurationUnit.SECONDS)
                val fareFetchInterval = this.fareFetchInterval
                if (elapsedSeconds >= fareFetchInterval) {
                    refreshFare()
                } else {
                    refreshFare(
                        (fareFetchInterval - elapsedSeconds).toDuration(DurationUnit.SECONDS)
                            .toLong(DurationUnit.MILLISECONDS)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Subclasses apply or clear the promo; removeAppliedPromoCode passes null.
    abstract fun setPromoCode(promo: NgpPromoCode?, source: PromoSource)

    override fun setConfiguration(policyUrl: String, logTag: String?, prefixLog: String) {
        zigBizDelegate.setConfiguration(policyUrl, logTag, prefixLog)
    }

    override suspend fun scanAndRideConfig() = appConfigDelegate.scanAndRideConfig()

    override fun shouldOpenSFAdsExternally(): Boolean = appConfigDelegate.shouldOpenSFAdsExternally()

    // Switches sections only for a known code that has vehicles; the same, an unknown or an empty
    // section leaves state unchanged.
    suspend fun selectSection(sectionCode: String) {
        if (sectionCode == _selectedFareSection?.sectionCode) return

        val newSelection = currentFareSections().firstOrNull { it.sectionCode == sectionCode } ?: return
        if (newSelection.vehicleList.isEmpty()) {
            return
        }
        _selectedFareSection = newSelection

        updateFareContent {
            it.copy(selectedSectionCode = newSelection.sectionCode)
        }
        yield()
    }

    override fun shouldEnableKeyNtaFlow() = ntaDelegate.shouldEnableKeyNtaFlow()

    // Forwarded unchanged to the NTA delegate.
    override fun shouldKickInNTAFlow(
        firstDestination: NgpAddress?,
        productId: String?,
        vehicleTypeID: Int,
        fallbackFareId: String?,
        fareVersion: Int,
    ): Boolean {
        return ntaDelegate.shouldKickInNTAFlow(
            firstDestination,
            productId,
            vehicleTypeID,
            fallbackFareId,
            fareVersion
        )
    }

    override fun setNTAMode(value: Boolean) {
        ntaDelegate.setNTAMode(value)
    }

    override fun setRecentPromoCode(promoCode: String?) {
        ntaDelegate.setRecentPromoCode(promoCode)
    }

    override fun updateAirportPostalCode(value: String?) {
        airportRestrictionDelegate.updateAirportPostalCode(value)
    }

    override fun updateCurrentLocation(postcode: String?) {
        airportRestrictionDelegate.updateCurrentLocation(postcode)
    }

    override fun updateAirportShowedScreen(screen: ARScreen) {
        airportRestrictionDelegate.updateAirportShowedScreen(screen)
    }

    override fun resetZigBizProfileOutcome() {
        zigBizDelegate.resetZigBizProfileOutcome()
    }

    override suspend fun wrapExtraZigBizPreAuthForBusinessTrip(
        isZigBizBusiness: Boolean,
        param: PreAuthZigBizUseCase.Params,
        nextAction: suspend (Boolean) -> Unit
    ) {
        return zigBizDelegate.wrapExtraZigBizPreAuthForBusinessTrip(
            isZigBizBusiness, param, nextAction
        )
    }

    override suspend fun vipNTAConfig(): VIPNTAConfig? = appConfigDelegate.vipNTAConfig()

    // Stores the tags both in the payload and in the field read by getSettingFareTags.
    fun updateSettingFareTags(fareTag: Map<String, String>) {
        updateBookingPayload {
            it.copy(
                settingFareTags = fareTag
            )
        }
        this.settingFareTags = fareTag
    }

    // Continues a Google Pay booking with the token in a new coroutine outside bookingJob, so
    // createBooking's guard does not cover this step.
    fun startBookingWithGooglePay(token: String, calculatedPreauthAmt: Double?) {
        viewModelScope.launch {
            preAuthAndSubmitBooking(googlePayToken = token, calculatedPreauthAmt = calculatedPreauthAmt)
        }
    }

    // Hook called with the mapped code, or null for an unknown one, before the error is routed;
    // does nothing here.
    open fun sendCreateBookingErrorTracking(errorCode: BookingErrorCode?) = Unit
}
