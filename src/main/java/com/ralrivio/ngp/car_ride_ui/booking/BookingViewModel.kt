/*
 * Runs the ride booking screen. It keeps the booking payload, the selected payment, the promo
 * state and the fare content in step with user choices and backend settings, then creates the
 * booking and, for advance bookings, polls the booking status. Work begins in start(), which sets
 * the pickup and calls init. init loads vehicle types and fare structures from settings, waits for
 * the payload and payment to be initialised, then either auto-applies a recommended promo or
 * re-applies the chosen one before refreshing insurance and fare. Payload changes pass through
 * updateBookingPayload with with* helpers that return copies, and async work runs in
 * viewModelScope.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventCheckPrice
import com.ralrivio.analytics.fullstory.EventClickRideOption
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetPossibleVehicleTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.booking.GetPollingAJStatusConfigUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCase
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.payment.domain.usecase.ResolvePaymentForBookingTypeUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateLocalPaymentUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.core.config.model.PollingAJStatusConfig
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import timber.log.Timber
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.common_data.domain.mappingVehicleTypesWithIDs
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.analytics.fullstory.screen.BookingSelectionScreenName
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import kotlinx.coroutines.withContext
import com.ralrivio.analytics.taxi.AnalyticsBookingFailureEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingNowEvent
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.mapper.toOutstandingFeeItem
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideType
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.domain.isCabCharge
import com.ralrivio.core.model.taxi.payment.isSameAs
import com.ralrivio.ngp.car_ride_ui.util.extensions.getSelectedFareWithVehicleName
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.toAnalysisString
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.core.base.JobType

/**
 * Most constructor dependencies are passed straight to BaseBookingViewModel, and the rest are used
 * here. The class also implements PromoShareDelegate, LocationCacheDelegate and
 * AirportRideShareDelegate through Kotlin interface delegation to the injected instances, so any
 * member not overridden below is forwarded to them. Several members are still overridden
 * explicitly, and those forward to the same delegate objects.
 */
