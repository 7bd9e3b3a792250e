/*
 * Runs the street-hail pairing screen. It chooses a payment, keeps the pairing parameters
 * (currentPairStreetHailParam) in line with that payment and the trip type, checks promo codes and
 * submits the pairing. On creation it resets insurance info, then loads the default cashless
 * payment, or deeplinkPaymentEntity if set, and passes it to setChosenPayment. setChosenPayment
 * stores the payment, rewrites the card fields and mode on the params through updatePaymentMethod,
 * and works out the trip type again. Pairing runs verifyPromoCodeWithPaymentMode, then pairRide
 * (booking ref and promo), then doPreAuthPayment; submitStreetHairPairingRequest adds name and
 * promo, calls pairStreetHail and posts success or failure.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.base.Feature
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCabCharge
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.model.taxi.insurance.InsuranceDomain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.model.taxi.payment.isNonCashlessPayment
import com.ralrivio.core.model.taxi.payment.orDefault
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckVehicleNumberUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFail
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.util.getPaymentMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

/**
 * Most dependencies go straight to BaseStreetHailViewModel along with dispatcherProvider.io as its
 * dispatcher. Only the ones kept as private vals are called directly in this class.
 */
class StreetHailViewModel(
    profileRepository: ProfileRepository,
    prefs: Prefs,
    authPrefs: AuthPrefs,
    configRepository: ConfigDataContract.Repository,
    private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val generateBookingRefIdUseCase: NgpGenerateBookingRefIdUseCase,
    checkVehicleNumberUseCase: NgpCheckVehicleNumberUseCase,
    preAuthPaymentUseCase: PreAuthPaymentUseCase,
    pairStreetHailUseCase: NgpPairStreetHailUseCase,
    zigBizDelegate: ZigBizDelegate,
    getSettingUseCase: GetSettingUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    requestGooglePayUseCase: RequestGooglePayUseCase,
    googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics,
    private val performanceManager: PerformanceManager,
) : BaseStreetHailViewModel<StreetHailViewState, StreetHailViewEvent>(
    dispatcherProvider.io,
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

    override fun isStreetHail(): Boolean = true

    /**
     * Posted with chosenPayment right after it is stored. This happens before updatePaymentMethod,
     * so for cabcharge and credit cards observers get the object from before its refresh by search
     * lookup.
     */
    val paymentEntityLiveData = MutableLiveData<PaymentDomain>()
    /**
     * Carries the isBooked flag from setTripTag. consumeTripTagBookingOutcome posts false to reset
     * it after it has been handled.
     */
    val tripTagBookingOutcome = MutableLiveData<Boolean>()
    /**
     * A success holds a VerifyPromoCodeFail for known invalid types. A failure holds a Throwable
     * with the message for PromoInvalidType.Other. resetVerifyPromocodeFailOutcome sets it to
     * null.
     */
    val verifyPromocodeFailOutcome = MutableLiveData<Outcome<VerifyPromoCodeFail>>()
    /**
     * Every showLoading call posts here. Because it uses postValue, loading can be toggled from
     * inside coroutines on any dispatcher.
     */
    val pairStreetHailLoading = MutableLiveData<Outcome.Progress<Boolean>>()

    /**
     * init() reads this only after its default-payment lookup returns. When it is non-null it
     * overrides that default.
     */
    var deeplinkPaymentEntity: PaymentDomain? = null

    /** A trip reason is on the pairing params (the trip reason sheet's save sets it). */
    val isTripReasonTagSet: Boolean get() = !currentPairStreetHailParam.tripReason.isNullOrEmpty()

    /** A business trip or payment pairs only with a trip reason (doPreAuthPayment asks for one). */
    val isMandatoryTripTag: Boolean
        get() = currentPairStreetHailParam.tripType.isBusinessTrip() || chosenPayment?.isBusinessPayment() == true
    /**
     * Holds the pending delayed check from verifyCashlessPaymentRequired, so that a newer call can
     * cancel it.
     */
    private var cashlessCheckingJob: Job? = null

    init {
        // Loading is turned off and insurance info is reset to an empty InsuranceDomain before the
        // asynchronous payment load starts.
        showLoading(false)
        prefs.setUserInsuranceInfo(InsuranceDomain())
        init()
    }

    override fun initState(): StreetHailViewState {
        return StreetHailViewState()
    }

    /**
     * Wraps the Google Pay request params in this screen's event type.
     */
    override fun createGooglePayTriggerEvent(param: RequestGooglePayUseCase.Params): StreetHailViewEvent.TriggerGooglePayPayment {
        return StreetHailViewEvent.TriggerGooglePayPayment(param)
    }

    /**
     * Picks the first business payment for street hail. If the use case returns null, the current
     * payment is left as it is.
     */
    private fun changePaymentModeToBusiness() {
        viewModelScope.launch {
            getDefaultPaymentUseCase.invoke(
                GetDefaultPaymentUseCase.Param(
                    selectionType = GetDefaultPaymentUseCase.SelectionType.FirstBusiness,
                    feature = Feature.StreetHail
                )
            )?.let {
                setChosenPayment(it)
            }
        }
    }

    /**
     * Switches to the default business or personal payment and returns whether the
     * resulting payment can be used for the selected profile.
     */
    suspend fun changePaymentProfile(isBusiness: Boolean): Boolean = withContext(dispatcherProvider.computation) {
        // Runs on the computation dispatcher, and the caller suspends until the profile switch
        // finishes.
        val payment = getDefaultPaymentUseCase.invoke(
            GetDefaultPaymentUseCase.Param(
                selectionType = if (isBusiness) GetDefaultPaymentUseCase.SelectionType.SwitchBusiness
                else GetDefaultPaymentUseCase.SelectionType.SwitchPersonal,
                feature = Feature.StreetHail
            )
        )
        if (payment != null) {
            // The trip type is set before the payment. setChosenPayment then works it out again in
            // its own coroutine from the new payment.
            updateTripType(isBusiness)
            setChosenPayment(payment)
            // Example: switching to business when the default is PayOnboard still applies that
            // payment but returns false. Any other non-null payment returns true.
            !(payment is PayOnboardDomain && isBusiness)
        } else {
            false
        }
    }

    /**
     * Looks up the stored cabcharge by masked number, using an empty string when the number is
     * null. A result of any other type becomes null.
     */
    private suspend fun getCarbcharge(cardNo: String?): CabchargeDomain? {
        return searchPaymentUseCase.invoke(
            SearchPaymentUseCase.Param(
                paymentMode = PaymentMode.CabCharge,
                maskedCardNo = cardNo.orEmpty()
            )
        ) as? CabchargeDomain
    }

    /**
     * Same lookup for credit cards. A non-CreditCardDomain result becomes null.
     */
    private suspend fun getCreditCard(cardNo: String): CreditCardDomain? {
        return searchPaymentUseCase.invoke(
            SearchPaymentUseCase.Param(
                paymentMode = PaymentMode.CreditCard, maskedCardNo = cardNo
            )
        ) as? CreditCardDomain
    }

    /**
     * Built from the current pairing params, so updatePaymentMethod must already have set
     * paymentMode and maskedCardNo. STREET and M match the values pairRide passes to
     * doPreAuthPayment.
     */
    private fun createVerifyPromoCodeUseCaseParam(promoCode: String): VerifyPromoCodeUseCase.Params {
        val param = VerifyPromoCodeUseCase.Params(
            promoCode = promoCode,
            jobType = "STREET",
            fareType = "M",
            paymentAppCode = currentPairStreetHailParam.paymentMode,
            maskedCardNo = currentPairStreetHailParam.maskedCardNo
        )
        return param
    }

    private fun init() {
        viewModelScope.launch {
            // Uses local data (forceRemote is false). orDefault makes the result non-null so it
            // can be handed to setChosenPayment.
            val myDefaultPayment =
                getDefaultPaymentUseCase.invoke(
                    GetDefaultPaymentUseCase.Param(
                        forceRemote = false,
                        selectionType = GetDefaultPaymentUseCase.SelectionType.DefaultOrFirstCashless,
                        feature = Feature.StreetHail
                    )
                ).orDefault()

            setChosenPayment(deeplinkPaymentEntity ?: myDefaultPayment)
        }
    }

    /**
     * Makes a booking reference from the profile's mobile number, or from an empty string when
     * there is no profile, stores it on the params, then starts pre-auth.
     */
    private fun pairRide(promoCode: String?) {
        val profileDomain = profileDomain
        val mobileNo = profileDomain?.mobile.orEmpty()
        val bRef = generateBookingRefIdUseCase.invoke(mobileNo = mobileNo)
        // Example: with PayOnboard and promo X, only bookingRef changes and promoCode keeps its
        // old value. With CreditCard both fields are written, so pairRide(null) clears the promo.
        if (currentPairStreetHailParam.paymentMode == PaymentMode.PayOnboard) {
            updateParam {
                it.copy(bookingRef = bRef)
            }
        } else {
            updateParam {
                it.copy(bookingRef = bRef, promoCode = promoCode)
            }
        }

        doPreAuthPayment(
            jobType = "STREET",
            fareType = "M",
        )
    }

    private suspend fun updatePaymentMethod(paymentDomain: PaymentDomain) {
        Timber.d("paymentDomain selected : $paymentDomain")
        // Each branch rewrites expiry, registration ref, masked number and mode together. Payment
        // types without a card set these to null, so details from the previous card do not carry
        // over.
        when (paymentDomain) {
            is PayLahDomain -> updateParam {
                it.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = paymentDomain.unitId,
                    maskedCardNo = null,
                    paymentMode = PaymentMode.PayLah
                )
            }

            is ZigBizDomain -> updateParam {
                it.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = paymentDomain.cardRegRef,
                    maskedCardNo = null,
                    paymentMode = PaymentMode.CorpBilling,
                    zigBizProfilePayload = paymentDomain.toPayload()
                )
            }

            is CabchargeDomain -> {
                // Prefers the stored copy from the search lookup and falls back to the passed
                // object. It is stored again without notification, so chosenPayment holds the
                // refreshed copy.
                val cabcharge = getCarbcharge(paymentDomain.maskCardNo) ?: paymentDomain
                setPaymentWithoutNotification(cabcharge)
                updateParam {
                    it.copy(
                        cardExpMonth = cabcharge.expMonth,
                        cardExpYear = cabcharge.expYear,
                        cardRegRef = cabcharge.cardRegRef,
                        maskedCardNo = cabcharge.maskCardNo,
                        paymentMode = PaymentMode.CabCharge
                    )
                }
            }

            is CreditCardDomain -> {
                // Same refresh as cabcharge: the searched card wins over the passed one, and its
                // fields fill the params.
                val creditCard = getCreditCard(paymentDomain.maskedCardNo) ?: paymentDomain
                setPaymentWithoutNotification(creditCard)
                updateParam {
                    it.copy(
                        cardExpMonth = creditCard.expMonth,
                        cardExpYear = creditCard.expYear,
                        cardRegRef = creditCard.cardRegRef,
                        maskedCardNo = creditCard.maskedCardNo,
                        paymentMode = PaymentMode.CreditCard
                    )
                }
            }

            is NetsDomain -> updateParam {
                it.copy(
                    cardExpMonth = paymentDomain.expiredMonth,
                    cardExpYear = paymentDomain.expiredYear,
                    cardRegRef = paymentDomain.muid.ifNullOrEmpty(NOFContext.instance.muid),
                    maskedCardNo = paymentDomain.maskedCard,
                    paymentMode = PaymentMode.Nets
                )
            }

            is PayOnboardDomain -> updateParam {
                it.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    paymentMode = PaymentMode.PayOnboard
                )
            }

            is GooglePayDomain -> updateParam {
                it.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    paymentMode = PaymentMode.GooglePay
                )
            }

            else -> updateParam {
                // Any other payment type gets PaymentMode.defaultMode and no card details.
                it.copy(
                    cardExpMonth = null,
                    cardExpYear = null,
                    cardRegRef = null,
                    maskedCardNo = null,
                    paymentMode = PaymentMode.defaultMode
                )
            }
        }
    }

    fun checkNotificationPermission(hasPermission: Boolean) {
        updateState {
            // The permission banner is shown only when permission is missing.
            copy(shouldShowNotificationPermission = !hasPermission)
        }
    }

    /**
     * Blank numbers and numbers that do not match VEHICLE_REGEX are ignored without any event. A
     * valid number with a non-cashless payment raises CashlessPaymentRequired instead of the base
     * check. A null chosenPayment counts as cashless through orFalse.
     */
    override fun checkVehicleNumber(vehicleNo: String, fromQRCode: Boolean) {
        if (vehicleNo.isNotBlank() && BaseStreetHailViewModel.VEHICLE_REGEX.matches(vehicleNo)) {
            if (chosenPayment?.isNonCashlessPayment().orFalse()) {
                emitEvent(StreetHailViewEvent.CashlessPaymentRequired)
            } else {
                super.checkVehicleNumber(vehicleNo, fromQRCode)
            }
        }
    }

    fun consumeTripTagBookingOutcome() {
        tripTagBookingOutcome.postValue(false)
    }

    override val prefixLog: String = "StreetHail:"

    /**
     * Fetches the public STREET promo codes and marks which one the user already picked.
     */
    fun getPubliclyAvailablePromoCodes() {
        val param = GetPubliclyAvailablePromoCodesUseCase.Params(
            jobType = "STREET"
        )
        viewModelScope.launch {
            val result = getPubliclyAvailablePromoCodesUseCase.invoke(param)
            // The returned code matching the chosen promo is marked selected; the others are
            // unselected.
            if (result is Result.Success) {
                val ngpPromoCode = result.data
                updateState {
                    copy(
                        promoList = ngpPromoCode.map { code ->
                            if (code.promoCode == getChosenPromo()?.promoCode) {
                                code.copy(isUserSelected = true)
                            } else {
                                code.copy(isUserSelected = false)
                            }
                        }
                    )
                }
            }

            // When the result carries an exception, the list is emptied so old promos are no
            // longer shown.
            if (result.exceptionOrNull() != null) {
                updateState { copy(promoList = listOf()) }
            }
        }
    }

    /**
     * Three cases: permission missing and no rationale leads to OpenSettings; permission missing
     * with a rationale leads to RequestPermission; permission granted hides the banner and sets
     * the action to None.
     */
    fun handleEnableNotificationClick(hasPermission: Boolean, shouldShowRationale: Boolean) {
        if (!shouldShowRationale && !hasPermission) {
            updateState {
                copy(
                    shouldShowNotificationPermission = true,
                    notificationPermissionAction = NotificationPermissionAction.OpenSettings
                )
            }
        } else if (!hasPermission) {
            updateState {
                copy(
                    shouldShowNotificationPermission = true,
                    notificationPermissionAction = NotificationPermissionAction.RequestPermission
                )
            }
        } else {
            updateState {
                copy(
                    shouldShowNotificationPermission = false,
                    notificationPermissionAction = NotificationPermissionAction.None
                )
            }
        }
    }

    fun hideNotificationPermission() {
        updateState {
            copy(
                shouldShowNotificationPermission = false,
                notificationPermissionAction = NotificationPermissionAction.None
            )
        }

    }

    /**
     * Starts the pairing params from the factory, using the push token taken from authPrefs.
     */
    override fun initStreetHailParam(): NgpPairStreetHailUseCase.Params {
        return NgpPairStreetHailUseCase.Params.createParamsForPairStreetHailBooking(
            notificationToken = authPrefs.getPushToken(true)
        )
    }

    fun onPermissionResultReceived(hasPermission: Boolean) {
        // Changes only visibility; notificationPermissionAction keeps whatever value it had.
        checkNotificationPermission(hasPermission)
    }

    fun resetNotificationPermissionAction() {
        // Clears the action once the UI has handled it, and leaves visibility unchanged.
        updateState {
            copy(
                notificationPermissionAction = NotificationPermissionAction.None
            )
        }
    }

    fun resetVerifyPromocodeFailOutcome() {
        // Posts null, so observers of this field must accept a null Outcome.
        verifyPromocodeFailOutcome.postValue(null)
    }

    override fun setChosenPayment(
        paymentDomain: PaymentDomain, shouldLoadInsuranceInfo: Boolean
    ) {
        viewModelScope.launch {
            Timber.tag("StreetHailFlow").d("$prefixLog setChosenPayment = $paymentDomain")
            // The old mode and trip type are captured before the payment changes, so the trip-type
            // refresh below can compare old with new.
            val oldPaymentType = currentPairStreetHailParam.paymentMode
            val oldTripType = currentPairStreetHailParam.tripType

            // Stores the payment first, so chosenPayment on the next line already holds it.
            super.setPaymentWithoutNotification(paymentDomain)

            paymentEntityLiveData.postValue(chosenPayment)
            updatePaymentMethod(paymentDomain)

            // Funnel event type 5 records the payment mode after updatePaymentMethod has written
            // it.
            bookingAnalytics.trackBookingFunnel(
                AnalyticsBookingFunnelEvent(
                    type = 5,
                    paymentMode = currentPairStreetHailParam.paymentMode.toString()
                )
            )

            chosenPayment?.let { prefs.setLatestStreetHailPayment(it) }

            // A business payment forces Business. Otherwise the current trip type stays, and
            // Personal is used when it is null.
            val tripType = (currentPairStreetHailParam.tripType ?: "Personal")
                .run { if (paymentDomain.isBusinessPayment()) "Business" else this }
            // Example: a Personal trip with a new ZigBiz payment becomes Business, the trip type
            // changed, so the profile reloads. A trip that was already Business, switching from
            // CabCharge, also reloads because of the second condition.
            val needRefreshZigBiz = ((oldTripType != tripType) || (oldPaymentType.isCabCharge && tripType.isBusinessTrip()))
            updateTripType(tripType.isBusinessTrip(), forceReloadProfile = needRefreshZigBiz)
        }
    }

    fun setTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        isBooked: Boolean = false
    ) {
        // All four trip fields are written together. updateTripType(false) calls this with empty
        // code, purpose and description to clear a business tag.
        updateParam {
            it.copy(
                tripType = tripType,
                tripCode = tripCode,
                tripReason = tripPurpose,
                tripDesc = tripDesc
            )
        }

        // Posted after the params are updated, so observers acting on true see the new tag.
        tripTagBookingOutcome.postValue(isBooked)

    }

    override fun showLoading(isLoading: Boolean) {
        pairStreetHailLoading.postValue(Outcome.Progress(isLoading))
    }

    override fun submitStreetHairPairingRequest() {
        Timber.d("$prefixLog Promocode show ${getChosenPromo()}")
        // Refreshes the passenger name and chosen promo on the params just before pairing.
        updateParam {
            it.copy(
                paxName = "${profileDomain?.salutation} ${profileDomain?.paxName}",
                promoCode = getChosenPromo()?.promoCode
            )
        }
        viewModelScope.launch {
            val result = pairStreetHail()
            if (result is Result.Success) {
                // The params are read after pairStreetHail returns. The analytics event and the
                // outcome both use this snapshot, and the outcome's value is the bookingRef set in
                // pairRide.
                val pairStreetHailParam = currentPairStreetHailParam
                performanceManager.stopTrace("STREETHAIL_PAIR_SUCCESS")
                bookingAnalytics.trackBookingFunnel(
                    AnalyticsBookingFunnelEvent(
                        12,
                        0,
                        "M",
                        pairStreetHailParam.promoCode,
                        pairStreetHailParam.paymentMode.toString(),
                        getPaymentMethod(pairStreetHailParam.paymentMode, chosenPayment),
                        pairStreetHailParam.tripType,
                        "",
                        "",
                        pairStreetHailParam.tripCode,
                        Date().formatTo("ddMMyyyyHHmmss"),
                        "",
                        "",
                        vehicleId = pairStreetHailParam.vehNo,
                        timestamp = getAnalyticsTimestamp()
                    ),
                )

                updatePairStreetHailRequestOutcome {
                    Outcome.success(pairStreetHailParam.bookingRef)
                }
            }

            // On failure the error is posted. Loading is switched off after either path.
            result.exceptionOrNull()?.let { error ->
                updatePairStreetHailRequestOutcome {
                    Outcome.failure(error)
                }
            }
            showLoading(false)
        }
    }

    /**
     * Every call first clears zigBizProfilePayload. For business trips the payload is rebuilt when
     * isZigBizProfileNeeded is true, with loading shown until onCompleted. For personal trips the
     * trip tag is cleared, and the first personal payment is optionally chosen.
     */
    fun updateTripType(
        isBusiness: Boolean,
        switchPaymentToPersonal: Boolean = false,
        forceReloadProfile: Boolean? = null,
        autoSelectBusinessPayment: Boolean = false
    ) {
        val tripType = if (isBusiness)
            "Business" else "Personal"
        updateParam {
            it.copy(tripType = tripType, zigBizProfilePayload = null)
        }
        if (isBusiness) {
            if (isZigBizProfileNeeded()) {
                showLoading(true)
                // groupId is passed only when the chosen payment is ZigBiz, and is null otherwise.
                updateZigBizProfileToPayload(
                    groupId = (chosenPayment as? ZigBizDomain)?.groupId,
                    forceReloadProfile = forceReloadProfile,
                    onCompleted = {
                        showLoading(false)
                        if (autoSelectBusinessPayment) {
                            // In this branch, automatic business payment selection waits until the
                            // profile update reports completion.
                            changePaymentModeToBusiness()
                        }
                    }
                )
            } else if (autoSelectBusinessPayment) {
                changePaymentModeToBusiness()
            }

        } else {
            // Clears code, reason and description, which also posts false to
            // tripTagBookingOutcome.
            setTripTag(tripType, "", "", "")
            if (switchPaymentToPersonal) {
                viewModelScope.launch {
                    val myDefaultPayment =
                        getDefaultPaymentUseCase.invoke(
                            GetDefaultPaymentUseCase.Param(
                                selectionType = GetDefaultPaymentUseCase.SelectionType.FirstPersonal,
                                feature = Feature.StreetHail
                            )
                        ).orDefault()
                    setChosenPayment(myDefaultPayment)
                }
            }
        }
    }

    fun verifyCashlessPaymentRequired() {
        // Debounced: each call cancels the pending check and waits 400 ms, so quick repeated calls
        // lead to one check.
        cashlessCheckingJob?.cancel()
        cashlessCheckingJob = viewModelScope.launch {
            delay(400L)
            // The NETS restriction dialog takes priority and its flag is cleared. The cashless
            // warning can then only appear on a later call.
            if (prefs.shouldShowNetsRestrictionDialog) {
                emitEvent(StreetHailViewEvent.ShowNetsRestrictionDialog)
                prefs.shouldShowNetsRestrictionDialog = false
            } else if (chosenPayment?.isNonCashlessPayment().orFalse())
                emitEvent(StreetHailViewEvent.CashlessPaymentRequired)
        }
    }

    /**
     * Sets the chosen promo only on success. Failures are not reported from here, unlike in
     * verifyPromoCodeWithPaymentMode.
     */
    fun verifyPromoCode(promoCode: String) {
        viewModelScope.launch {
            val param = createVerifyPromoCodeUseCaseParam(promoCode)
            val result = verifyPromoCodeUseCase.invoke(param)
            if (result is VerifyPromoResult.Success) {
                setChosenPromo(result.promo)
            }
        }
    }

    /**
     * With a non-empty chosen promo, it is verified against the current payment before pairing.
     * Otherwise the ride pairs with a null promo.
     */
    fun verifyPromoCodeWithPaymentMode() {
        val chosenPromoCode = getChosenPromo()?.promoCode
        Timber.i("$prefixLog chosenPromoCode: $chosenPromoCode from ${getChosenPromo()}")
        if (chosenPromoCode.isNullOrEmpty().not()) {
            viewModelScope.launch {
                showLoading(true)
                // The !! cannot fail, because the isNullOrEmpty check above ruled out null.
                val param = createVerifyPromoCodeUseCaseParam(chosenPromoCode!!)
                val result = verifyPromoCodeUseCase.invoke(param)
                if (result is VerifyPromoResult.Success) {
                    // Loading stays on while pairRide continues. In this branch it is turned off
                    // only on failure.
                    pairRide(chosenPromoCode)
                } else if (result is VerifyPromoResult.Fail) {
                    showLoading(false)
                    // Other becomes a failure holding the message. Every other invalid type
                    // becomes a success that wraps VerifyPromoCodeFail with status true.
                    when (result.type) {
                        PromoInvalidType.Other -> {
                            verifyPromocodeFailOutcome.postValue(
                                Outcome.failure(
                                    Throwable(result.message)
                                )
                            )
                        }

                        else -> {
                            verifyPromocodeFailOutcome.postValue(
                                Outcome.success(
                                    VerifyPromoCodeFail(
                                        status = true,
                                        errorType = result.type,
                                        message = result.message
                                    )
                                )
                            )
                        }
                    }
                }
            }
        } else {
            pairRide(null)
        }
    }
}
