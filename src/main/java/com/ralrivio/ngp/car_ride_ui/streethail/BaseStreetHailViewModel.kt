/*
 * Runs the shared street-hail pairing flow: it validates a vehicle number, authorises payment and
 * then hands off to the subclass to submit the pairing. All request data lives in one Params state
 * flow, seeded by initStreetHailParam() and changed only through copy(). The payload builders read
 * that flow at call time, so the vehicle number, payment mode, trip type and trip reason must
 * already be set. checkVehicleNumber fills in the vehicle. doPreAuthPayment either authorises at
 * once or goes through a Google Pay round trip that continueWithGooglePayToken completes, and a
 * successful authorisation calls submitStreetHairPairingRequest. Outcomes reach the UI through
 * state flows and preAuthResultState.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.AnalyticsStreetHailParingConfirmationEvent
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCashless
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckVehicleNumberUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase.Params
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.payment.domain.model.PreAuthCombinationParam
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.model.createForStreetHail
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Generic over the subclass's screen state and event types, with EVENT bounded by
 * StreetHailBaseEvent so the Google Pay trigger can be emitted through emitEvent. Every
 * ZigBizDelegate member is forwarded to the injected zigBizDelegate, which is why
 * setConfiguration, executeZigBizProfileToPayload and isZigBizProfileMandatory are called here
 * without a receiver.
 */