class BookingViewModel(
  dispatcherProvider: CoroutineDispatcherProvider,
  private val airportRestrictionDelegate: AirportRestrictionDelegate,
  private val ntaDelegate: NTADelegate,
  private val getVehicleTypeIDUseCase: NgpGetPossibleVehicleTypeUseCase,
  private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
  private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
  private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
  private val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
  private val createBookingUseCase: NgpCreateBookingUseCase,
  private val getBookingFareUseCase: NgpGetBookingFareUseCase,
  internal val configRepository: ConfigDataContract.Repository,
  private val profileRepository: ProfileRepository,
  internal val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
  private val resolvePaymentForBookingTypeUseCase: ResolvePaymentForBookingTypeUseCase,
  private val prefs: Prefs,
  private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
  authPrefs: AuthPrefs,
  private val timeUtils: TimeUtils,
  private val promoShareDelegate: PromoShareDelegate,
  private val locationCacheDelegate: LocationCacheDelegate,
  private val getSettingsUseCase: GetSettingUseCase,
  private val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
  internal val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
  private val getPollingAJStatusConfigUseCase: GetPollingAJStatusConfigUseCase,
  private val zigBizDelegate: ZigBizDelegate,
  private val appConfigDelegate: AppConfigDelegate,
  internal val updateLocalPaymentUseCase: UpdateLocalPaymentUseCase,
  internal val searchPaymentUseCase: SearchPaymentUseCase,
  private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
  private val airportRideShareDelegate: AirportRideShareDelegate,
  private val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics,
  private val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate,
  private val bookingAnalytics: BookingAnalytics,
  private val googlePayAnalytics: GooglePayAnalytics,
  private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics,
  private val premiumRideUseCase: PremiumRideUseCase,
  private val getPromoRecommendationUseCase: GetPromoRecommendationUseCase,
  private val payOutstandingFeeUseCase: PayOutstandingFeeUseCase,
  private val saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
) : BaseBookingViewModel<BookingState>(
  dispatcherProvider = dispatcherProvider,
  saveLocalBookingRequestUseCase = saveLocalBookingRequestUseCase,
  timeUtils = timeUtils,
  airportRestrictionDelegate = airportRestrictionDelegate,
  ntaDelegate = ntaDelegate,
  getBookingFareUseCase = getBookingFareUseCase,
  generateBookingRefIDUseCase = generateBookingRefIDUseCase,
  preAuthPaymentUseCase = preAuthPaymentUseCase,
  createBookingUseCase = createBookingUseCase,
  configRepository = configRepository,
  profileRepository = profileRepository,
  getUserInsuranceInfoUseCase = getUserInsuranceInfoUseCase,
  prefs = prefs,
  rideSelectionDisplayTypeDelegate = rideSelectionDisplayTypeDelegate,
  zigBizDelegate = zigBizDelegate,
  appConfigDelegate = appConfigDelegate,
  getOutstandingFeeUseCase = getOutstandingFeeUseCase,
  googlePayAnalytics = googlePayAnalytics,
  bookingAnalytics = bookingAnalytics,
),
  PromoShareDelegate by promoShareDelegate,
  LocationCacheDelegate by locationCacheDelegate,
  AirportRideShareDelegate by airportRideShareDelegate {
  override fun initState(): BookingState = BookingState()

  // Only one promo verification runs at a time. verifyPromoCode, setPromoCode (when the promo
  // becomes null) and revertPromoAfterVerifyFailed cancel this job and set it to null before
  // anything else changes.
  private var verifyPromoJob: Job? = null

  // Completes when polling is cut short. checkAJBookingStatus cancels the previous job before
  // storing a new one and then suspends on join of this job.
  internal var pollingAJStatusTimeoutJob: Job? = null

  // Runs pollAdvanceBooking for one booking ref. checkAJBookingStatus cancels any earlier job
  // first, so a second booking never leaves two pollers running.
  internal var pollingAJStatusJob: Job? = null

  // Written only through setFirstDestination and swapDestinations. shouldReloadFares compares it
  // with previousFirstDestination.
  var firstDestination: NgpAddress? = null
    private set

  // A non-null value means the trip has two stops, which is what isMultiStop reports.
  var secondDestination: NgpAddress? = null
    private set

  // Holds the params of the last verification that was started. verifyPromoCode returns early when
  // new params equal these, so an unchanged promo and payload is not sent again. The value is
  // cleared on a failed result, on revert and when the promo is removed.
  private var verifiedPromoParam: VerifyPromoCodeUseCase.Params? = null

  // The snapshot stored by rememberCurrentDestinations and compared by shouldReloadFares.
  private var previousFirstDestination: NgpAddress? = null

  private var previousSecondDestination: NgpAddress? = null

  // Set to true by setTripTag and not reset anywhere in this class.
  internal var alreadySetTripTag: Boolean = false

  // Becomes true at the start of init, before the fares have actually loaded, so shouldReloadFares
  // stops reporting "never loaded" as soon as init begins.
  private var faresLoaded: Boolean = false

  // Set by setAdvanceBookingRefId. When AJ polling is disabled, checkAJBookingStatus stores the
  // current payload's refId here.
  var advanceBookingRefId: String? = null
    private set

  // Stored separately from the payload's notes field, which setDriverNotes writes.
  internal var notes: String? = null

  internal var initializedBookingRequestForTheFirstTime: Boolean = false

  // Keeps the job that runs initBookingPayloadAndPayment, so verifyPromoCode can wait for the
  // payload and payment to be initialised before it reads them.
  internal var profileInfoJob: Job? = null

  internal companion object {
    /**
     * Timber tag for the AJ polling logs. checkAJBookingStatus writes the same text as a literal.
     */
    internal const val POLLING_AJ_STATUS_TAG = "POLLING_AJ_STATUS"
        /**
         * Returns a copy of the payload whose promoCode is the promo's code. A null promo sets
         * promoCode to null, which clears any code already on the payload.
         */
        private fun applyPromoToPayload(
            it: NgpPromoCode?,
            payload: NgpBookingPayload
        ): NgpBookingPayload {
            return payload.copy(promoCode = it?.promoCode)
        }
  }

  // Holds the verifying flag, the promo status shown to the user and any auto-apply promo event
  // waiting to be emitted by emitPromoEventIfPresent.
  private val _promoCodeUiState: MutableStateFlow<PromoUiState> =
    MutableStateFlow(PromoUiState())

  val promoCodeUiState: StateFlow<PromoUiState> = _promoCodeUiState

  // Created with no replay and no buffer. emit suspends until every current collector has received
  // the event, and an event emitted while nothing is collecting is lost. trackRideCheckPrice emits
  // from a launched coroutine for this reason.
  private val _checkPriceAnalyticsResult: MutableSharedFlow<EventCheckPrice> =
    MutableSharedFlow()

  val checkPriceAnalyticsResult: SharedFlow<EventCheckPrice> = _checkPriceAnalyticsResult

  // Has the same no-replay, no-buffer behaviour. setVehicleTypeAndFare emits to it from its own
  // coroutine, so a slow collector never blocks the selection.
  private val _selectedRideOptionAnalytics: MutableSharedFlow<EventClickRideOption> =
    MutableSharedFlow()

  val selectedRideOptionAnalytics: SharedFlow<EventClickRideOption> = _selectedRideOptionAnalytics

  // Null until a payment is chosen (the pax info falls back to the use case's default then).
  private val _paymentDomain: MutableStateFlow<PaymentDomain?> = MutableStateFlow(null)

  val paymentDomain: StateFlow<PaymentDomain?> = _paymentDomain

  // Starts as not loading. A StateFlow skips a value equal to the current one, so assigning the
  // same outcome twice does not notify collectors again.
  val _advanceBookingOutcome: MutableStateFlow<Outcome<NgpBookingPayload>> =
    MutableStateFlow(Outcome.loading(false))

  val advanceBookingOutcome: StateFlow<Outcome<NgpBookingPayload>> = _advanceBookingOutcome

  // Set to true by checkBusinessTripRequiredInfo for business trips and back to false by
  // consumeTripReasonSelection, so the UI reacts once per request.
  private val _showTripReasonSelection = MutableStateFlow(false)

  val showTripReasonSelection: StateFlow<Boolean> = _showTripReasonSelection

    // Supplies the io and computation dispatchers used by withContext and launch further down.
    private val dispatcherProvider = dispatcherProvider

    // Read by the analyticsUserId, verifiedCountryCode and verifiedMobileNumber getters each time
    // they are accessed.
    val authPrefs = authPrefs

    // Runs once at construction. It starts watching the payload for public promo codes, forces a
    // settings reload, and loads the polyline configuration into state in its own coroutine, so
    // these three steps do not wait for each other.
    init {
        checkPubliclyAvailablePromoCodes()
        checkAndReloadSettingEntity(forced = true)
        viewModelScope.launch {
            val polyLineConfig = configRepository.getPolyLineConfiguration()
            updateState { copy(config = config.copy(polyLineConfig = polyLineConfig)) }
        }

    }


    // The profile is awaited before the payment is chosen. The first non-null payment wins, in
    // this order: the deeplink payment, the currently selected payment, then a default from the
    // use case. The default uses the Default selection, or FirstPersonal when forcePersonalPayment
    // is true. A null result from the use case becomes a PayOnboard domain, so the returned
    // payment is never null.
    internal suspend fun awaitPaxInfo(
        deeplinkPayment: PaymentDomain?,
        forcePersonalPayment: Boolean
    ): Pair<NgpUserProfile?, PaymentDomain> {
        val profile = awaitProfile()
        // Example: with no deeplink payment, no current payment and forcePersonalPayment true, the
        // FirstPersonal selection is requested. If it returns null, orPayOnboardDomain supplies
        // the pay-onboard payment.
        val domain = deeplinkPayment ?: paymentDomain.value
        ?: if (forcePersonalPayment == false) getDefaultPaymentUseCase.invoke(
            GetDefaultPaymentUseCase.Param(
                true,
                GetDefaultPaymentUseCase.SelectionType.Default,
                currentBookingPayload.toBookingFeature()
            )
        ).orPayOnboardDomain()
        else getDefaultPaymentUseCase(
            GetDefaultPaymentUseCase.Param(
                true,
                GetDefaultPaymentUseCase.SelectionType.FirstPersonal,
                currentBookingPayload.toBookingFeature()
            )
        ).orPayOnboardDomain()

        return profile to domain
    }

    // Asks for the first business payment. When there is none, the current payment mode is left
    // unchanged.
    internal fun changePaymentModeToBusiness() {
        viewModelScope.launch {
            val param = GetDefaultPaymentUseCase.Param(
                selectionType = GetDefaultPaymentUseCase.SelectionType.FirstBusiness,
                feature = currentBookingPayload.toBookingFeature()
            )
            val defaultPayment = getDefaultPaymentUseCase.invoke(param)
            // setPaymentMode marks this as a business trip, because the new payment is a business
            // one.
            defaultPayment?.let {
                setPaymentMode(it)
            }
        }
    }

    // With polling disabled in config, the booking is reported as a success at once. Otherwise the
    // outcome is set to loading, the timeout and polling jobs start side by side, and this
    // function suspends until the timeout job finishes or is cancelled.
    private suspend fun checkAJBookingStatus(bookingRefId: String) {
        Timber.tag("POLLING_AJ_STATUS").d("AJ: $bookingRefId")
        val pollingAJStatusConfig = getPollingAJStatusConfigUseCase.invoke()
        Timber.tag("POLLING_AJ_STATUS").d("pollingAJStatusConfig: $pollingAJStatusConfig")
        //condition continue booking when turn off polling status
        if (!pollingAJStatusConfig.isEnabled) {
            // In this branch the ref stored is currentBookingPayload.refId, not the bookingRefId
            // argument.
            _advanceBookingOutcome.update {
                Outcome.success(currentBookingPayload)
            }
            setAdvanceBookingRefId(currentBookingPayload.refId)
            return
        }
        // Loading is published before the jobs start, so the UI shows progress for the whole
        // polling window.
        _advanceBookingOutcome.update { Outcome.loading(true) }

        // Cancelling both earlier jobs first keeps a repeated call from leaving an older poller or
        // timeout running against the new booking.
        pollingAJStatusJob?.cancel()
        pollingAJStatusTimeoutJob?.cancel()

        pollingAJStatusTimeoutJob = viewModelScope.launch {
            handleAjStatusTimeout(pollingAJStatusConfig)
        }

        pollingAJStatusJob = viewModelScope.launch {
            pollAdvanceBooking(pollingAJStatusConfig, bookingRefId)
        }
        // Only the timeout job is joined. join also returns once that job has been cancelled, so
        // this function ends when the timeout fires or the job is cancelled from elsewhere.
        pollingAJStatusTimeoutJob?.join()
    }

    // Reloads the settings when the advance-booking minimum or maximum is zero, when the default
    // pre-auth amount is 20, or when forced. Only the first emission of the settings flow is used.
    // A non-success result leaves all stored values as they were.
    private fun checkAndReloadSettingEntity(forced: Boolean = false) {
        viewModelScope.launch {
            // init calls this with forced = true, so construction always reloads the settings.
            if (getAdvanceBookingMaxMinutes() == 0 || getAdvanceBookingMinMinutes() == 0 || getDefaultPreAuthAmt() == 20 || forced) {
                val result = getSettingsUseCase.invoke().first()
                if (result is Result.Success) {
                    val data = result.data
                    setAj7daysFlag(data.aj7daysFlag)
                    setAdvanceBookingMinMinutes(data.advanceBookMinInMin)
                    val advanceBookMaxInMin = data.advanceBookMaxInMin
                    setAdvanceBookingMaxMinutes(
                        advanceBookMaxInMin
                    )
                    // takeIf turns a zero pre-auth amount into null, and the elvis then stores 20
                    // in its place.
                    setDefaultPreAuthAmt(data.preAuthAmt.takeIf { it != 0 } ?: 20)
                    setConfiguration(data.zigBizPolicyUrl, logTag = "bookingFlow")
                }
            }
        }
    }

    /**
     * Checks if Faster Matching interception should be shown
     * @return true if interception was shown, false otherwise
     */
    private suspend fun checkFasterMatchingInterception(): Boolean {
        // Interception applies only to advance bookings. For any other job type the booking goes
        // ahead at once.
        if (currentBookingPayload.isAdvanceBooking() == false ) return false
        // A missing config, a disabled execution logic, or a mismatch on vehicle type or product
        // returns false, and the caller then goes on with the normal booking path.
        val config = configRepository.getFasterMatchingConfig() ?: return false

        val executionLogic = config.executionLogic

        if (executionLogic.isEnabled == false) return false

        val triggerCriteria = executionLogic.triggerCriteria

        // The Int vehicle type is compared as text. For example, 12 becomes "12" and matches only
        // the exact string "12" in the trigger criteria.
        if (currentBookingPayload.vehicleTypeId.toString() != triggerCriteria.vehicleTypeId ||
          currentBookingPayload.productId != triggerCriteria.productType) {
            return false
        }

        // The pending config is stored before the delay, so the consent result handler can read it
        // once the dialog answers.
        updateState { copy(pendingFasterMatchingConfig = config) }
        setSubmitBookingLoading(true) //show progress
        // The delay is in seconds and is converted to milliseconds, so timerDelaySec 3 waits 3000
        // ms. The submit progress set on the line before is not cleared by this function.
        delay(executionLogic.timerDelaySec * 1000L)
        emitEventSuspend(BookingEvent.ShowFasterMatchingConsentDialog(config.uiContent))

        return true
    }

    // Each payload emission is mapped to promo-code params. transformLatest and collectLatest drop
    // work for an older payload when a newer one arrives. The request is made in a separate
    // viewModelScope coroutine, so it is not cancelled when the next payload arrives. Both
    // callbacks are empty lambdas.
    private fun checkPubliclyAvailablePromoCodes() {
        // Last params requested, so an unchanged payload does not trigger another request
        var promoParams: GetPubliclyAvailablePromoCodesUseCase.Params? = null
        viewModelScope.launch {
            // For job types other than ADVANCE the intermediate ref is sent as null, even when the
            // payload has one.
            bookingPayload.transformLatest<NgpBookingPayload, GetPubliclyAvailablePromoCodesUseCase.Params> { bookingPayload ->
                GetPubliclyAvailablePromoCodesUseCase.Params(
                    jobType = bookingPayload.jobType,
                    pickupAddrRef = bookingPayload.pickupAddressReference,
                    destAddrRef = bookingPayload.destinationAddressReference,
                    intermediateAddrRef = if (bookingPayload.jobType == JobType.ADVANCE) bookingPayload.intermediateAddressReference else null,
                ).let {
                    emit(it)
                }
            }.collectLatest { param ->
                if (param != promoParams) {
                    // Remembers the last params sent. A payload change that does not touch jobType
                    // or the address refs produces equal params and no new request.
                    promoParams = param
                    getPubliclyAvailablePromoCodes(
                        params = param,
                        success = { },
                        fail = { }
                    )
                }
            }
        }
    }

    // Builds a copy whose feeIds are the ids of these fees, with empty ids dropped. For example,
    // ids "a", "" and "b" become ["a", "b"], and an empty fee list gives an empty feeIds.
    private fun List<AdditionalFee>.withFeeIds(payload: NgpBookingPayload): NgpBookingPayload {
        return payload.copy(
            feeIds = this.map { fee -> fee.feeId }.filter { id -> id.isNotEmpty() }
        )
    }

    // These settings readers call the use case with false and take only the first emission. A
    // missing result or missing data gives an empty fare-structure list here, null tags below, and
    // fare version 1.
    private suspend fun getFareStructuresFromSetting(): List<FareStructure> =
        getSettingsUseCase(false).firstOrNull()?.data?.fareStructure ?: emptyList()

    private suspend fun getFareTagsFromSetting()
            : Map<String, String>? =
        getSettingsUseCase(false).firstOrNull()?.data?.fareTags

    private suspend fun getFareVersionFromSetting()
            : Int =
        getSettingsUseCase(false).firstOrNull()?.data?.fareVersion ?: 1

    // Returns null when no promo is selected, which makes verifyPromoCode return without
    // verifying.
    private fun getPromoParam(): VerifyPromoCodeUseCase.Params? {
        val promo = promoSelected ?: return null

        val bookingPayload = currentBookingPayload
        // A formatted pickup time that is an empty string becomes null through takeIf, so the
        // request carries no pickup time at all.
        val advancePickupTime = timeUtils.formatToSGTZone(
            bookingPayload.advancePickupTime,
            "yyyy-MM-dd'T'HH:mm:ssZ"
        ).takeIf { it.isNotEmpty() }

        // The fare type comes from the payload's productId via getFareType. The payment code,
        // address refs and card details are copied from the current payload at call time.
        return VerifyPromoCodeUseCase.Params(
            promoCode = promo.promoCode,
            jobType = bookingPayload.jobType,
            fareType = getFareType(bookingPayload.productId),
            paymentAppCode = bookingPayload.paymentMode,
            pickupTime = advancePickupTime,
            pickupAddrRef = bookingPayload.pickupAddressReference,
            destAddrRef = bookingPayload.destinationAddressReference,
            intermediateAddrRef = bookingPayload.intermediateAddressReference,
            maskedCardNo = bookingPayload.maskedCardNumber,
            cardRegRef = bookingPayload.cardRegRef
        )
    }

    // Uses the same payload fields as promo verification. Any result other than Success gives
    // null, and autoApplyRecommendedPromo treats null as "no recommendation" and clears the
    // applied promo.
    private suspend fun getPromoRecommendation(): NgpPromoCode? {
        val bookingPayload = currentBookingPayload
        val params = GetPromoRecommendationUseCase.Params(
            jobType = bookingPayload.jobType,
            advPickupTime = bookingPayload.advancePickupTime,
            paymentAppCode = bookingPayload.paymentMode,
            pickupAddrRef = bookingPayload.pickupAddressReference,
            destAddrRef = bookingPayload.destinationAddressReference,
            intermediateAddrRef = bookingPayload.intermediateAddressReference,
            maskedCardNo = bookingPayload.maskedCardNumber,
            cardRegRef = bookingPayload.cardRegRef
        )
        return when (val result = getPromoRecommendationUseCase(params)) {
            is Result.Success -> result.data
            else -> null
        }
    }

    // Runs the request in viewModelScope, so it outlives the caller's coroutine. success runs only
    // on a Success result. fail runs only when exceptionOrNull returns an exception that has a
    // non-null localizedMessage.
    fun getPubliclyAvailablePromoCodes(
        params: GetPubliclyAvailablePromoCodesUseCase.Params,
        success: (List<NgpPromoCode>) -> Unit,
        fail: (String) -> Unit
    ) {
        viewModelScope.launch {
            val result = getPubliclyAvailablePromoCodesUseCase.invoke(params)
            if (result is Result.Success) {
                success.invoke(result.data)
            }
            result.exceptionOrNull()
                ?.localizedMessage
                ?.let(fail::invoke)
        }
    }

    // Missing settings data gives an empty list, and initVehicleTypeList then stores that empty
    // list or its mapped form.
    private suspend fun getVehiclesFromSetting(): List<VehicleType> =
        getSettingsUseCase(false).firstOrNull()?.data?.vehicleTypes ?: emptyList()

    // Order matters. The vehicle types and fare structures come from settings first. Then the
    // payload and payment are built and joined. Then the airport advance booking is applied. Promo
    // handling runs last, because auto-apply and verification read the payment and card fields set
    // by the payload step.
    private fun init(
        pickup: NgpAddress?,
        intermediatePoint: NgpAddress?,
        destination: NgpAddress?,
        deeplinkPayment: PaymentDomain?,
        deepLinkId: String?,
        tripTag: TripTag? = null,
        advancePickUpTime: String? = null,
        forcePersonalPayment: Boolean = false
    ) {
        setDeepLinkId(deepLinkId)
        // Set before the coroutine starts, so shouldReloadFares already reports loaded while these
        // fares are still being fetched.
        faresLoaded = true

        viewModelScope.launch {
            initVehicleTypeList(pickup?.getRootAddressRef().orEmpty())
            initFareStructureList()
            // This is a separate job in viewModelScope rather than a child of the outer coroutine.
            // It is stored in profileInfoJob for verifyPromoCode and joined at once, so the steps
            // below run only after it completes.
            profileInfoJob = viewModelScope.launch {
                initBookingPayloadAndPayment(
                    deeplinkPayment = deeplinkPayment,
                    forcePersonalPayment = forcePersonalPayment,
                    pickup = pickup,
                    intermediatePoint = intermediatePoint,
                    destination = destination,
                    tripTag = tripTag,
                    advancePickUpTime = advancePickUpTime
                )
            }.also { it.join() }
            initAirportAdvanceBooking()

            // With auto-apply on, the recommended promo replaces the selection. Otherwise the
            // existing selection is applied again, which may verify it, and insurance and fare are
            // refreshed with forceRefresh.
            if (shouldAutoApplyPromo(isAutoApplyPromoEnabled)) {
                autoApplyRecommendedPromo()
            } else {
                setPromoCode(promoSelected, promoSource)
                refreshInsuranceThenFare(forceRefresh = true)
            }
        }
    }

    // setAdvanceBooking already sets a default pickup time. The second call replaces it with the
    // airport pickup time, or sets the default again when that time is null or empty.
    private fun initAirportAdvanceBooking() {
        if (airportRideShareDelegate.isAdvanceBookingEnabled()) {
            setAdvanceBooking()
            setAdvanceBookingDateTime(airportShareStateFlow.value.advancePickUpTime)
        }
    }

    private suspend fun initFareStructureList() {
        val list = getFareStructuresFromSetting()
        setSettingFareStructureList(list)
    }

    // For a pickup outside an airport terminal, every vehicle type from settings is used. At a
    // terminal, the list starts empty, becomes [105] when fallback is enabled, and is replaced by
    // a non-empty use-case result. An Error keeps that start value. Any result other than Success
    // or Error returns without setting a list.
    private suspend fun initVehicleTypeList(rootAddressRef: String) {
        var possibleVehicleTypes = emptyList<Int>()
        val allVehicleTypes = getVehiclesFromSetting()
        val pickupAddress = getPickupLocation()

        if (!isAtAirportTerminal(pickupAddress?.postcode)){
            setVehicleTypeList(allVehicleTypes)
            return
        }

        // If fall back is enabled, fall back to vehicle type 105
        if (configRepository.isFallBackEnabledForPossibleVehicles()) {
            possibleVehicleTypes = listOf(105)
        }
        when (val result = getVehicleTypeIDUseCase(rootAddressRef)) {
            is Result.Success -> {
                // Example: a Success with an empty list and fallback enabled keeps [105]. With
                // fallback disabled it keeps the empty list.
                possibleVehicleTypes = result.data.ifEmpty { possibleVehicleTypes }
            }
            is Result.Error -> { }
            else -> return
        }
        // Only the vehicle types matched against the collected ids, through
        // mappingVehicleTypesWithIDs, are stored.
        setVehicleTypeList(allVehicleTypes.mappingVehicleTypesWithIDs(possibleVehicleTypes))
    }

    // Saves the payment as the latest one in prefs. It then rewrites the payload's payment mode
    // and card fields to fit the domain type and sends a funnel event of type 5 with the mode
    // name. Each branch sets every card field it does not use to null.
    private fun sendEventUpdatePaymentMethod(paymentDomain: PaymentDomain) {
        prefs.setLatestPayment(paymentDomain)

        // The when is used as an expression. Each branch updates the payload and yields the name
        // sent to analytics.
        val methodName = when (paymentDomain) {
            is PayLahDomain -> {
                // For PayLah, the domain's unitId is stored as cardRegRef and the card number and
                // expiry are cleared.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.PayLah,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = paymentDomain.unitId,
                    )
                }
                PaymentMode.PayLah.toString()
            }
            is CreditCardDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CreditCard,
                        maskedCardNumber = paymentDomain.maskedCardNo,
                        cardExpiryMonth = paymentDomain.expMonth,
                        cardExpiryYear = paymentDomain.expYear,
                        cardRegRef = paymentDomain.cardRegRef
                    )
                }
                PaymentMode.CreditCard.toString()
            }

            is CashDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.Cash,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = null,
                    )
                }
                PaymentMode.Cash.toString()
            }

            is CabchargeDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CabCharge,
                        maskedCardNumber = paymentDomain.maskCardNo,
                        cardExpiryMonth = paymentDomain.expMonth,
                        cardExpiryYear = paymentDomain.expYear,
                        cardRegRef = paymentDomain.cardRegRef
                    )
                }
                PaymentMode.CabCharge.toString()
            }

            is NetsDomain -> {
                Timber.tag("NETS_DOMAIN").d("setPaymentMode: NETS")
                // This logs only whether the NOF muid is present, never the muid itself.
                Timber.tag("NETS_DOMAIN").d("setPaymentMode: NETS ID present: ${!NOFContext.instance.muid.isNullOrEmpty()}")
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.Nets,
                        maskedCardNumber = paymentDomain.maskedCard,
                        cardExpiryMonth = paymentDomain.expiredMonth,
                        cardExpiryYear = paymentDomain.expiredYear,
                        // Card without its own muid uses the NOF muid
                        cardRegRef = paymentDomain.muid.ifNullOrEmpty(NOFContext.instance.muid),
                    )
                }
                PaymentMode.Nets.toString()
            }

            is ZigBizDomain -> {
                Timber.tag("ZigBiz").d("setPaymentMode: CorpBilling")
                // The ZigBiz branch is the only one that writes zigBizProfilePayload. The other
                // branches copy the payload and leave that field as it was.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CorpBilling,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = paymentDomain.cardRegRef,
                        zigBizProfilePayload = paymentDomain.toPayload()
                    )
                }
                PaymentMode.CorpBilling.toString()
            }

            is GooglePayDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.GooglePay,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = null,
                    )
                }
                PaymentMode.GooglePay.toString()
            }

            is PayOnboardDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.PayOnboard,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = null,
                    )
                }
                PaymentMode.PayOnboard.toString()
            }

            else -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.defaultMode,
                        maskedCardNumber = null,
                        cardExpiryMonth = null,
                        cardExpiryYear = null,
                        cardRegRef = null,
                    )
                }
                PaymentMode.defaultMode.toString()
            }
        }

        // The funnel event is sent after the payload update, so it reports the mode that is now
        // set.
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 5,
                paymentMethod = methodName
            )
        )

    }

    // These three helpers set the mode and clear cardRegRef and maskedCardNumber. Unlike the
    // matching branches above, they leave cardExpiryMonth and cardExpiryYear unchanged.
    private fun sendEventUpdatePaymentMethodWithGooglePay(it: NgpBookingPayload) =
        it.copy(
            paymentMode = PaymentMode.GooglePay,
            cardRegRef = null,
            maskedCardNumber = null,
        )

    private fun sendEventUpdatePaymentMethodWithPayOnboard(it: NgpBookingPayload) =
        it.copy(
            paymentMode = PaymentMode.PayOnboard,
            cardRegRef = null,
            maskedCardNumber = null,
        )

    private fun sendEventUpdatePaymentMethodWithDefaultMode(it: NgpBookingPayload) =
        it.copy(
            paymentMode = PaymentMode.defaultMode,
            cardRegRef = null,
            maskedCardNumber = null,
        )

    // Picks the vehicle type of the first item in the first group of the first fare structure from
    // settings. It falls back to 0 when any level is missing or empty.
    private fun withAdvanceBookingVehicleType(it: NgpBookingPayload) =
        it.copy(
            vehicleTypeId = getSettingFareStructureList().firstOrNull()
                ?.groups
                ?.firstOrNull()
                ?.items
                ?.firstOrNull()
                ?.vehTypeId ?: 0
        )

    // Only the job type and pickup time change. The vehicle type set by
    // withAdvanceBookingVehicleType stays.
    private fun withAdvanceBookingDateTime(selectedDateTime: String?, it: NgpBookingPayload) =
        it.copy(
            jobType = "ADVANCE",
            advancePickupTime = selectedDateTime,
        )

    // Switches back to an immediate job. It takes the same first fare item as the advance path (0
    // when there is none), clears the advance pickup time and reloads the fare tags from settings.
    private fun withCurrentBooking(it: NgpBookingPayload): NgpBookingPayload {
        val fareItem = getSettingFareStructureList().firstOrNull()
            ?.groups
            ?.firstOrNull()
            ?.items
            ?.firstOrNull()
        return it.copy(
            jobType = "IMMEDIATE",
            vehicleTypeId = fareItem?.vehTypeId ?: 0,
            advancePickupTime = null,
            settingFareTags = getSettingFareTags()
        )
    }

    // Whitespace is trimmed, so "  hi " becomes "hi" and an all-space note becomes "", not null. A
    // null note stays null.
    private fun withDriverNotes(driverNotes: String?, it: NgpBookingPayload) =
        it.copy(notes = driverNotes?.trim())

    private fun withPromoCode(code: NgpPromoCode?, it: NgpBookingPayload) =
        it.copy(promoCode = code?.promoCode)

    // The trip type is stored as given. A blank code, purpose or description becomes null, so " "
    // is sent as null rather than as a space.
    private fun withTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        it: NgpBookingPayload
    ): NgpBookingPayload {
        return it.copy(
            tripType = tripType,
            tripCode = tripCode.ifBlank { null },
            tripReason = tripPurpose.ifBlank { null },
            tripDesc = tripDesc.ifBlank { null }
        )
    }

    // Capacity is the seater text parsed as an Int. "6" gives 6, while "6+" or null gives null.
    private fun withVehicleTypeAndFare(
        vehicleTypeId: Int?,
        productDesc: String?,
        seater: String?,
        originFares: Pair<Double?, Double?>?,
        discFares: Pair<Double?, Double?>?,
        productId: String?,
        fareItemId: String,
        fallbackFareItemId: String?,
        vehicleTags: Map<String, Boolean>?,
        payload: NgpBookingPayload,
    ): NgpBookingPayload {
        // A missing vehicle type ID becomes -1. Fares keep their previous values when null; the
        // product, fare items and tags are overwritten even with null.
        return payload.copy(
            vehicleTypeId = vehicleTypeId ?: -1,
            productId = productId,
            ptdDesc = productDesc.orEmpty(),
            capacity = seater?.toIntOrNull(),
            chosenFareItemId = fareItemId,
            fallbackFareId = fallbackFareItemId,
            bookingAttributes = vehicleTags,
            originFares = originFares ?: payload.originFares,
            discFares = discFares ?: payload.discFares,
        )
    }

    // Only the selected section code and the selection flags inside vehicleTypeAndFares change,
    // through NgpVehicleTypeAndFaresMapper. The sections and raw fare are kept.
    private fun withFareContentVehicleTypes(
        sectionCode: String?,
        productId: String?,
        vehicleTypeId: Int?,
        fareItemId: String?,
        content: FareContent,
    ): FareContent {
        return content.copy(
            selectedSectionCode = sectionCode,
            vehicleTypeAndFares = NgpVehicleTypeAndFaresMapper.map(
                vehicleTypeAndFares = content.vehicleTypeAndFares,
                selectedProductId = productId,
                selectedVehicleType = vehicleTypeId,
                selectedFareItemId = fareItemId
            )
        )
    }

    // A business payment on a trip that is not a business trip switches the trip to business,
    // reloading the profile. It does not move the payment to personal or auto-pick a business
    // payment. A null payment counts as not business.
    private fun turnOnBusinessTripIfMandatory() {
        if (paymentDomain.value?.isBusinessPayment().orFalse() && !bookingPayload.value.tripType.isBusinessTrip()) {
            updateTripType(
                isBusiness = true,
                switchPaymentToPersonal = false,
                onCompleted = null,
                forceReloadProfile = true,
                autoSelectBusinessPayment = false
            )
        }
    }

    // Runs on the io dispatcher. The selected payment is updated only when it is a credit card
    // with the same cardRegRef and the new number is not null. For example, a promo returning a
    // number for regRef "A" updates a selected card "A" but not card "B".
    private fun updateNewMaskedCardNo(cardRegRef: String?, maskedCardNo: String?) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The stored card gets the new masked number too
            updateNewMaskedCardNoSteps(cardRegRef, maskedCardNo)
            // Refresh the masked number only for the card that is currently selected
            val current = paymentDomain.value as? CreditCardDomain
            // skipTripTypeValidation is true, so changing the masked number never switches the
            // trip type.
            if (current != null && maskedCardNo != null && current.cardRegRef == cardRegRef) {
                updatePaymentDomain(current.copy(maskedCardNo = maskedCardNo), skipTripTypeValidation = true)
            }
        }
    }

    // The payment flow is always updated. Unless skipTripTypeValidation is set, a business payment
    // then forces the trip to business.
    internal fun updatePaymentDomain(
        paymentDomain: PaymentDomain,
        skipTripTypeValidation: Boolean = false
    ) {
        _paymentDomain.update { paymentDomain }
        if (skipTripTypeValidation.not()) {
            turnOnBusinessTripIfMandatory()
        }
    }

    // The overrides below forward to the same injected delegates that the class delegation uses.
    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForTaxi(selectedAddress)
    }

    override fun changeMainPickupAddress(selectedAddress: AddressDomain?, source: CacheAddressSource) {
        locationCacheDelegate.changeMainPickupAddress(selectedAddress, source)
    }

    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForMarketplace(selectedAddress)
    }

    // Runs on the computation dispatcher and returns false, changing nothing, when no payment
    // exists for the target profile. It returns true as soon as updateTripType has been launched.
    // The payment itself is set later, in the onCompleted callback.
    suspend fun changePaymentProfile(isBusiness: Boolean): Boolean {
        return withContext(dispatcherProvider.computation) {
            val domain = getDefaultPaymentUseCase(
                GetDefaultPaymentUseCase.Param(
                    selectionType = if (isBusiness) GetDefaultPaymentUseCase.SelectionType.SwitchBusiness else GetDefaultPaymentUseCase.SelectionType.SwitchPersonal,
                    feature = currentBookingPayload.toBookingFeature()
                )
            )
            val paymentResult = domain ?: return@withContext false
            // onUpdatePaymentToPayOnboard runs only when the resolved payment differs from the
            // current one and is pay-onboard.
            if (paymentResult != paymentDomain.value && paymentResult.isPayOnboard()) {
                onUpdatePaymentToPayOnboard()
            }
            // updateTripType only launches a coroutine. setPaymentMode therefore runs after this
            // function has already returned true.
            this@BookingViewModel.updateTripType(
                isBusiness = isBusiness,
                onCompleted = {
                    setPaymentMode(paymentResult)
                }
            )
            true
        }
    }

    // The event is emitted before reset is called, so the dialog is requested once per auto-open
    // flag.
    fun checkAndEmitAutoOpenAdvanceBooking() {
        if (advanceBookingAutoOpenDelegate.shouldAutoOpen()) {
            Timber.tag("BookingViewModel")
                .d("Fare data loaded, emitting auto-open advance booking event")
            viewModelScope.launch {
                emitEvent(BookingEvent.AutoOpenAdvanceBookingDialog)
                advanceBookingAutoOpenDelegate.reset()
            }
        }
    }

    // While an advance-booking auto-open is pending, this dialog is not shown, so the two never
    // compete. The pref is cleared after emitting, so the dialog appears once.
    fun checkAndEmitNetsRestrictionDialog() {
        if (advanceBookingAutoOpenDelegate.shouldAutoOpen()) return
        if (prefs.shouldShowNetsRestrictionDialog) {
            emitEvent(BookingEvent.ShowNetsRestrictionDialog)
            prefs.shouldShowNetsRestrictionDialog = false
        }
    }

    override fun analyticScreenName(): String {
        return BookingSelectionScreenName.screenName
    }

    /**
     * Auto apply promo code recommended.
     */
    suspend fun autoApplyRecommendedPromo() {
        // The old promo is captured first, so the snackbar event can compare it with the
        // recommendation.
        val oldPromoCode = promoSelected
        val recommendedPromo = getPromoRecommendation()
        // Example: old "A" with no recommendation stores BestPromoRemoved. The event is only
        // stored here and emitted later by emitPromoEventIfPresent.
        storePendingPromoEvent(
            generateAutoApplyPromoEvent(
                recommendCode = recommendedPromo?.promoCode,
                promoApplied = oldPromoCode?.promoCode
            )
        )
        // The source is AUTO_APPLIED. While auto-apply is on, setPromoCode skips verification.
        setPromoCode(recommendedPromo, PromoSource.AUTO_APPLIED)
        updateBookingPayload {
            it.copy(promoCode = recommendedPromo?.promoCode)
        }
        // Insurance is requested before the fare refresh, and join waits for that refresh before
        // the masked card number is updated.
        getInsurance(true)
        refreshFare().join()
        // The cardRegRef is read after the fare refresh, so a card that changed during the refresh
        // is the one updated.
        recommendedPromo?.maskedCardNo?.let { maskedCardNo ->
            updateNewMaskedCardNo(currentBookingPayload.cardRegRef, maskedCardNo)
        }
    }

    /**
     * Verifies the promo code.
     * If the promo code is invalid -> remove promo code.
     * If the promo code is valid -> apply promo code.
     */
    internal fun verifyPromoCode() {
        // No verification runs while the payload is invalid. setPromoCode skips for the same
        // reason.
        if (!currentBookingPayload.isValid()) return
        val promoParam = getPromoParam() ?: return
        // if promo is already verified previously, then skip the request.
        if (promoParam == verifiedPromoParam) return
        // Any earlier verification is cancelled before a new one starts. Its finally block still
        // resets isVerifying, and the update below sets it back to true.
        verifyPromoJob?.cancel()
        verifyPromoJob = null
        _promoCodeUiState.update {
            it.copy(isVerifying = true)
        }
        verifyPromoJob = viewModelScope.launch {
            try {
                // Await for profile update complete
                if (profileInfoJob?.isCompleted == false) profileInfoJob?.join()

                // The params are recorded before the network call, so a second call with the same
                // params made while this one is running returns early.
                verifiedPromoParam = promoParam
                // The payload is captured before the fare refresh, so the masked-number update
                // targets the card that was selected when verification began.
                val oldBookingPayload = currentBookingPayload
                val result = verifyPromoCodeUseCase(promoParam)
                when (result) {
                    is VerifyPromoResult.Success -> {
                        markPromoVerified()
                        updateBookingPayload {
                            it.copy(promoCode = promoSelected?.promoCode)
                        }
                        _promoCodeUiState.update {
                            it.copy(promoStatus = PromoStatus.APPLY_SUCCESS)
                        }
                        autoApplyPromoAnalytics.trackPromoAppliedSuccessful()
                        getInsurance(true)
                        refreshFare().join()
                        updateNewMaskedCardNo(
                            oldBookingPayload.cardRegRef,
                            result.promo.maskedCardNo
                        )
                    }

                    is VerifyPromoResult.Fail -> {
                        // On failure the code is removed from the payload and the recorded params
                        // are cleared, so the same promo can be verified again later.
                        updateBookingPayload { it.copy(promoCode = null) }
                        verifiedPromoParam = null
                        _promoCodeUiState.update {
                            it.copy(promoStatus = PromoStatus.APPLY_FAIL)
                        }
                        autoApplyPromoAnalytics.trackPromoAppliedUnsuccessful()
                        emitEvent(
                            BookingEvent.PromoCodeVerifyFailed(
                                errorType = result.type,
                                message = result.message
                            )
                        )
                    }
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the UI never stays stuck in
                // the verifying state.
                _promoCodeUiState.update {
                    it.copy(isVerifying = false)
                }
            }
        }
    }

    fun changeToCash() {
        setPaymentMode(CashDomain())
    }

    override fun getCurrentLocationSource(): CacheAddressSource =
        locationCacheDelegate.getCurrentLocationSource()

    override fun disableAirportRideFlow() {
        airportRideShareDelegate.disableAirportRideFlow()
    }

    override fun enableAirportRideFlow() {
        airportRideShareDelegate.enableAirportRideFlow()
    }

    override fun clearLocationCache() {
        locationCacheDelegate.clearLocationCache()
    }

    // A business trip first shows the trip reason selection and re-enables booking. setTripTag
    // with isBooked true then goes on to createBookingWithFasterMatchingCheck. Other trip types go
    // straight to that check.
    fun checkBusinessTripRequiredInfo() {
        viewModelScope.launch {
            if(currentBookingPayload.tripType.isBusinessTrip()) {
                _showTripReasonSelection.value = true
                enableBookingState(true)
            } else {
                createBookingWithFasterMatchingCheck()
            }
        }
    }

    fun createBookingWithFasterMatchingCheck() {
        viewModelScope.launch {
            // When the faster matching dialog is shown, the booking stops here, and the consent
            // result decides what happens next.
            if(checkFasterMatchingInterception()) return@launch
            // createBooking is passed as the callback to checkLoadOutstandingFees, which is
            // inherited from BaseBookingViewModel.
            checkLoadOutstandingFees {
                createBooking()
            }
        }
    }

    fun consumeTripReasonSelection() {
        _showTripReasonSelection.value = false
    }

    fun continueBookingWithOutstandingFees(fees: List<AdditionalFee>) {
        // Any outstanding fees are added to the payload (by their ids) before the booking is created.
        updateBookingPayload { payload -> fees.withFeeIds(payload) }
        // createBooking is called with false here, unlike the no-argument call in
        // createBookingWithFasterMatchingCheck.
        createBooking(false)
    }

    suspend fun getNetsErrorMessage(): String? {
        val netsConfig = netsConfig()
        return netsConfig?.message
    }

    val driverNotesPattern: String get() = configRepository.driverNotesPattern

    val analyticsUserId: String get() = authPrefs.userIdNgp

    // The checks run in order. Example: applied "A" with no recommendation gives BestPromoRemoved.
    // No applied promo with "B" gives BestPromoApplied. "A" against "B" gives BestPromoUpdated.
    // Both null, or equal codes, give null.
    fun generateAutoApplyPromoEvent(recommendCode: String?, promoApplied: String?): BookingEvent.AutoApplyPromo? {
        return when {
            promoApplied != null && recommendCode == null -> {
                BookingEvent.AutoApplyPromo.Snackbar.BestPromoRemoved
            }
            promoApplied == null && recommendCode != null -> {
                BookingEvent.AutoApplyPromo.Snackbar.BestPromoApplied
            }
            promoApplied != recommendCode -> {
                BookingEvent.AutoApplyPromo.Snackbar.BestPromoUpdated
            }
            else -> null
        }
    }

    fun emitPromoEventIfPresent() {
        viewModelScope.launch {
            val currentPromoEvent = promoCodeUiState.value.pendingAutoApplyPromoEvent
            if (currentPromoEvent != null) {
                // Popup events get newFee set to the fare shown at the moment of emitting, not the
                // fare at the time they were stored.
                val updatedEvent = when (currentPromoEvent) {
                    is BookingEvent.AutoApplyPromo.Popup.PriceChanged -> {
                        currentPromoEvent.copy(newFee = currentFareDisplayed)
                    }
                    is BookingEvent.AutoApplyPromo.Popup.PromoRemoved -> {
                        currentPromoEvent.copy(newFee = currentFareDisplayed)
                    }
                    else -> currentPromoEvent
                }
                emitEvent(updatedEvent)
                // The pending event is cleared after emitting, so each stored event is shown once.
                storePendingPromoEvent(null)
            }
        }
    }

    // Analytics events are only built for immediate bookings.
    fun getAnalyticsBookingFailureEvent(): AnalyticsBookingFailureEvent? {
        // The payload is read again into a local value, so every field of the event comes from the
        // same snapshot.
        return if (currentBookingPayload.jobType == "IMMEDIATE") {
            val currentBookingPayload = currentBookingPayload
            AnalyticsBookingFailureEvent(
                getVehicleTypeDescription(),
                currentBookingPayload.paymentMode.toString(),
                currentBookingPayload.tripType,
                currentBookingPayload.pickupAddressString,
                currentBookingPayload.destinationAddressString,
                currentBookingPayload.refId,
                currentBookingPayload.promoCode
            )
        } else {
            null
        }
    }

    // Returns null for any job type other than IMMEDIATE. The price range and surge fields are
    // looked up by the payload's vehicle type.
    fun getAnalyticsBookingNowEvent(): AnalyticsBookingNowEvent? {
        return if (currentBookingPayload.jobType == "IMMEDIATE") {
            val currentBookingPayload = currentBookingPayload
            AnalyticsBookingNowEvent(
                getVehicleTypeDescription(),
                currentBookingPayload.productId,
                currentBookingPayload.paymentMode.code.toString(),
                currentBookingPayload.tripType,
                currentBookingPayload.pickupAddressString,
                currentBookingPayload.destinationAddressString,
                currentBookingPayload.refId,
                if (currentBookingPayload.jobType == "IMMEDIATE") {
                    // The booking time is the current local time in the 14-digit pattern: day,
                    // month, four-digit year, hour, minute, second.
                    timeUtils.toLocalFormattedDate(timeUtils.getCurrentTimeMillis(), "ddMMyyyyHHmmss")
                } else {
                    timeUtils.formatToSGTZone(currentBookingPayload.advancePickupTime, "ddMMyyyyHHmmss")
                },
                currentBookingPayload.pickupAddressReference,
                currentBookingPayload.destinationAddressReference,
                currentBookingPayload.intermediateAddressString,
                getPriceL(currentBookingPayload.vehicleTypeId),
                getPriceH(currentBookingPayload.vehicleTypeId),
                getFlatFareSurgeInd(currentBookingPayload.vehicleTypeId),
                currentBookingPayload.intermediateAddressReference != null,
                getIncludeFavorite(),
                currentBookingPayload.promoCode
            )
        } else {
            null
        }
    }

    val verifiedCountryCode: String
        get() = authPrefs.verifiedCountryCode

    val verifiedMobileNumber: String
        get() = authPrefs.verifiedMobileNumber

    fun isMultiStop(): Boolean {
        return secondDestination != null
    }

    fun isAJEnabled(): Boolean {
        return configRepository.isAJEnabled()
    }

    override fun isAdvanceBookingEnabled(): Boolean {
        return airportRideShareDelegate.isAdvanceBookingEnabled()
    }

    override fun isAirportRideFlowEnabled(): Boolean {
        return airportRideShareDelegate.isAirportRideFlowEnabled()
    }

    override fun getSelectedLocationAddress(): StateFlow<AddressDomain> =
        locationCacheDelegate.getSelectedLocationAddress()

    // Stores the snapshot that shouldReloadFares compares against. A caller should call it after
    // the fares for these destinations have been loaded.
    fun rememberCurrentDestinations(
        currentFirst: NgpAddress?,
        currentSecond: NgpAddress?
    ) {
        previousFirstDestination = currentFirst
        previousSecondDestination = currentSecond
    }

    override val isPromoVerified: Boolean
        get() = promoShareDelegate.isPromoVerified

    override val shouldAutoApplyPromo: Boolean
        get() = shouldAutoApplyPromo(isAutoApplyPromoEnabled)

    // The price list is built from the settings fare structures, using the advance flag, the
    // vehicle types and the selection, with an empty fare item id when none is chosen. The
    // sections are built from the same structures and price list, and the content is marked with
    // source SETTINGS.
    override fun loadFareFromSetting(chosenVehicleTypeId: Int, rawFare: NgpBookingFare?) {
        val priceList = with(NgpVehicleTypeAndFaresMapper) {
            getSettingFareStructureList().toNgpVehicleTypeAndFares(
                isAdvanceBooking = currentBookingPayload.isAdvanceBooking(),
                vehicleTypeList = getVehicleTypeList(),
                selectedVehicleType = chosenVehicleTypeId,
                selectedFareItemId = currentBookingPayload.chosenFareItemId ?: "",
            )
        }
        setFareContent(
            rawFare = rawFare,
            sections = with(NgpVehicleTypeAndFaresMapper) {
                getSettingFareStructureList().toSettingVehicleSection(priceList)
            },
            vehicleTypeAndFares = priceList,
            source = FareSource.SETTINGS,
        )
    }

    override fun savePromoInfo(
        promoCode: NgpPromoCode?,
        source: PromoSource,
        isVerified: Boolean
    ) {
        promoShareDelegate.savePromoInfo(promoCode, source, isVerified)
    }

    override fun removePromoInfo(isManuallyRemoved: Boolean) {
        promoShareDelegate.removePromoInfo(isManuallyRemoved)
    }

    override fun revertToPreviousPromo(): PromoSnapshot? {
        return promoShareDelegate.revertToPreviousPromo()
    }

    override fun removeAdvancePickupTime() {
        airportRideShareDelegate.removeAdvancePickupTime()
    }

    override fun resetSession() {
        promoShareDelegate.resetSession()
    }

    override fun markPromoVerified() {
        promoShareDelegate.markPromoVerified()
    }

    // The base tracking runs first. PROMO_ERROR and FARE_EXPIRED then also send a book-now error
    // to the promo analytics, and every other code sends nothing more.
    override fun sendCreateBookingErrorTracking(errorCode: BookingErrorCode?) {
        super.sendCreateBookingErrorTracking(errorCode)
        when (errorCode) {
            BookingErrorCode.PROMO_ERROR -> autoApplyPromoAnalytics.trackBookNowError(
                "promo_no_longer_available",
            )

            BookingErrorCode.FARE_EXPIRED -> autoApplyPromoAnalytics.trackBookNowError(
                "fare_change",
            )

            else -> Unit
        }
    }

    fun markExecutiveRideInfoShownInSession(key: String) {
        premiumRideUseCase.markExecutiveRideInfoShownInSession(key)
    }

    fun markPremiumRideIntroShown() {
        premiumRideUseCase.markPremiumRideIntroShown()
    }

    fun resolveExecutiveRideType(pdtDesc: String?): PremiumRideType? {
        return premiumRideUseCase.resolveExecutiveRideType(pdtDesc)
    }

    fun onFasterMatchingConsentResult(result: FasterMatchingConsentDialog.Result) {
        viewModelScope.launch { onFasterMatchingConsentResultSteps(result) }
    }

    // Pays the outstanding total with the payload's payment code and card ref, using a newly
    // generated booking ref. Example: three fees with one returned PAID emits success carrying the
    // two unpaid fees. A Success with no fee paid, or a result carrying an exception, emits
    // failure.
    fun payOutstandingFee() {
        viewModelScope.launch {
            val result = payOutstandingFeeUseCase(
                PayOutstandingFeeUseCase.Params(
                    amount = getOutstandingFeeTotal(),
                    paymentMode = currentBookingPayload.paymentMode.code,
                    cardRegRef = currentBookingPayload.cardRegRef.orEmpty(),
                    bookingRef = generateBookingRef(),
                    outstandingFees = getCurrentOutstandingFees().fees.map { it.toOutstandingFeeItem() }
                )
            )
            if (result is Result.Success) {
                val outstandingFeePayment = result.data
                // Success only when at least one fee came back paid; the unpaid rest is passed on.
                if (outstandingFeePayment.additionalFees
                        .any { it.paymentStatus == FeePaymentStatus.PAID }
                ) {
                    val remainingFees = outstandingFeePayment.additionalFees
                        .filter { it.paymentStatus != FeePaymentStatus.PAID }
                    emitEvent(BookingEvent.PayOutstandingFeeSuccess(remainingUnpaidFees = remainingFees))
                } else {
                    emitEvent(BookingEvent.PayOutstandingFeeFailed)
                }
            }
            if (result.exceptionOrNull() != null) {
                emitEvent(BookingEvent.PayOutstandingFeeFailed)
            }
        }
    }

    // Runs the status check in viewModelScope, so it keeps running after the booking call returns.
    override fun onAdvanceJobBooked(bookingRefId: String) {
        viewModelScope.launch {
            checkAJBookingStatus(bookingRefId)
        }
    }

    // Sends a funnel event of type 17 with a snapshot of the payload. The time is the current
    // local time for an IMMEDIATE job, and the formatted advance pickup time otherwise.
    fun postCheckPriceEvent() {
        val payload = currentBookingPayload
        val pd = payload.vehicleTypeId
        val cate = payload.productId
        val pc = payload.promoCode
        val paymentMethod = payload.paymentMode.toString()
        val tripType = payload.tripType
        val origAddr = payload.pickupAddressString
        val destAddr = payload.destinationAddressString
        val bookingRef = payload.refId
        val bookingTime = if (payload.jobType == "IMMEDIATE") {
            timeUtils.toLocalFormattedDate(
                timeUtils.getCurrentTimeMillis(),
                "ddMMyyyyHHmmss"
            )
        } else {
            timeUtils.formatToSGTZone(
                payload.advancePickupTime,
                "ddMMyyyyHHmmss"
            )
        }
        val geohashPickup = payload.pickupAddressReference
        val geohashDestination = payload.destinationAddressReference
        val surgePriceLow = getPriceL(payload.vehicleTypeId)
        val surgePriceHigh = getPriceH(payload.vehicleTypeId)
        val priceSurge = getFlatFareSurgeInd(payload.vehicleTypeId)
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                17,
                pd,
                cate,
                pc,
                paymentMethod,
                tripTag = tripType,
                startLocation = origAddr,
                endLocation = destAddr,
                tripId = bookingRef,
                tripTime = bookingTime,
                startPinCode = geohashPickup,
                endPinCode = geohashDestination,
                netPriceL = surgePriceLow,
                netPriceH = surgePriceHigh,
                surgeInd1 = priceSurge
            )
        )
    }

    fun setAdvanceBookingRefId(refId: String?) {
        this.advanceBookingRefId = refId
    }

    // The vehicle type is set first, then the default pickup time, which is also what switches
    // jobType to ADVANCE.
    fun setAdvanceBooking() {
        updateBookingPayload {
            withAdvanceBookingVehicleType(it)
        }
        setAdvanceBookingDateTime()
    }

    fun setAdvanceBookingDateTime(selectedDateTime: String? = null) {
        // A non-empty selected time is used as given. A null or empty one becomes now plus the
        // minimum lead time. For example, with a minimum of 30 the pickup is 30 minutes from now,
        // in UTC with milliseconds.
        val advancePickupTime: String = if (!selectedDateTime.isNullOrEmpty()) {
            selectedDateTime
        } else {
            // Earliest allowed pickup: now plus the minimum advance-booking lead time.
            val utcTime = timeUtils.getUTCCurrentTimeMillis(
                minutesToAdd = getAdvanceBookingMinMinutes().toLong()
            )
            timeUtils.toUTCFormattedDate(
                millis = utcTime,
                pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
        }

        // The earlier pickup time is captured before the payload update, so the follow-up steps
        // can compare the old and new times.
        val preExistingAdvanceJob = currentBookingPayload.advancePickupTime

        Timber.tag("AdvanceBooking").d(
            " advancePickupTime: $advancePickupTime \n" +
                    "&& selectedDateTime : $selectedDateTime \n" +
                    "&& currentBookingPayload.advancePickupTime : ${currentBookingPayload.advancePickupTime}"
        )

        // The payload is updated synchronously. The follow-up steps run afterwards in their own
        // coroutine.
        updateBookingPayload {
            withAdvanceBookingDateTime(advancePickupTime, it)
        }
        viewModelScope.launch {
            setAdvanceBookingDateTimeSteps(
                selectedDateTime = selectedDateTime,
                originAdvancePickupTime = preExistingAdvanceJob,
                advancePickupTime = advancePickupTime,
            )
        }
    }

    // Cancels verification and forgets the recorded params, then restores the promo saved before
    // the failed attempt. When no snapshot exists, the promo is removed as a manual removal. In
    // both cases insurance and fare are refreshed.
    fun revertPromoAfterVerifyFailed() {
        verifyPromoJob?.cancel()
        verifyPromoJob = null
        verifiedPromoParam = null

        val snapshot = revertToPreviousPromo()
        if (snapshot == null) {
            removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
            refreshInsuranceThenFare()
            return
        }

        // The payload and UI status are written directly instead of through setPromoCode, so the
        // restored promo is not sent for verification again.
        updateBookingPayload { payload ->
            withPromoCode(snapshot.promo, payload)
        }

        // A snapshot that holds a null promo shows NOT_APPLY. A real promo shows APPLY_SUCCESS.
        _promoCodeUiState.update {
            it.copy(
                isVerifying = false,
                promoStatus = if (snapshot.promo != null) PromoStatus.APPLY_SUCCESS else PromoStatus.NOT_APPLY,
            )
        }

        refreshInsuranceThenFare()
    }

    // The payload becomes immediate first, so the payment is resolved for the immediate booking
    // feature. Insurance and fare are refreshed last, with force.
    suspend fun setCurrentBooking() {
        updateBookingPayload { withCurrentBooking(it) }
        // This returns once setPaymentMode has launched its coroutine, so the refresh below can
        // start before the new payment is fully applied.
        syncPaymentMethodForBookingType()
        refreshInsuranceThenFare(true)
    }

    // LocationCacheDelegate
    override fun setCurrentFeatureMode(featureType: FeatureType) {
        locationCacheDelegate.setCurrentFeatureMode(featureType)
    }

    // The notes are trimmed by withDriverNotes before they are stored on the payload.
    fun setDriverNotes(notes: String?) {
        Timber.tag("BookingAddendum").d("Setting setDriverNotes: $notes")
        updateBookingPayload { withDriverNotes(notes, it) }
    }

    fun setFirstDestination(firstDestination: NgpAddress?) {
        this.firstDestination = firstDestination
    }

    fun setNotes(notes: String?) {
        this.notes = notes
    }

    // Updates the payload and payment, forces a business trip for a business payment, then runs
    // the follow-up steps once updateTripType completes. The promo decisions are made before
    // anything changes, using the payment that was selected before this call.
    fun setPaymentMode(
        newPaymentDomain: PaymentDomain,
        isFromPickupDrop: Boolean = false,
    ) {
        Timber.tag("BookingAddendum").d("setPaymentMode $newPaymentDomain")
        viewModelScope.launch {
            // check if payment method is changed
            val isPaymentChanged = _paymentDomain.value != null
                    && !newPaymentDomain.isSameAs(_paymentDomain.value)

            // A change counts only when a payment was already selected and isSameAs reports a
            // different one. The first selection therefore triggers neither promo action. The two
            // flags below are mutually exclusive because of the auto-apply condition.
            val shouldReapplyAutoPromo =
                isPaymentChanged && shouldAutoApplyPromo(isAutoApplyPromoEnabled)
            val shouldClearManualPromo: Boolean =
                isPaymentChanged && promoSelected != null && !shouldAutoApplyPromo(
                    isAutoApplyPromoEnabled
                )

            // The old mode and trip type are read before sendEventUpdatePaymentMethod rewrites the
            // payload.
            val oldPaymentMode = currentBookingPayload.paymentMode
            val oldTripType = currentBookingPayload.tripType

            sendEventUpdatePaymentMethod(newPaymentDomain)

            // Trip type validation is skipped, because the trip type is decided right below and
            // passed to updateTripType.
            updatePaymentDomain(newPaymentDomain, true)

            var tripType = currentBookingPayload.tripType
            if (newPaymentDomain.isBusinessPayment()) {
                tripType = "Business"
            }

            // Detect payment method change or business trip type change
            val paymentChanged = oldTripType != tripType
                    || (oldPaymentMode.isCabCharge && tripType.isBusinessTrip())

            Timber.tag("BookingAddendum").d("tripType decision :: $tripType")
            // The follow-up steps are launched inside onCompleted, so they run only after the trip
            // type update has finished.
            updateTripType(tripType.isBusinessTrip(), onCompleted = {
                viewModelScope.launch {
                    setPaymentModeSteps(
                        shouldReapplyAutoPromo,
                        shouldClearManualPromo,
                        isFromPickupDrop
                    )
                }
            })
        }
    }

    // Sends a funnel event of type 4, writes the code to the payload and records the promo in
    // storage. A null promo cancels verification and shows NOT_APPLY. A real promo shows
    // APPLY_SUCCESS at once, and verifyPromoCode may later turn that into APPLY_FAIL.
    override fun setPromoCode(promo: NgpPromoCode?, source: PromoSource) {
        Timber.d("setPromoCode got called : $promo")

        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 4,
                promoCode = promo?.promoCode
            )
        )

        updateBookingPayload { withPromoCode(promo, it) }

        // Update promo state in storage
        if (source == PromoSource.MANUALLY_SELECTED && promo == null) {
            // Only a manual selection of no promo counts as a manual removal. A null promo from
            // any other source is saved as it is.
            removePromoInfo(true)
        } else {
            // Sources that need no verification are saved as already verified.
            val isVerified = !source.requiresVerification()
            savePromoInfo(promo, source, isVerified)
        }

        // If promo is not selected, set state to NOT_APPLY and cancel verify job
        if (promo == null) {
            verifyPromoJob?.cancel()
            verifyPromoJob = null
            verifiedPromoParam = null
            _promoCodeUiState.update { it.copy(isVerifying = false, promoStatus = PromoStatus.NOT_APPLY) }
            return
        }

        _promoCodeUiState.update { it.copy(promoStatus = PromoStatus.APPLY_SUCCESS) }

        // If payload is invalid or auto-apply promo is enabled, skip verification
        val shouldSkipVerify = !currentBookingPayload.isValid()
                || shouldAutoApplyPromo(isAutoApplyPromoEnabled)
        // Verification is skipped while the payload is invalid or while auto-apply is on. In the
        // auto-apply case, autoApplyRecommendedPromo handles fare and insurance refresh instead.
        if (!shouldSkipVerify) {
            verifyPromoCode()
        }
    }

    fun setSecondDestination(secondDestination: NgpAddress?) {
        this.secondDestination = secondDestination
    }

    // Sends a funnel event of type 6, marks the tag as set and writes it to the payload. With
    // isBooked true it goes straight into booking creation, which is how the business trip reason
    // step continues.
    fun setTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        isBooked: Boolean,
    ) {
        Timber.tag("BookingAddendum").d("Setting trip tag: $tripType $tripCode $tripPurpose")
        bookingAnalytics.trackBookingFunnel(AnalyticsBookingFunnelEvent(type = 6, tripTag = tripType))
        alreadySetTripTag = true
        Timber.tag("BookingAddendum").d("alreadySetTripTag ? $alreadySetTripTag")

        updateBookingPayload { withTripTag(tripType, tripCode, tripPurpose, tripDesc, it) }
        if (isBooked) {
            createBookingWithFasterMatchingCheck()
        }
    }

    // The payload is updated first, so the fare lookups below see the new choice. The selection is
    // then marked on the current fare content, or that content is rebuilt from settings. The
    // booking fare info is then updated, insurance is refreshed, and analytics are sent.
    fun setVehicleTypeAndFare(
        chosenFareItemId: String,
        fallbackFareItemId: String?,
        chosenVehicleTypeId: Int?,
        chosenProductId: String?,
        chosenProductDesc: String?,
        vehicleTags: Map<String, Boolean>?,
        seater: String?,
        selectedOriginFares: Pair<Double?, Double?>?,
        selectedDiscFares: Pair<Double?, Double?>?,
    ) {
        // update chosen vehicle type and fare item info
        updateBookingPayload {
            withVehicleTypeAndFare(
                chosenVehicleTypeId, chosenProductDesc,
                seater, selectedOriginFares, selectedDiscFares,
                chosenProductId, chosenFareItemId, fallbackFareItemId, vehicleTags, it
            )
        }

        // update categorized fares
        val currentFareContent = currentFareContent()
        // Fares from any source other than SETTINGS are only re-marked with the new selection.
        // When there is no content, or it came from settings, or it is empty, the content is
        // rebuilt from settings with the chosen type, or -1 when there is none, keeping the raw
        // fare.
        if (currentFareContent != null
            && currentFareContent.source != FareSource.SETTINGS
            && currentFareContent.vehicleTypeAndFares.isNotEmpty()
        ) {
            val currentSelectedSection = getSelectedSectionCode(currentFareContent.sections)
            updateFareContent { withFareContentVehicleTypes(currentSelectedSection, chosenProductId, chosenVehicleTypeId, chosenFareItemId, it) }
        } else {
            loadFareFromSetting(chosenVehicleTypeId ?: -1, currentFareContent?.rawFare)
        }

        // set Booking fare info
        updateBookingFareInfo(getSelectedFare())
        Timber.d("setVehicleTypeAndFare got called : ${currentBookingPayload.productId} x ${currentBookingPayload.ptdDesc} x ${currentBookingPayload.vehicleTypeId}")
        // Insurance runs in its own coroutine, so this function returns without waiting for it.
        viewModelScope.launch {
            Timber.tag("bookingFlow").d("getInsurance got called at setVehicleTypeAndFare")
            getInsurance(true)
        }
        //region  track event user clicks the booking vehicle type list
        viewModelScope.launch {
            val currVehicles = currentVisibleVehicleTypeAndFares()
            // When no fare matches, the pair becomes (null, ""), and every fare field in the event
            // is an empty string, with isSurge "false".
            val vehicleTypeAndFares = currVehicles.getSelectedFareWithVehicleName(
                chosenProductId,
                chosenVehicleTypeId,
                chosenFareItemId
            ) ?: (null to "")
            _selectedRideOptionAnalytics.emit(
                EventClickRideOption(
                    mapOf(
                        "rideOptionSection" to getSelectedSectionName(),
                        "rideOptionGroup" to vehicleTypeAndFares.second,
                        "rideOptionName" to vehicleTypeAndFares.first?.pdtDesc.orEmpty(),
                        "seatCapacity" to vehicleTypeAndFares.first?.seater.orEmpty(),
                        "fareAmount" to vehicleTypeAndFares.first?.fareString().orEmpty(),
                        "isSurge" to (vehicleTypeAndFares.first?.shouldShowSurgeIndicator() == true).toString(),
                        "tags" to vehicleTypeAndFares.first?.vehicleTags.toAnalysisString(),
                        "fareType" to vehicleTypeAndFares.first?.fareType.orEmpty(),
                    )
                )
            )
        }
        //endregion
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 3,
                vehicleType = chosenVehicleTypeId,
                fareType = chosenProductId
            )
        )
    }

    // Missing tags from settings are stored as an empty map rather than null.
    fun setupFareTags() {
        viewModelScope.launch {
            val tagMap = getFareTagsFromSetting()
            updateSettingFareTags(tagMap ?: emptyMap())
        }
    }

    // Missing settings give fare version 1.
    fun setupFareVersion() {
        viewModelScope.launch {
            val fareVersion = getFareVersionFromSetting()
            updateFareVersion(fareVersion)
        }
    }

    override fun shouldAutoApplyPromo(isFeatureEnabled: Boolean): Boolean {
        return promoShareDelegate.shouldAutoApplyPromo(isFeatureEnabled)
    }

    /** The cashless tooltip nudges toward a promo while the payment is on board (no cashless mode) and no promo is applied. */
    fun shouldShowPromoCodeNudge(): Boolean = promoSelected == null && currentBookingPayload.paymentMode.isPayOnboard

    /** The text the promo nudge names as the way to pay. */
    fun getDisplayMarketing(): UiText.StringResources = UiText.StringResources(R.string.title_add_cashless)

    // Example: after rememberCurrentDestinations(A, B) with the current destinations A and B, this
    // is false. After swapDestinations, the first is B and the second is A, so it becomes true.
    fun shouldReloadFares(): Boolean {
        // Fares reload when they were never loaded, or when either the first or the second
        // destination differs from its previous value.
        return !faresLoaded || (previousFirstDestination != firstDestination || previousSecondDestination != secondDestination)
    }

    suspend fun shouldShowExecutiveRideInfo(type: PremiumRideType): Boolean {
        return premiumRideUseCase.shouldShowExecutiveRideInfo(type)
    }

    // Passes the sections of the current fare content, or null when no fare content exists yet.
    suspend fun shouldShowPremiumRideIntro(): Boolean {
        val content = currentFareContent()
        return premiumRideUseCase.shouldShowPremiumRideIntro(content?.sections)
    }

    // Runs on the io dispatcher and returns false when there is no config. The payload must match
    // the config's product, vehicle type and seater count and be pay-onboard, with a missing
    // capacity counted as 0. A match is tracked even when the config is disabled. The function
    // returns true only when the config is also enabled.
    suspend fun shouldWarningSixSeaterXLCarWithPOB() = withContext(dispatcherProvider.io) {
        val sixSeaterConfig = getPOBRestrictionSixSeaterConfig() ?: return@withContext false
        val bookingPayload = bookingPayload.value as NgpBookingPayload
        val rs = (bookingPayload.productId == sixSeaterConfig.pdtId
                && bookingPayload.vehicleTypeId == sixSeaterConfig.vehTypeId
                && bookingPayload.capacity.orZero() == sixSeaterConfig.seater
                && bookingPayload.paymentMode.isPayOnboard)
        if (rs) {
            sixSeaterRestrictionAnalytics.trackSixSeaterBookedWithPOB(
                bookingPayload.rideTypeForTracking
            )
        }
        rs && sixSeaterConfig.enable
    }

    // The firstDestination and secondDestination parameters shadow the properties of the same
    // names, and this method does not assign those properties.
    fun start(
        pickup: NgpAddress,
        firstDestination: NgpAddress?,
        secondDestination: NgpAddress?,
        deeplinkPayment: PaymentDomain?,
        tripTag: TripTag?,
        advancePickUpTime: String?,
        deepLinkId: String?,
        forcePersonalPayment: Boolean,
    ) {
        Timber.tag("BOOKING_ADDRESS").d("pickup in VM : $pickup")
        Timber.tag("BOOKING_ADDRESS").d("firstDestination in VM : $firstDestination")
        Timber.tag("BOOKING_ADDRESS").d("secondDestination in VM : $secondDestination")
        setPickupLocation(pickup)
        // Example: with one stop, first is the destination and there is no intermediate point.
        // With two stops, first becomes the intermediate point and second becomes the destination.
        if (secondDestination == null) {
            init(
                pickup,
                null,
                firstDestination,
                deeplinkPayment,
                deepLinkId,
                tripTag,
                advancePickUpTime,
                forcePersonalPayment
            )
        } else {
            init(
                pickup,
                firstDestination,
                secondDestination,
                deeplinkPayment,
                deepLinkId,
                tripTag,
                advancePickUpTime,
                forcePersonalPayment
            )
        }
        // Set to true when any of the pickup and the stops has a favourite id.
        setIncludeFavorite(
            pickup.favId != null || firstDestination?.favId != null || secondDestination?.favId != null
        )
    }

    fun startBooking() {
        viewModelScope.launch {
            val paymentDomain = paymentDomain.value
            // An expired payment stops the flow with an event before any booking state is touched.
            if (paymentDomain != null && paymentDomain.isExpired()) {
                emitEvent(BookingEvent.PaymentMethodExpired)
                return@launch
            }

            // The keep-standard-vehicle choice is reset and the promo on the payload is recorded,
            // before the business trip check decides how booking continues.
            setShouldKeepStandardVehicle(null)
            setRecentPromoCode(currentBookingPayload.promoCode)
            checkBusinessTripRequiredInfo()
        }
    }

    override fun storePendingPromoEvent(event: BookingEvent.AutoApplyPromo?) {
        _promoCodeUiState.update {
            it.copy(pendingAutoApplyPromoEvent = event)
        }
    }

    // Example: with first A and second B, this leaves first B and second A. With no second stop,
    // first becomes null and the old first moves to second.
    fun swapDestinations() {
        val tmp: NgpAddress? = secondDestination
        secondDestination = firstDestination
        firstDestination = tmp
    }

    // A missing payment is treated as pay-onboard. The use case picks the payment that fits the
    // payload's booking feature. setPaymentMode applies it in a launched coroutine, so this
    // returns before the new payment is set.
    suspend fun syncPaymentMethodForBookingType() {
        val paymentDomainFinal = paymentDomain.value.orPayOnboardDomain()
        val feature = currentBookingPayload.toBookingFeature()

        val resp = resolvePaymentForBookingTypeUseCase(
            ResolvePaymentForBookingTypeUseCase.Param(
                currentPayment = paymentDomainFinal,
                feature = feature
            )
        )

        setPaymentMode(resp)
    }

    // A null list does nothing. Fares from every group are flattened into one list. Each of the
    // six categories keeps "0.0" unless a fare matches, and for several matches the last fare in
    // list order wins. The comfort check comes before the limo checks, and fares outside these
    // three kinds are skipped.
    fun trackRideCheckPrice(vehicleTypeAndFareList: List<VehicleTypeAndFares>?) {
        if (vehicleTypeAndFareList == null) return
        val bookingPayload = bookingPayload.value as NgpBookingPayload
        var meterFare = "0.0"
        var comfortFare = "0.0"
        var sv4Transfer = "0.0"
        var sv4Meter = "0.0"
        var sv6Transfer = "0.0"
        var sv6Meter = "0.0"

        val list = ArrayList<NgpFares>()
        vehicleTypeAndFareList.forEach {
            list.addAll(it.fareList)
        }

        list.forEach {
            Timber.tag("EventCheckPrice").d("${it.vehTypeId} x ${it.pdtId}")
            when {
                it.isComfortRide -> {
                    when {
                        it.isMeterFare -> {
                            meterFare = it.fareString()
                        }

                        else -> {
                            comfortFare = it.fareString()
                        }
                    }
                }

                it.isFourSeaterLimo -> {
                    when {
                        it.isMeterFare -> {
                            sv4Meter = it.fareString()
                        }

                        else -> {
                            sv4Transfer = it.fareString()
                        }
                    }
                }

                it.isSixOrSevenSeaterLimo -> {
                    when {
                        it.isMeterFare -> {
                            sv6Meter = it.fareString()
                        }

                        else -> {
                            sv6Transfer = it.fareString()
                        }
                    }
                }
            }
        }

        // The address and promo entries use string templates, so a null value is sent as the text
        // "null".
        val eventApiResponseFromCheckPriceAction = EventCheckPrice(
            mapOf(
                "startAddrRef" to "${bookingPayload.pickupAddressString}",
                "endAddrRef" to "${bookingPayload.destinationAddressString}",
                "endAddrRef2" to "${bookingPayload.intermediateAddressString}",
                "productType" to "Metered Taxi",
                "MeterFare" to meterFare,
                "productTypeTwo" to "ComfortRIDE",
                "ComfortRIDEFare" to comfortFare,
                "productTypeThree" to "Limo 4 seater Transfer Fare",
                "4SeaterLimoTransferFare" to sv4Transfer,
                "productTypeFour" to "Limo 4 seater Meter Fare",
                "4SeaterLimoMeterFare" to sv4Meter,
                "productTypeFive" to "Limo 6/7 seater Transfer Fare",
                "sixSevenLimoTransferFare" to sv6Transfer,
                "productTypeSix" to "Limo 6/7 seater Meter Fare",
                "sixSevenLimoMeterFare" to sv6Meter,
                "promoCode" to "${bookingPayload.promoCode}",
            )
        )
        Timber.tag("EventCheckPrice").d("result: $eventApiResponseFromCheckPriceAction")
        // The emit runs in a coroutine, because it suspends while collectors receive the event.
        viewModelScope.launch {
            _checkPriceAnalyticsResult.emit(eventApiResponseFromCheckPriceAction)
        }
    }

    override fun updateAdvancePickupTime(value: String?) {
        airportRideShareDelegate.updateAdvancePickupTime(value)
    }

    override fun updateFromAirport(value: Boolean) {
        airportRideShareDelegate.updateFromAirport(value)
    }

    // Only launches updateTripTypeSteps and returns at once. Callers that need to act after the
    // update pass onCompleted, as setPaymentMode and changePaymentProfile do.
    fun updateTripType(
        isBusiness: Boolean,
        switchPaymentToPersonal: Boolean = false,
        onCompleted: (() -> Unit)? = null,
        forceReloadProfile: Boolean = false,
        autoSelectBusinessPayment: Boolean = false
    ) {
        viewModelScope.launch {
            updateTripTypeSteps(
                isBusiness,
                forceReloadProfile,
                onCompleted,
                autoSelectBusinessPayment,
                switchPaymentToPersonal
            )
        }
    }
}
