package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.CPBannerConfig
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.isCash
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.extension.isNullOrZero
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.car_ride_data.domain.totalFee
import com.ralrivio.ngp.car_ride_data.domain.value
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class BaseBookingViewModel<State>(
    open val airportRestrictionDelegate: AirportRestrictionDelegate,
    open val createBookingUseCase: NgpCreateBookingUseCase,
    open val configRepository: ConfigDataContract.Repository,
    open val profileRepository: ProfileRepository,
    open val zigBizDelegate: ZigBizDelegate,
    open val appConfigDelegate: AppConfigDelegate,
    open val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
) :
    BaseViewModel<State, BookingEvent>(),
    AirportRestrictionDelegate,
    NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase,
    ZigBizDelegate,
    AppConfigDelegate,
    GooglePayParamProvider {

    protected abstract fun analyticScreenName(): String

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
        fallBackSuccessAction: (ZigBizProfilePayload) -> Unit,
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

    var deepLinkId: String? = null
        private set

    private var getFareJob: Job? = null
    private var bookingJob: Job? = null
    /**
     * These lateinit flows throw if they are read before being assigned.
     */
    private lateinit var _bookingPayload: MutableStateFlow<NgpBookingPayload>
    lateinit var bookingPayloadOutcome: StateFlow<Outcome<String>>
        private set

    lateinit var bookingPayload: StateFlow<NgpBookingPayload>
        private set

    private lateinit var _fareUiState: MutableStateFlow<FareUiState>

    fun cancelGetFareJob() {
        getFareJob?.cancel()
        // The reference is cleared so a cancelled job is not kept.
        getFareJob = null
    }

    private var defaultPreAuthAmt = 0


    /**
     * The amount comes from the selected fare first, then the payload's discounted fares, then its
     * original fares, and finally defaultPreAuthAmt, which stays 0 in this class.
     */
    fun determinePreAuthAmount(): Double =
        selectedFare?.run {
            // A null or zero discounted upper bound counts as no discount, so the original upper
            // bound is used. If that is also null, the chain falls through to the payload fares.
            if (discFareUpper.isNullOrZero()) oriFareUpper else discFareUpper
        } ?: currentBookingPayload.discFares.value ?: currentBookingPayload.originFares.value
        ?: defaultPreAuthAmt.toDouble()

    lateinit var currentOutstandingFees: OutstandingFees
        private set

    private var totalOutstandingFee = 0.0
    val currentBookingPayload: NgpBookingPayload get() = _bookingPayload.value

    /**
     * Flag to track the booking process state.
     * Corresponds to enable the Booking button.
     * */
    private lateinit var _isBookingEnableSate: MutableStateFlow<Boolean>

    val confirmDoubleBookingRequestLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Function to set the value of the _isBookingEnableSate flag.
     * Used for enabling booking button.
     *
     * @param enable The value to set for the flag.
     */
    fun enableBookingState(enable: Boolean) {
        _isBookingEnableSate.update { enable }
    }

    var aj7daysFlag: Boolean = false
        private set

    var advanceBookingMinMinutes: Int = 0
        private set
    var advanceBookingMaxMinutes: Int = 0
        private set

    private var profileDomain: NgpUserProfile? = null

    /**
     * The cache is only overwritten when data is present, so a failed fetch keeps any previously
     * loaded profile.
     */
    suspend fun awaitProfile(): NgpUserProfile? {
        return profileRepository.getProfile().data?.also { profileDomain = it }
    }

    suspend fun checkLoadOutstandingFees(onNoneFee: suspend () -> Unit) {
        if (!isCancellationFeatureEnabled()) {
            onNoneFee()
            return
        }
        // show loading
        setSubmitBookingLoading(true)

        // retrieve details from ngp
        val payment = currentBookingPayload.paymentMode
        with(getOutstandingFeeUseCase(payment.toString())) {
            // An empty fee list returns here, before resetSubmitBookingOutcome runs.
            if (fees.isEmpty()) {
                onNoneFee()
                return
            }
            // Both are stored before the event is emitted, so handlers can read
            // currentOutstandingFees; reading that lateinit property before this point throws
            // UninitializedPropertyAccessException.
            totalOutstandingFee = totalFee()
            currentOutstandingFees = this

            // Google Pay forces cashless whenever any fee exists, while cash and pay-onboard force
            // it only when the total reaches the threshold (inclusive): with a threshold of 10, a
            // total of 10 forces it and 9.99 does not.
            if (isGooglePay(payment)
                || (totalFee() >= cashlessThresholdConfig && (isCash(payment) || isPayOnboard(payment)))
            ) {
                emitEvent(BookingEvent.ForceCashless(this))
            } else {
                emitEvent(BookingEvent.OutstandingFeeAvailable(this))
            }
        }
        resetSubmitBookingOutcome()
    }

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

    private var settingFareVersion = 0

    val currentFareVersion: Int get() = settingFareVersion

    open fun createBooking(repeatingForCreateBooking: Boolean = false, refreshPreauthData: Boolean = true) {
        // Calls that arrive while a booking job is still active are ignored, so a repeated tap
        // does not start a second booking request.
        if (bookingJob?.isActive == true) return
        createBookingInternal(repeatingForCreateBooking, refreshPreauthData)
    }

    protected fun generateCreateBookingFailurePromoEvent(
        isAutoApplyPromo: Boolean,
        newFee: String?,
    ): BookingEvent.AutoApplyPromo.Popup =
        if (isAutoApplyPromo) BookingEvent.AutoApplyPromo.Popup.PromoRemoved(newFee)
        else BookingEvent.AutoApplyPromo.Popup.PriceChanged(newFee)

    /**
     * A fare flagged selected in the visible vehicle types takes priority over selectedFare.
     */
    val currentFareDisplayed: String?
        get() =
            (currentVisibleVehicleTypeAndFares().asSequence().flatMap { getCurrentFareDisplayedFares(it) }
                .firstOrNull { it.selected } ?: selectedFare)
                ?.let { fares ->
                    val discFareLower = fares.discFareLower ?: fares.oriFareLower
                    // Each bound falls back to its original fare on its own, so one discounted
                    // bound can be shown with one original bound.
                    val discFareUpper = fares.discFareUpper ?: fares.oriFareUpper
                    return@let when {
                        // Bounds that differ are shown as a range, for example lower 12 and upper
                        // 15 become "12 - 15" in currency form. Equal bounds are shown as a single
                        // value.
                        discFareLower != discFareUpper -> discFareLower.toCurrency() + " - " + discFareUpper.toCurrency()
                        else -> discFareLower?.toCurrency()
                    }
                }

    companion object {
        private fun getCurrentFareDisplayedFares(vehicleTypeAndFares: VehicleTypeAndFares): Sequence<NgpFares> =
            vehicleTypeAndFares.faresList.asSequence()

        /**
         * A null fares argument clears every fare field in the payload; the old values are not
         * kept.
         */
        private fun applyFaresToBookingPayload(
            fares: NgpFares?, payload: NgpBookingPayload,
        ): NgpBookingPayload = payload.copy(
            originFares = fares?.oriFareLower to fares?.oriFareUpper,
            discFares = fares?.discFareLower to fares?.discFareUpper,
            selectedFareId = fares?.id,
            selectedFallback = fares?.fallbackId,
        )

        /**
         * The mapper reads the payload's product, vehicle type and chosen fare item at call time,
         * so the payload must already hold the intended selection.
         */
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

        /**
         * The whole faretags map is replaced; it is not merged with the old one.
         */
        private fun applyFareTagsToPayload(
            fareTags: Map<String, String>,
            payload: NgpBookingPayload
        ): NgpBookingPayload = payload.copy(faretags = fareTags)
    }

    protected fun currentFareContent(): FareContent? = _fareUiState.value.contentOrNull()

    /**
     * Generates a booking reference from the user's mobile number.
     */
    open fun generateBookingRef(): String = generateBookingRefIDUseCase(profileDomain?.mobile.orEmpty())

}