abstract class BaseStreetHailViewModel<STATE, EVENT : StreetHailBaseEvent>(
    protected val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    protected val prefs: Prefs,
    protected val authPrefs: AuthPrefs,
    profileRepository: ProfileRepository,
    protected val configRepository: ConfigDataContract.Repository,
    private val checkVehicleNumberUseCase: NgpCheckVehicleNumberUseCase,
    private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    private val pairStreetHailUseCase: NgpPairStreetHailUseCase,
    private val getSettingUseCase: GetSettingUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    private val requestGooglePayUseCase: RequestGooglePayUseCase,
    private val googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics,
    private val performanceManager: PerformanceManager,
) : BaseViewModel<STATE, EVENT>(), ZigBizDelegate by zigBizDelegate {

    /**
     * Filled in asynchronously by the first init coroutine, so it stays null until the profile
     * request returns, and it also stays null if that request yields no data.
     */
    protected var profileDomain: NgpUserProfile? = null

    /**
     * Holds the payment the user picked. setPaymentWithoutNotification writes to it directly, and
     * doPreAuthPayment and updateZigBizProfileToPayload read it through chosenPayment.
     */
    private val _chosenPaymentFlow = MutableStateFlow<PaymentDomain?>(null)
    val chosenPaymentFlow = _chosenPaymentFlow.asStateFlow()

    private var _chosenPromo: NgpPromoCode? = null

    /**
     * initStreetHailParam() runs while this base class is being constructed, before any subclass
     * property initialisers run, so its result may depend only on values the subclass passed up to
     * this constructor.
     */
    internal val _pairStreetHailParam = MutableStateFlow(initStreetHailParam())
    private val _checkVehicleNumberOutcome = MutableStateFlow<Outcome<String>>(Outcome.Progress(false))
    /**
     * Has no replay or buffer, so each emit suspends until active collectors take it, and a result
     * emitted while nothing collects is not seen later.
     */
    private val _preAuthResultState = MutableSharedFlow<PreAuthResult>()
    private val _pairStreetHailRequestOutcome = MutableStateFlow<Outcome<String>>(Outcome.loading(false))

    /**
     * Stays false until the settings coroutine in init completes, so a pre-auth payload built
     * before then sends aj7daysFlag as false.
     */
    private var isAJ7daysEnabled: Boolean = false

    val checkVehicleNumberOutcome = _checkVehicleNumberOutcome.asStateFlow()
    val preAuthResultState = _preAuthResultState.asSharedFlow()

    init {
        viewModelScope.launch {
            profileDomain = profileRepository.getProfile().data
        }
        viewModelScope.launch {
            // Only the first emission of the settings flow is read, so later changes to the
            // settings are not picked up by this instance.
            getSettingUseCase.invoke().first()?.let {
                val zigBizPolicyUrl = it.data?.zigBizPolicyUrl.orEmpty()
                setConfiguration(zigBizPolicyUrl, STREET_HAIL_FLOW_TAG, prefixLog)
                isAJ7daysEnabled = it.data?.aj7daysFlag ?: false
            }
        }
    }

    private var checkVehicleJob: Job? = null
    private var isFromQRCode: Boolean = false

    protected open fun isStreetHail(): Boolean = false

    abstract val prefixLog: String

    val pairStreetHailRequestOutcome = _pairStreetHailRequestOutcome.asStateFlow()

    abstract fun initStreetHailParam(): Params

    /**
     * Builds the pre-auth request by reading the current Params snapshot for the card reference,
     * trip reason, masked card, booking ref and ZigBiz payload. When insuranceInfo is absent, all
     * three insurance flags default to false.
     */
    private fun preparePreAuthPayload(
        preAuthAmount: Double,
        paymentMode: PaymentMode,
        jobType: String,
        insurancePlanCode: String?,
        insuranceInfo: NgpUserInsuranceInfo? = null,
        advancedPickupTime: String? = null,
        isEditAdvanceBooking: Boolean = false,
        googlePayToken: String? = null,
    ): PreAuthCombinationParam = PreAuthCombinationParam.createForStreetHail(
        cardRegRef = currentPairStreetHailParam.cardRegRef,
        fareType = insurancePlanCode.or("M"),
        paymentMode = paymentMode,
        tripReason = currentPairStreetHailParam.tripReason,
        maskedCardNumber = currentPairStreetHailParam.maskedCardNo,
        bookingRefId = currentPairStreetHailParam.bookingRef,
        insuranceActivated = insuranceInfo?.insuranceEnabled ?: false,
        freeInsurance = insuranceInfo?.isFreeInsurance ?: false,
        userEligibility = insuranceInfo?.userEligibility ?: false,
        isBusinessTrip = currentPairStreetHailParam.tripType == "Business",
        zigBizProfilePayload = currentPairStreetHailParam.zigBizProfilePayload,
        jobType = jobType,
        preAuthAmount = preAuthAmount,
        advPickupTime = advancedPickupTime,
        aj7daysFlag = isAJ7daysEnabled,
        isEditAdvanceBooking = isEditAdvanceBooking,
        googlePayToken = googlePayToken,
    )

    /**
     * These four fields carry the arguments of doPreAuthPayment across the Google Pay round trip.
     * They are set before the trigger event is emitted and cleared when the token result is
     * handled or when Google Pay is dismissed.
     */
    private var pendingJobType: String? = null
    private var pendingFareType: String? = null
    private var pendingInsuranceInfo: NgpUserInsuranceInfo? = null
    private var pendingAdvPickupTime: String? = null

    /**
     * Only an input matching VEHICLE_REGEX starts a lookup. An invalid scanned QR code publishes
     * an InvalidQRCodeException failure, while an invalid manual entry is only logged and leaves
     * the outcome unchanged.
     */
    open fun checkVehicleNumber(vehicleNo: String, fromQRCode: Boolean) {
        Timber.tag(STREET_HAIL_FLOW_TAG).d("$prefixLog vehicleNo : $vehicleNo && fromQRCode: $fromQRCode")
        if (vehicleNo.isNotBlank() && VEHICLE_REGEX.matches(vehicleNo)) {
            // Cancelling the previous lookup stops an older request from finishing later and
            // overwriting the vehicle number or outcome of the newer one.
            checkVehicleJob?.cancel()
            showLoading(true)
            _checkVehicleNumberOutcome.update { Outcome.loading(true) }
            // Recorded only for valid input, so the pairing confirmation analytics event reflects
            // the last vehicle number that was actually looked up.
            isFromQRCode = fromQRCode
            // Starts the performance trace and the funnel event only when the current payment mode
            // is cashless, and this happens before the lookup runs.
            if (currentPairStreetHailParam.paymentMode.isCashless) {
                performanceManager.startTrace("STREETHAIL_PAIR_SUCCESS")
                bookingAnalytics.trackBookingFunnel(
                    AnalyticsBookingFunnelEvent(
                        15,
                        vehicleId = vehicleNo,
                        timestamp = getAnalyticsTimestamp(),
                    )
                )
            }
            checkVehicleJob = viewModelScope.launch {
                val result = checkVehicleNumberUseCase(vehicleNo, isStreetHail())
                if (result is Result.Success) {
                    val vehNo = result.data
                    Timber.d("$prefixLog checkVehicleNumberUseCase success")
                    Timber.d("$prefixLog pairStreetHailParam before : ${_pairStreetHailParam.value}")
                    // The vehicle number returned by the use case is written into Params, which
                    // replaces the typed input, because the pre-auth and pairing steps read vehNo
                    // from there.
                    _pairStreetHailParam.update { it.copy(vehNo = vehNo) }
                    Timber.d("$prefixLog pairStreetHailParam after : ${_pairStreetHailParam.value}")
                    _checkVehicleNumberOutcome.update { Outcome.Success(vehNo) }
                }
                // Runs whenever the result carries an exception. It stores the failure so the UI
                // can react and hides the loading indicator.
                result.exceptionOrNull()?.let {
                    Timber.tag(STREET_HAIL_FLOW_TAG).e(it, "$prefixLog checkVehicleNumberUseCase failed")
                    _checkVehicleNumberOutcome.update { _ -> Outcome.failure(it) }
                    showLoading(false)
                }
            }
        } else if (fromQRCode) {
            Timber.tag(STREET_HAIL_FLOW_TAG)
                .w("$prefixLog checkVehicleNumberUseCase failed fromQRCode")
            _checkVehicleNumberOutcome.update { Outcome.failure(InvalidQRCodeException) }
        } else {
            Timber.tag(STREET_HAIL_FLOW_TAG).w("$prefixLog checkVehicleNumberUseCase failed void")
        }
    }

    /**
     * A getter, so each read builds a fresh event from the current Params and the last QR flag
     * instead of caching one.
     */
    val analyticsStreetHailPairingConfirmationEvent: AnalyticsStreetHailParingConfirmationEvent
        get() = AnalyticsStreetHailParingConfirmationEvent(
            isFromQRCode,
            currentPairStreetHailParam.paymentMode.code,
            currentPairStreetHailParam.tripType,
            currentPairStreetHailParam.promoCode
        )

    /**
     * Abstract method to create Google Pay trigger event.
     * Each subclass should implement this to create their specific navigation event.
     *
     * @param param The Google Pay request parameters
     * @return The event to trigger Google Pay navigation
     */
    protected abstract fun createGooglePayTriggerEvent(param: RequestGooglePayUseCase.Params): EVENT

    /**
     * A business trip type or a business payment requires a trip reason before anything else
     * happens. Pay-onboard and cash bookings, when not editing an advance booking, only record a
     * funnel event and start no pre-auth here. Every other mode is authorised, either directly or
     * through Google Pay.
     */
    fun doPreAuthPayment(
        jobType: String,
        fareType: String,
        currentPreauthAmt: String? = null,
        currentFareAmt: String? = null,
        insuranceInfo: NgpUserInsuranceInfo? = null,
        advPickupTime: String? = null,
        isEditAdvanceBooking: Boolean = false,
        destinationAddressRef: String? = null,
    ) {
        // For example, a personal trip type paid with a business payment still counts as
        // non-personal, so it needs a trip reason.
        val isPersonalTrip = !currentPairStreetHailParam.tripType.isBusinessTrip() &&
            chosenPayment?.isBusinessPayment() != true
        if (!isPersonalTrip && currentPairStreetHailParam.tripReason.isNullOrEmpty()) {
            // Business trip or business payment: trip reason is required
            showTripReasonSelection()
            return
        }
        val paymentMode = currentPairStreetHailParam.paymentMode
        if ((paymentMode == PaymentMode.PayOnboard ||
                    paymentMode == PaymentMode.Cash) &&
            !isEditAdvanceBooking
        ) {
            bookingAnalytics.trackBookingFunnel(
                AnalyticsBookingFunnelEvent(
                    14,
                    vehicleId = currentPairStreetHailParam.vehNo,
                    timestamp = getAnalyticsTimestamp(),
                )
            )
        } else {
            // prepare and do preauth
            showLoading(true)
            // The amount defaults to 20.0 when no pre-auth amount is given or the text does not
            // parse. For example, "35.5" gives 35.5, while null or "abc" gives 20.0.
            val amount = currentPreauthAmt?.toDoubleOrNull() ?: 20.0

            // Google Pay path: emit event to open Google Pay, token received via continueWithGooglePayToken()
            if (paymentMode.isGooglePay) {
                val fare = currentFareAmt?.toDoubleOrNull() ?: 20.0

                // Saved so that continueWithGooglePayToken can rebuild the same pre-auth once the
                // UI returns a token. The loading indicator stays on until the token, a dismissal
                // or an error arrives.
                pendingJobType = jobType
                pendingFareType = fareType
                pendingInsuranceInfo = insuranceInfo
                pendingAdvPickupTime = advPickupTime

                emitEvent(
                    createGooglePayTriggerEvent(
                        RequestGooglePayUseCase.Params(
                            preauthAmt = amount,
                            fareAmt = fare,
                            promotionCode = currentPairStreetHailParam.promoCode,
                            fareType = "M",
                            freeInsurance = insuranceInfo?.isFreeInsurance.orFalse(),
                            insuranceActivated = insuranceInfo?.insuranceEnabled.orFalse(),
                            userEligibility = insuranceInfo?.userEligibility.orFalse(),
                            jobType = jobType,
                            destAddressRef = destinationAddressRef
                        )
                    )
                )
            } else {
                // Normal payment path: execute pre-auth immediately
                viewModelScope.launch {
                    // The pairing request is submitted only after the pre-auth succeeds. A failure
                    // is re-emitted with a generic Throwable when it carries no cause, so
                    // collectors always receive a non-null error.
                    preAuthPaymentUseCase
                        .invoke(
                            preparePreAuthPayload(
                                preAuthAmount = amount,
                                paymentMode = paymentMode,
                                jobType = jobType,
                                insurancePlanCode = fareType,
                                insuranceInfo = insuranceInfo,
                                advancedPickupTime = advPickupTime,
                                isEditAdvanceBooking = isEditAdvanceBooking,
                            )
                        )
                        .let { result ->
                            when (result) {
                                is PreAuthResult.Success -> {
                                    submitStreetHairPairingRequest()
                                }

                                is PreAuthResult.Failed -> {
                                    showLoading(false)
                                    _preAuthResultState.emit(PreAuthResult.Failed(result.e ?: Throwable("Failed")))
                                }

                                is PreAuthResult.TripReasonRequired -> {
                                    showLoading(false)
                                    showTripReasonSelection()
                                }
                                else -> Unit
                            }
                        }
                }
            }
        }
    }

    /**
     * Handle Google Pay token received from UI layer.
     *
     * @param token The tokenization data from Google Pay
     */
    fun continueWithGooglePayToken(token: String, calculatedPreauthAmt: Double?) {
        // Returns without doing anything when no Google Pay request is pending, for example after
        // onGooglePayDismissed or after an earlier token has already been handled.
        val jobType = pendingJobType ?: run {
            return
        }
        val fareType = pendingFareType
        val insuranceInfo = pendingInsuranceInfo
        val advancedPickupTime = pendingAdvPickupTime
        val paymentMode = currentPairStreetHailParam.paymentMode

        showLoading(true)
        viewModelScope.launch {
            preAuthPaymentUseCase
                .invoke(
                    preparePreAuthPayload(
                        preAuthAmount = calculatedPreauthAmt ?: 20.0,
                        paymentMode = paymentMode,
                        jobType = jobType,
                        insurancePlanCode = fareType,
                        insuranceInfo = insuranceInfo,
                        advancedPickupTime = advancedPickupTime,
                        googlePayToken = token,
                    )
                )
                .let { result ->
                    when (result) {
                        is PreAuthResult.Success -> {
                            googlePayAnalytics.trackPaymentSuccess()
                            submitStreetHairPairingRequest()
                        }

                        is PreAuthResult.Failed -> {
                            // Track Google Pay payment failure
                            googlePayAnalytics.trackPaymentFailed(
                                reason = result.e?.message.orEmpty(),
                                bookingType = jobType,
                            )
                            showLoading(false)
                            _preAuthResultState.emit(PreAuthResult.Failed(result.e ?: Throwable("Failed")))
                        }

                        is PreAuthResult.TripReasonRequired -> {
                            showLoading(false)
                            showTripReasonSelection()
                        }
                        else -> Unit
                    }
                    // Cleared after every outcome, including unhandled result types, so a repeated
                    // token callback for the same request is ignored by the early return above.
                    pendingJobType = null
                    pendingFareType = null
                    pendingInsuranceInfo = null
                    pendingAdvPickupTime = null
                }
        }
    }

    /**
     * Handle Google Pay dismissal.
     * Clean up pending state.
     */
    fun onGooglePayDismissed() {
        // Hides the loading indicator that doPreAuthPayment turned on for the Google Pay path, and
        // drops the saved request so a late token cannot trigger a pre-auth.
        showLoading(false)
        pendingJobType = null
        pendingFareType = null
        pendingInsuranceInfo = null
        pendingAdvPickupTime = null
    }

    /**
     * Handle Google Pay error.
     * Emit failed result to trigger error handling in UI.
     */
    fun onGooglePayError(e: Throwable) {
        // Hides the loading indicator started for the Google Pay path before reporting the error.
        showLoading(false)
        // Use tryEmit since this function is not suspending
        _preAuthResultState.tryEmit(PreAuthResult.Failed(e))
    }

    /**
     * Lets the subclass or UI compute the next pairing outcome from the current one, as an atomic
     * update on the state flow.
     */
    fun updatePairStreetHailRequestOutcome(update: (Outcome<String>) -> Outcome<String>) {
        _pairStreetHailRequestOutcome.update(update)
    }

    fun getChosenPromo(): NgpPromoCode? = _chosenPromo

    abstract fun setChosenPayment(
        paymentDomain: PaymentDomain,
        shouldLoadInsuranceInfo: Boolean = true
    )

    /**
     * Always stores the promo object, but writes to Params only when the code changes. Passing
     * null clears the promo code in Params.
     */
    fun setChosenPromo(chosenPromo: NgpPromoCode?) {
        _chosenPromo = chosenPromo
        if (currentPairStreetHailParam.promoCode != chosenPromo?.promoCode) {
            updateParam {
                it.copy(
                    promoCode = chosenPromo?.promoCode
                )
            }
        }
    }

    /**
     * Sets the chosen payment directly, without going through setChosenPayment, so none of the
     * subclass's handling in that method runs.
     */
    fun setPaymentWithoutNotification(paymentDomain: PaymentDomain) =
        _chosenPaymentFlow.update {
            paymentDomain
        }

    fun resetCheckVehicleNumberOutcome() {
        // Puts the lookup outcome back to a non-loading state so the UI can start a fresh vehicle
        // entry.
        _checkVehicleNumberOutcome.update { Outcome.loading(false) }
    }

    fun resetPairStreetHailRequestOutcome() {
        // Returns the pairing outcome to a non-loading state, the same value it starts with.
        _pairStreetHailRequestOutcome.update { Outcome.loading(false) }
    }

    fun resetVehNo() {
        // Clears the vehicle number in Params with an empty string. Any later pre-auth or pairing
        // needs a new successful lookup first.
        _pairStreetHailParam.update { it.copy(vehNo = "") }
    }

    fun updateParam(update: (Params) -> Params) {
        _pairStreetHailParam.update(update)
    }

    /**
     * These getters read the current value on each access, so a value captured in a local variable
     * will not follow later updates.
     */
    val chosenPayment: PaymentDomain? get() = _chosenPaymentFlow.value
    val currentPairStreetHailParam: Params get() = _pairStreetHailParam.value
    val pairStreetHailParam get() = _pairStreetHailParam.asStateFlow()

    abstract fun submitStreetHairPairingRequest()

    abstract fun showLoading(isLoading: Boolean)

    /**
     * Launched in a coroutine because emitting on the shared flow suspends, which lets
     * non-suspending callers request a trip reason.
     */
    private fun showTripReasonSelection() {
        // Ask the UI to request a trip reason
        viewModelScope.launch {
            _preAuthResultState.emit(PreAuthResult.TripReasonRequired)
        }
    }

    /**
     * Sends the current Params snapshot to the pairing use case. A success returns the API data
     * unchanged. On failure it hides the loading indicator and, for responseCode 14, wraps the
     * NGPApiError in a PolicyException.
     */
    protected suspend fun pairStreetHail(): Result<ApiGenericResult<Unit>> {
        val result = pairStreetHailUseCase.invoke(currentPairStreetHailParam)
        val error = result.exceptionOrNull() ?: return Result.success(result.data!!)
        showLoading(false)
        // Response code 14 is reported as a policy error
        return if (error is NGPApiError && error.responseCode == 14) {
            Result.failure(PolicyException(error))
        } else {
            Result.failure(error)
        }
    }

    /**
     * True only when the delegate says the current payment mode needs a ZigBiz profile and the
     * trip type is also business.
     */
    protected fun isZigBizProfileNeeded(): Boolean = isZigBizProfileMandatory(
        currentPairStreetHailParam.paymentMode
    ) && currentPairStreetHailParam.tripType.isBusinessTrip()

    /**
     * Builds the ZigBiz profile payload through the delegate. On success it stores the payload
     * together with the chosen payment's card reference in Params. onCompleted is passed to both
     * callbacks, so the caller continues after either outcome, as long as the delegate invokes one
     * of them.
     */
    protected fun updateZigBizProfileToPayload(
        groupId: String?,
        onCompleted: () -> Unit = {},
        forceReloadProfile: Boolean? = null
    ) {
        viewModelScope.launch {
            executeZigBizProfileToPayload(
                fallBackSuccessAction = { payload ->
                    _pairStreetHailParam.update {
                        it.copy(
                            cardRegRef = chosenPayment?.cardRegRef,
                            zigBizProfilePayload = payload,
                        )
                    }
                    onCompleted()
                },
                groupId = groupId,
                forceRemote = forceReloadProfile ?: currentPairStreetHailParam.isPairStreetHail,
                isZigBiz3TierEnabled = configRepository.isZigBiz3TierEnabled(),
                hasSelectedCorpBilling = pairStreetHailParam.value.paymentMode == PaymentMode.CorpBilling,
                fallBackFailureAction = { onCompleted() }
            )
        }
    }

    companion object {
        /**
         * Two or three uppercase letters, then one to four digits, then one uppercase letter. For
         * example, "SH12A" and "SHA1234X" match, while lowercase input or a missing final letter
         * does not.
         */
        val VEHICLE_REGEX = "^[A-Z]{2,3}\\d{1,4}[A-Z]$".toRegex()
        const val STREET_HAIL_FLOW_TAG = "StreetHailFlow"
    }
}
