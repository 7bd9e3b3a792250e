/*
 * Drives a screen that changes the payment method, promo and trip tag of an existing booking,
 * using the street-hail pairing parameters held by the base class as its working state. init(args)
 * must run first: it stores the booking arguments, resolves the booking's current payment through
 * searchPaymentUseCase, and writes it into those parameters with applyChosenPayment. User choices
 * then flow in through setChosenPayment, verifyAndSetPromo and setTripTag, and
 * shouldEnabledSubmitButton compares the result against the stored arguments. Submitting takes one
 * of two paths. The payment-modification path waits for a push notification or, after a timeout,
 * polls the payment status. The other path pairs the ride through pairStreetHail. Results reach
 * the UI through StateFlows and a SharedFlow.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.valueString
import com.ralrivio.core.domain.isCorpBilling
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckVehicleNumberUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCase
import com.ralrivio.ngp.car_ride_ui.streethail.BaseStreetHailViewModel
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.CollectUserInsuranceInfoUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.util.getPaymentMethod
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Most public methods read currentBookingArgs, so they may only be called after init has stored
 * the arguments.
 */
class ActiveBookingChangePaymentViewModel(
    profileRepository: ProfileRepository,
    prefs: Prefs,
    authPrefs: AuthPrefs,
    configRepository: ConfigDataContract.Repository,
    checkVehicleNumberUseCase: NgpCheckVehicleNumberUseCase,
    private val generateBookingRefIdUseCase: NgpGenerateBookingRefIdUseCase,
    pairStreetHailUseCase: NgpPairStreetHailUseCase,
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    collectUserInsuranceInfoUseCase: CollectUserInsuranceInfoUseCase,
    preAuthPaymentUseCase: PreAuthPaymentUseCase,
    internal val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val localLocationProvider: LocalLocationProvider,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    private val paymentModificationUseCase: PaymentModificationUseCase,
    private val getBookingPaymentInfoUseCase: GetBookingPaymentInfoUseCase,
    private val pushNotificationRepository: PushNotificationRepository,
    internal val timeUtils: TimeUtils,
    zigBizDelegate: ZigBizDelegate,
    getSettingUseCase: GetSettingUseCase,
    requestGooglePayUseCase: RequestGooglePayUseCase,
    googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val performanceManager: PerformanceManager,
) : BaseStreetHailViewModel<Unit, ActiveBookingChangePaymentEvent>(
    dispatcher,
    prefs,
    authPrefs,
    profileRepository,
    configRepository,
    checkVehicleNumberUseCase,
    preAuthPaymentUseCase,
    pairStreetHailUseCase,
    getSettingUseCase,
    zigBizDelegate,
    requestGooglePayUseCase,
    googlePayAnalytics,
    bookingAnalytics,
    performanceManager,
) {
    // Set only by init; reading it earlier throws UninitializedPropertyAccessException.
    internal lateinit var currentBookingArgs: ActiveBookingChangePaymentArgs
    // Holds the booking's original payment and is the baseline for isNewPaymentChosen. It starts
    // as the Cash/PayOnboard fallback and is replaced once the search in init completes.
    // switchToPersonal reverts to it.
    private var defaultPaymentEntity: PaymentDomain? = null
    // Set by checkPaymentMethod, so the modification request reuses the same reference that
    // pre-authorisation used; a new one is generated only when it is still null.
    private var newBookingRefId: String? = null
    // Points at the flag of the latest listen call, so a failed modification request can mark the
    // event as delivered and stop the timeout check from emitting a second result.
    private var paymentModificationEmitted: Ref.BooleanRef? = null
    // Interpreted as seconds: the default of 30 becomes a 30000 ms delay before the payment status
    // is polled.
    internal var streetHailTimeOutSeconds: Int = 30

    // Only reset here; nothing in this class posts a value other than None.
    private val _pairRideDataOutcome =
        MutableStateFlow<PairRideWithCashOutcome>(PairRideWithCashOutcome.None)
    val pairRideDataOutcome: StateFlow<PairRideWithCashOutcome> =
        _pairRideDataOutcome.asStateFlow()

    internal val _insuranceOutcome =
        MutableStateFlow<NgpUserInsuranceInfo?>(null)
    val insuranceOutcome: StateFlow<NgpUserInsuranceInfo?> = _insuranceOutcome.asStateFlow()

    // NoNewData means no check is pending; checkAbleToChangePaymentMode replaces it and
    // resetPaymentStatus restores it.
    private val _paymentStatusResult = MutableStateFlow<Result<PaymentStatus>>(Result.NoNewData)
    val paymentStatusResult: StateFlow<Result<PaymentStatus>> = _paymentStatusResult.asStateFlow()

    // Created with no replay, so a result emitted while nothing collects is not kept for later
    // collectors.
    internal val _paymentModificationEvent = MutableSharedFlow<PaymentModificationResult>()
    val paymentModificationEvent: SharedFlow<PaymentModificationResult> =
        _paymentModificationEvent.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Runs once per instance, independently of init, so the timeout used by the modification
    // fallback may be loaded in parallel with the booking data.
    init {
        viewModelScope.launch {
            loadStreetHailTimeout(collectUserInsuranceInfoUseCase, getSettingUseCase)
        }
    }

    // No initial UI state is needed because the state type is Unit.
    override fun initState() {}

    override fun createGooglePayTriggerEvent(
        param: RequestGooglePayUseCase.Params,
    ): ActiveBookingChangePaymentEvent.TriggerGooglePayPayment {
        return ActiveBookingChangePaymentEvent.TriggerGooglePayPayment(param)
    }

    // Records the choice, then rewrites the pairing parameters. baseUpdate runs first and the
    // payment-specific copy runs on its result, so payment fields win over it. For example, init's
    // baseUpdate sets paymentMode to the booking's mode, and a CreditCardDomain then overwrites it
    // with CreditCard. After the update it tracks analytics, may reload insurance, and may rebuild
    // the business-profile payload.
    private fun applyChosenPayment(
        paymentDomain: PaymentDomain,
        shouldLoadInsuranceInfo: Boolean,
        baseUpdate: NgpPairStreetHailUseCase.Params.() -> NgpPairStreetHailUseCase.Params = { this },
    ) {
        // Stores the choice without notification before the parameters change, so chosenPayment
        // already matches when later steps read it.
        setPaymentWithoutNotification(paymentDomain)
        prefs.setLatestStreetHailPayment(paymentDomain)
        // Card fields not named in a branch keep their previous values; for example, PayLah sets
        // only cardRegRef and paymentMode.
        updateParam {
            val params = baseUpdate(it)
            when (paymentDomain) {
                is PayLahDomain -> params.copy(
                    cardRegRef = paymentDomain.unitId, paymentMode = PaymentMode.PayLah
                )

                is ZigBizDomain -> params.copy(
                    cardRegRef = paymentDomain.cardRegRef,
                    paymentMode = PaymentMode.CorpBilling,
                    tripType = "Business",
                    zigBizProfilePayload = paymentDomain.toPayload(),
                )

                is CabchargeDomain -> params.copy(
                    cardExpMonth = paymentDomain.expMonth,
                    cardExpYear = paymentDomain.expYear,
                    cardRegRef = paymentDomain.cardRegRef,
                    maskedCardNo = paymentDomain.maskCardNo,
                    paymentMode = PaymentMode.CabCharge,
                    tripType = if (paymentDomain.isBusinessPayment()) "Business" else params.tripType,
                    zigBizProfilePayload = null,
                )

                is CreditCardDomain -> params.copy(
                    cardExpMonth = paymentDomain.expMonth,
                    cardExpYear = paymentDomain.expYear,
                    cardRegRef = paymentDomain.cardRegRef,
                    maskedCardNo = paymentDomain.maskedCardNo,
                    cardType = paymentDomain.cardType,
                    paymentMode = PaymentMode.CreditCard,
                )

                is NetsDomain -> params.copy(
                    cardExpMonth = paymentDomain.expiredMonth,
                    cardExpYear = paymentDomain.expiredYear,
                    cardRegRef = paymentDomain.muid.ifNullOrEmpty(NOFContext.instance.muid),
                    maskedCardNo = paymentDomain.maskedCard,
                    paymentMode = PaymentMode.Nets
                )

                is PayOnboardDomain -> params.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    cardType = null,
                    paymentMode = PaymentMode.PayOnboard,
                )

                is GooglePayDomain -> params.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    cardType = null,
                    paymentMode = PaymentMode.GooglePay,
                )

                else -> params.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    cardType = null,
                    paymentMode = PaymentMode.defaultMode,
                )
            }
        }

        // Reads the parameters after the update, so the funnel event reports the payment mode just
        // written.
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 5,
                paymentMode = currentPairStreetHailParam.paymentMode.toString()
            )
        )
        // Insurance is fetched only for non-street bookings and only when the caller asks.
        // setChosenPayment passes the flag through, and switchToPersonal passes false.
        if (currentBookingArgs.bookingType != "STREET" && shouldLoadInsuranceInfo) {
            getInsurance(paymentMode = currentPairStreetHailParam.paymentMode) { insurance ->
                _insuranceOutcome.update { insurance }
            }
        }
        // groupId is null for every payment other than ZigBizDomain.
        if (isZigBizProfileNeeded()) {
            val groupId = (paymentDomain as? ZigBizDomain)?.groupId
            updateZigBizProfileToPayload(groupId)
        }
    }

    // Runs on the injected dispatcher and calls onSuccess only for Result.Success. Any result
    // carrying an exception hides the loader and clears the insurance outcome. A result that is
    // neither leaves both untouched.
    private fun getInsurance(
        paymentMode: PaymentMode,
        onSuccess: (NgpUserInsuranceInfo) -> Unit,
    ) {
        viewModelScope.launch(dispatcher) {
            val param = GetUserInsuranceInfoUseCase.Param(
                currentBookingArgs.bookingType,
                paymentMode,
                true,
                currentBookingArgs.productId
            )
            val ngpInsuranceInfo = getUserInsuranceInfoUseCase.invoke(param)
            if (ngpInsuranceInfo is Result.Success) {
                onSuccess(ngpInsuranceInfo.data)
            }
            if (ngpInsuranceInfo.exceptionOrNull() != null) {
                showLoading(false)
                _insuranceOutcome.update { null }
            }
        }
    }

    /**
     *  There are two ways to receive notifications
     *  1. Through the push notification from the server. (Normal case)
     *  2. From the timeout. If timeout, immediately check the status by invoking the API.
     * */
    private suspend fun listenForPaymentModificationNotification(
        newReferenceId: String, newPaymentMode: String
    ) {
        // A fresh flag per call is shared by the push collector and the timeout coroutine;
        // whichever sets it first makes the timeout path skip its API check.
        val eventEmitted = Ref.BooleanRef()
        paymentModificationEmitted = eventEmitted
        // Completed when the push flow starts collecting. The await at the end makes the caller
        // send the modification request only after the listener is in place.
        val subscribed = CompletableDeferred<Unit>()
        viewModelScope.launch(Dispatchers.IO) {
            pushNotificationRepository.flow.onStart {
                subscribed.complete(Unit)
            }.catch { e ->
                Timber.e(e)
            }.collect(
                ActiveBookingChangePaymentViewModelPaymentModificationCollector(eventEmitted, this@ActiveBookingChangePaymentViewModel, newReferenceId, newPaymentMode)
            )
        }

        //If timeout is reached & didn't receive a push notification, check the payment status manually
        viewModelScope.launch(Dispatchers.IO) {
            // Example: with streetHailTimeOutSeconds at 30, this suspends for 30 × 1000 = 30000
            // ms.
            delay(streetHailTimeOutSeconds * 1000L)
            // If a push notification or a failed modification request already produced a result,
            // no status API call is made.
            if (eventEmitted.element) return@launch
            Timber.d(prefixLog + " Timeout reached after $streetHailTimeOutSeconds" + "s, checking payment status via API")
            // Any successful status response counts as a successful modification; the content of
            // paymentInfo is only logged.
            getBookingPaymentInfoUseCase.invoke(newReferenceId)
                .onSuccess { paymentInfo ->
                    Timber.d(prefixLog + " Payment status check success: $paymentInfo")
                    showLoading(false)
                    // Set before emitting, so the flag is already true when collectors receive the
                    // event.
                    eventEmitted.element = true
                    _paymentModificationEvent.emit(
                        PaymentModificationResult.Success(
                            newReferenceId, newPaymentMode
                        )
                    )
                }.onFailure { error ->
                    Timber.e(error, prefixLog + " Payment status check failed")
                    showLoading(false)
                    eventEmitted.element = true
                    _paymentModificationEvent.emit(
                        PaymentModificationResult.Failure(
                            error.message
                        )
                    )
                }
        }
        subscribed.await()
    }

    // Posts the booking reference from the given parameters as the successful pairing outcome.
    private fun postSuccess(request: NgpPairStreetHailUseCase.Params) {
        updatePairStreetHailRequestOutcome { Outcome.success(request.bookingRef) }
    }

    // Shows the loader, then builds the new payment description and sends the modification
    // request. The request runs only after the notification listener is subscribed. The loader is
    // hidden only by a result: from the push collector, the timeout check, or a request failure.
    private fun submitPaymentModification() {
        showLoading(true)

        // Reuses the reference created in checkPaymentMethod when present, so pre-authorisation
        // and modification share one booking reference.
        val refId =
            newBookingRefId ?: generateBookingRefIdUseCase.invoke(profileDomain?.mobile.orEmpty())

        val payment = chosenPayment
        val zigBizPayload = currentPairStreetHailParam.zigBizProfilePayload

        // The label depends on the payment type. Credit cards produce the mode's valueString, the
        // card type, and lastFour() of the masked number. Cabcharge omits the card type. Any other
        // payment uses its mode's valueString, or an empty string when no payment is chosen.
        val newPaymentModeValue = when (payment) {
            is CreditCardDomain -> {
                "${PaymentMode.CreditCard.valueString} ${payment.cardType} ${payment.maskedCardNo.lastFour()}"
            }

            is CabchargeDomain -> {
                "${PaymentMode.CabCharge.valueString} ${payment.maskCardNo?.lastFour()}"
            }

            else -> {
                payment?.paymentMode?.valueString.orEmpty()
            }
        }

        // listenForPaymentModificationNotification suspends until the push collector starts, and
        // only then is the modification API called.
        viewModelScope.launch {
            listenForPaymentModificationNotification(
                newReferenceId = refId,
                newPaymentMode = newPaymentModeValue
            )
            // Expiry month and year are sent only for CreditCardDomain and are empty otherwise.
            // paymentMode falls back to code 0 when no payment is chosen.
            paymentModificationUseCase(
                PaymentModificationUseCase.Params(
                    appVer = "8.13.0",
                    osVer = Build.VERSION.SDK_INT.toString(),
                    bookingRef = currentBookingArgs.refId,
                    newBookingRef = refId,
                    cardExpMonth = (payment as? CreditCardDomain)?.expMonth.orEmpty(),
                    cardExpYear = (payment as? CreditCardDomain)?.expYear.orEmpty(),
                    cardRegRef = payment?.cardRegRef.orEmpty(),
                    maskedCardNo = payment?.maskedCardNumber.orEmpty(),
                    notificationToken = authPrefs.getPushToken(forBooking = true),
                    paymentMode = payment?.paymentMode?.code ?: 0,
                    promoCode = getChosenPromo()?.promoCode,
                    tripReason = currentPairStreetHailParam.tripReason,
                    tripDesc = currentPairStreetHailParam.tripDesc,
                    tripCode = currentPairStreetHailParam.tripCode,
                    businessProfileSource = zigBizPayload?.source,
                    businessProfileUserId = zigBizPayload?.userId,
                    businessProfileCompanyId = zigBizPayload?.companyId,
                    businessProfileGroupId = zigBizPayload?.groupId,
                )
            ).onSuccess {
                // A successful call only logs, because the final result arrives through the push
                // collector or the timeout status check.
                Timber.d(prefixLog + " Payment modification API success: ${it.message}")
            }.onFailure {
                Timber.e(it, prefixLog + " Payment modification API failed")
                showLoading(false)
                // Marks the current listener's flag so the timeout check does not emit a second
                // result after this failure.
                paymentModificationEmitted?.element = true
                _paymentModificationEvent.emit(
                    PaymentModificationResult.Failure(
                        it.message
                    )
                )
            }
        }
    }

    // Only Cash and PayOnboard can be rebuilt from the mode alone; every other mode yields null.
    private fun toFallbackPaymentDomain(paymentMode: PaymentMode): PaymentDomain? {
        return when (paymentMode) {
            PaymentMode.Cash -> CashDomain()
            PaymentMode.PayOnboard -> PayOnboardDomain()
            else -> null
        }
    }

    // The promo check runs inside a coroutine through applyVerifiedPromo; onError, when given,
    // receives its error text.
    fun verifyAndSetPromo(
        it: NgpPromoCode?,
        onError: ((String) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            applyVerifiedPromo(it, onError)
        }
    }

    // Reports Promo when the booking already carries a promo code, otherwise Change.
    fun checkAbleToChangePaymentMode() {
        viewModelScope.launch {
            val paymentStatus = when {
                currentBookingArgs.promoCode == null -> PaymentStatus.Change
                else -> PaymentStatus.Promo
            }
            _paymentStatusResult.update { Result.success(paymentStatus) }
        }
    }

    // Generates a new booking reference, writes it into the parameters, and keeps it in
    // newBookingRefId for a later modification request. Pre-authorisation is then started with the
    // booking's fareAmt as both the pre-auth and the fare amount.
    fun checkPaymentMethod(
        jobType: String,
    ) {
        val bookingRefId = generateBookingRefIdUseCase.invoke(profileDomain?.mobile.orEmpty())
        updateParam {
            it.copy(
                bookingRef = bookingRefId
            )
        }
        newBookingRefId = bookingRefId

        Timber.d(prefixLog + " What is your payment : ${currentPairStreetHailParam.paymentMode} and amt : ${currentBookingArgs.fareAmt}")
        doPreAuthPayment(
            jobType = jobType,
            fareType = currentBookingArgs.fareType,
            currentPreauthAmt = currentBookingArgs.fareAmt,
            currentFareAmt = currentBookingArgs.fareAmt,
            insuranceOutcome.value,
            advPickupTime = currentBookingArgs.advPickupTime,
            isEditAdvanceBooking = currentBookingArgs.editPaymentType.isAdvanceBookingType(),
            destinationAddressRef = currentBookingArgs.destAddrRef,
        )
    }

    // Uses the vehicle number stored in the booking arguments.
    fun checkVehicleNumber() {
        checkVehicleNumber(vehicleNo = currentBookingArgs.vehicleNumber, false)
    }

    // Cash and PayOnboard pass only when editing an advance booking; every other mode passes
    // straight to onSuccess.
    fun doValidationsForPayment(onError: () -> Unit, onSuccess: () -> Unit) {
        val paymentMode = currentPairStreetHailParam.paymentMode
        if (paymentMode == PaymentMode.PayOnboard || paymentMode == PaymentMode.Cash) {
            if (!currentBookingArgs.editPaymentType.isAdvanceBookingType()) {
                onError()
                return
            }
        }
        onSuccess()
    }

    // Payment mode and masked card come from the current parameters, while fare, product
    // description and addresses come from the booking arguments.
    fun getPairingData(
        bookingReferenceId: String,
        vehicleNo: String,
        bookingType: String,
        productId: String,
    ): PairingArgs {
        return PairingArgs(
            bookingReferenceId,
            vehicleNo,
            bookingType,
            currentPairStreetHailParam.paymentMode,
            currentPairStreetHailParam.maskedCardNo.orEmpty(),
            currentBookingArgs.fareAmt,
            productId,
            currentBookingArgs.productDesc,
            currentBookingArgs.pickUpAddrRef,
            currentBookingArgs.intermediateAddrRef,
            currentBookingArgs.destAddrRef,
        )
    }

    // Exposes the booking's original payment, not the one currently chosen.
    val paymentModeText: PaymentDomain?
        get() = defaultPaymentEntity

    override val prefixLog: String
        get() = "ChangePayment:"

    // Returns false when neither the booking nor the user has a promo. Otherwise it compares the
    // codes: a booking code "A" with no chosen promo gives null != "A", which is true.
    fun hasChangesInPromo(): Boolean {
        val isExistPromo = currentBookingArgs.promoCode != null || getChosenPromo() != null
        if (!isExistPromo) {
            return false
        }
        val hasChanges = getChosenPromo()?.promoCode != currentBookingArgs.promoCode?.promoCode
        return hasChanges
    }

    // Stores the arguments and sets the fallback synchronously, so defaultPaymentEntity is already
    // usable for Cash/PayOnboard before the search coroutine finishes.
    fun init(params: ActiveBookingChangePaymentArgs) {
        this@ActiveBookingChangePaymentViewModel.currentBookingArgs = params
        defaultPaymentEntity = toFallbackPaymentDomain(params.paymentMode)
        viewModelScope.launch {
            Timber.d(prefixLog + " Change payment Data : ${params.paymentMode} and ${params.cardNumber} and cardRegRef : ${params.cardRegRef}, maskCardNo: ${params.cardNumber}}")
            // Blank card references or numbers are passed as null.
            val param = SearchPaymentUseCase.Param(
                params.paymentMode,
                params.cardRegRef.takeIf { it.isNotBlank() },
                params.cardNumber.takeIf { it.isNotBlank() }
            )
            // When the search finds nothing, the fallback is used again; for card modes that
            // leaves null.
            defaultPaymentEntity = searchPaymentUseCase.invoke(param) ?: toFallbackPaymentDomain(
                params.paymentMode
            )
            Timber.d("default payment entity: $defaultPaymentEntity")
            setChosenPromo(params.promoCode)
            // Resets the parameters to the booking's own mode, promo and trip fields and clears
            // the business payload, so the state starts from the booking rather than from earlier
            // choices.
            val baseUpdate = { it: NgpPairStreetHailUseCase.Params ->
                it.copy(
                    paymentMode = params.paymentMode,
                    promoCode = params.promoCode?.promoCode,
                    tripType = params.tripType.orEmpty(),
                    tripCode = params.tripCode.orEmpty(),
                    tripDesc = params.tripDesc.orEmpty(),
                    tripReason = params.tripReason.orEmpty(),
                    zigBizProfilePayload = null,
                )
            }
            val paymentDomain = defaultPaymentEntity
            // With a known payment, the base reset and the payment fields are applied together and
            // insurance is loaded. Without one, only the base reset is applied.
            if (paymentDomain != null) {
                applyChosenPayment(paymentDomain, true, baseUpdate)
            } else {
                updateParam(baseUpdate)
            }
            Timber.i("tripTag set : ${currentPairStreetHailParam.tripTypeString}")
            Timber.i("O tripTag set : ${currentBookingArgs.summarizeTrip()}")
        }
    }

    // The push token is fetched with forBooking = true, matching the token sent with payment
    // modification.
    override fun initStreetHailParam() = NgpPairStreetHailUseCase.Params(
        notificationToken = authPrefs.getPushToken(forBooking = true),
        isPairStreetHail = isStreetHail()
    )

    // Returns false when nothing is chosen and true when the mode differs from the original. For
    // the same mode, ZigBiz compares group ids. Credit card and Cabcharge check whether the chosen
    // masked number contains the original one; an empty original is always contained, giving
    // false. Other types with the same mode give false.
    fun isNewPaymentChosen(): Boolean {
        val chosenPayment = chosenPayment ?: return false
        val paymentMode = defaultPaymentEntity?.paymentMode
        val maskedCardNo = defaultPaymentEntity?.maskedCardNumber.orEmpty()
        Timber.d("defaultPaymentEntity : $defaultPaymentEntity vs chosenPayment: $chosenPayment || paymentMode: $paymentMode")
        if (paymentMode != chosenPayment.paymentMode) return true
        when (chosenPayment) {
            is ZigBizDomain -> {
                val isSamePayload = chosenPayment.groupId == (defaultPaymentEntity as? ZigBizDomain)?.groupId
                if (isSamePayload) return false
                return true
            }
            is CreditCardDomain -> {
                return !chosenPayment.maskedCardNo.contains(maskedCardNo)
            }
            is CabchargeDomain -> {
                // A Cabcharge choice with no masked number counts as unchanged.
                return !(chosenPayment.maskCardNo?.contains(maskedCardNo) ?: return false)
            }
        }
        return false
    }

    fun resetPairRideDataOutcome() {
        _pairRideDataOutcome.update { PairRideWithCashOutcome.None }
    }

    fun resetPaymentStatus() {
        _paymentStatusResult.update { Result.NoNewData }
    }

    // Applies the choice in a coroutine, logging the parameter hash before and after to trace
    // which parameter instance changed.
    override fun setChosenPayment(
        paymentDomain: PaymentDomain,
        shouldLoadInsuranceInfo: Boolean,
    ) {
        viewModelScope.launch {
            Timber.i("${pairStreetHailParam.value.hashCode()} setChosenPayment got called with $paymentDomain and current is ${pairStreetHailParam.value.paymentMode}")
            applyChosenPayment(paymentDomain, shouldLoadInsuranceInfo)
            Timber.i("${pairStreetHailParam.value.hashCode()} after updating payment : ${pairStreetHailParam.value}")
        }
    }

    // Captures the business group id before the payload is cleared, so the payload can be rebuilt
    // for the same group when a business profile is needed.
    fun setTripTag(tripType: String, tripCode: String, tripPurpose: String, tripDesc: String) {
        val groupId = currentPairStreetHailParam.zigBizProfilePayload?.groupId
        updateParam {
            it.copy(
                tripType = tripType,
                tripCode = tripCode,
                tripDesc = tripDesc,
                tripReason = tripPurpose,
                zigBizProfilePayload = null,
            )
        }
        if (isZigBizProfileNeeded()) {
            updateZigBizProfileToPayload(groupId)
        }
        Timber.i("tripTag set : ${currentPairStreetHailParam.tripTypeString}")
        Timber.i("O tripTag set : ${currentBookingArgs.summarizeTrip()}")
    }

    // Enabled when the payment is new, the promo changed, or the trip tag text differs from the
    // booking's summarised trip; disabled only when all three match the booking.
    fun shouldEnabledSubmitButton(): Boolean {
        return !(!isNewPaymentChosen()
                && !hasChangesInPromo()
                && (currentPairStreetHailParam.tripTypeString == currentBookingArgs.summarizeTrip()))
    }

    override fun showLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    // Shows the loader, then either hands off to the payment-modification flow or fills in
    // passenger name and location and pairs the ride.
    override fun submitStreetHairPairingRequest() {
        showLoading(true)

        if (currentBookingArgs.shouldUsePaymentModificationFlow) {
            submitPaymentModification()
        } else {
            updateParam {
                it.copy(
                    paxName = profileDomain?.salutation + " " + profileDomain?.paxName,
                    paxLat = localLocationProvider.location.value?.latitude,
                    paxLng = localLocationProvider.location.value?.longitude,
                )
            }

            viewModelScope.launch {
                val result = pairStreetHail()

                if (result is Result.Success) {
                    // Street bookings post success straight away after stopping the trace and
                    // tracking the funnel event. Other bookings post success only once insurance
                    // loads successfully.
                    if (currentBookingArgs.bookingType == "STREET") {

                        performanceManager.stopTrace("STREETHAIL_PAIR_SUCCESS")
                        bookingAnalytics.trackBookingFunnel(
                            AnalyticsBookingFunnelEvent(
                                type = 12,
                                0,
                                fareType = "M",
                                promoCode = currentPairStreetHailParam.promoCode,
                                paymentMode = currentPairStreetHailParam.paymentMode.toString(),
                                paymentMethod = getPaymentMethod(
                                    currentPairStreetHailParam.paymentMode, chosenPayment
                                ),
                                tripTag = currentPairStreetHailParam.tripType,
                                startLocation = "",
                                endLocation = "",
                                tripId = currentPairStreetHailParam.tripCode,
                                tripTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")),
                                startPinCode = "",
                                endPinCode = "",
                                rewardAmount = null,
                                netPriceL = "",
                                netPriceH = "",
                                vehicleId = currentPairStreetHailParam.vehNo,
                                timestamp = getAnalyticsTimestamp(),
                            )
                        )
                        postSuccess(currentPairStreetHailParam)
                    } else {
                        //check for insurance.
                        getInsurance(
                            paymentMode = currentPairStreetHailParam.paymentMode,
                            onSuccess = { postSuccess(currentPairStreetHailParam) },
                        )
                    }

                }
                // Any exception in the pairing result is posted as a failure outcome.
                val error = result.exceptionOrNull()
                if (error != null) {
                    updatePairStreetHailRequestOutcome { Outcome.failure(error) }
                }
            }
        }
    }

    // If the chosen payment is corporate billing, the booking's original payment is restored
    // without reloading insurance. In every case the trip tag is then reset to Personal with empty
    // code, purpose and description.
    fun switchToPersonal() {
        val paymentMode = chosenPayment?.paymentMode
        val isBusinessTrip = paymentMode?.isCorpBilling ?: false

        if (isBusinessTrip) {
            viewModelScope.launch {
                defaultPaymentEntity?.let { setChosenPayment(it, false) }
            }
        }
        setTripTag("Personal", "", "", "")
    }

    // Result of checkAbleToChangePaymentMode: Promo when the booking already has a promo code,
    // Change otherwise.
    enum class PaymentStatus {
        Promo, Change
    }
}
