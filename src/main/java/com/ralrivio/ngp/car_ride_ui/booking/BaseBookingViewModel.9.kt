package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.model.NetsMaintenanceConfig
import com.ralrivio.core.config.model.WelcomeSGConfig
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

// Part of the abstract class BaseBookingViewModel: fare suggestion lookup, vehicle type descriptions,
// the delegate pass-throughs, fare and insurance refresh, and the reset functions for the booking
// state flows. Other parts of the class declare the members listed below, which are used here:
//   private fun getDescriptionForAnyVehicle(fare: NgpFares, vehicleType: VehicleTypeAndFares): String
//   private fun getDescriptionForSeaters(fare: NgpFares, vehicleType: VehicleTypeAndFares): String
//   private fun <State> isFallbackRideMatched(model: BaseBookingViewModel<State>, s: String?, fares: NgpFares): Boolean
//   private fun vehicleTypeText(vehicleType: VehicleTypeAndFares): CharSequence
//   private fun matchesFallbackVehicle(model: BaseBookingViewModel<*>, s: String?, vehicleAndFareList: VehicleTypeAndFares): Boolean
//   private fun refreshFareBlock(delay: Long?, previousFareExpired: Boolean): suspend CoroutineScope.() -> Unit
//   fun cancelGetFareJob()
//   protected fun currentVisibleVehicleTypeAndFares(): List<VehicleTypeAndFares>
//   fun getAirportRestrictionDelegate(): AirportRestrictionDelegate
//   fun getDispatcherProvider(): CoroutineDispatcherProvider
//   suspend fun getInsurance(forceRefresh: Boolean): Boolean
//   abstract fun setPromoCode(promo: NgpPromoCode?, source: PromoSource)
//   protected fun setSubmitBookingLoading(isLoading: Boolean)
abstract class BaseBookingViewModel<State>(
    open val timeUtils: TimeUtils,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NTADelegate,
    open val zigBizDelegate: ZigBizDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val _newFlatFareValue: MutableStateFlow<String>,
    private val _insuranceOutcome: MutableStateFlow<Outcome<NgpUserInsuranceInfo>>,
    private val _bookingPayloadOutcome: MutableStateFlow<Outcome<String>>,
    private val _expiredAdvanceBookingDateTime: MutableStateFlow<Boolean>,
    val submitBookingOutCome: StateFlow<Outcome<NgpBookingPayload>>,
    private val _isTripReasonRequested: MutableStateFlow<Boolean>,
    val isTripReasonRequested: StateFlow<Boolean>,
    private val _isBookingEnableSate: MutableStateFlow<Boolean>,
    val isBookingEnableSate: StateFlow<Boolean>,
    private val _fareFetchOutcome: MutableStateFlow<Outcome<NgpBookingFare>>,
) : BaseViewModel<State, BookingEvent>(), AirportRestrictionDelegate, NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase, ZigBizDelegate, AppConfigDelegate, GooglePayParamProvider {

    private var pickupLocation: NgpAddress? = null
    private var getInsuranceAndFareJob: Job? = null
    private var getFareJob: Job? = null
    private var shouldResetFareSelection = false

    /**
     * Two-step lookup. First the first visible vehicle entry that matches the fallback id, then
     * the first fare inside it that matches. Returns null when either step finds nothing,
     * including when the visible list is empty. A null fallbackFareId is passed through to the
     * matchers unchanged.
     */
    fun getSuggestionFare(fallbackFareId: String?): NgpFares? {
        Timber.tag("bookingFlow")
            .d("fallbackFareId: $fallbackFareId | fareUiState visible fares data : %s",
                currentVisibleVehicleTypeAndFares().joinToString {
                    vehicleTypeText(it)
                })
        val vehicleAndFareList = currentVisibleVehicleTypeAndFares().find {
            matchesFallbackVehicle(this, fallbackFareId, it)
        }
        val suggestionRideFare =
            vehicleAndFareList?.fareList?.find { isFallbackRideMatched(this, fallbackFareId, it) }
        if (suggestionRideFare != null) Timber.tag("bookingFlow").d("found SuggestionFare : $suggestionRideFare")
        return suggestionRideFare
    }

    /**
     * The first selected fare wins, scanning vehicles and then fares in visible order. Any later
     * selected fares are ignored. Returns an empty string when no fare is selected.
     */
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

    /**
     * The interfaces this class implements are satisfied by forwarding to the injected delegates.
     * These members keep no state of their own.
     */
    override fun hasShowZigBizWelcomeState() = zigBizDelegate.hasShowZigBizWelcomeState()

    override fun getWebFeedbackUrl(): String = appConfigDelegate.getWebFeedbackUrl()

    override suspend fun getWelcomeNotificationConfig(): WelcomeSGConfig? =
        appConfigDelegate.getWelcomeNotificationConfig()

    override suspend fun getZigBizGroups(forceRemote: Boolean, corpBillingOnly: Boolean): List<ZigBizDomain> =
        zigBizDelegate.getZigBizGroups(forceRemote, corpBillingOnly)

    override fun getZigBizPolicyUrl(): String = zigBizDelegate.getZigBizPolicyUrl()
    override suspend fun netsConfig(): NetsMaintenanceConfig? = appConfigDelegate.netsConfig()
    override fun isZigBizProfileMandatory(paymentMode: PaymentMode): Boolean =
        zigBizDelegate.isZigBizProfileMandatory(paymentMode)

    override val zigBizPreAuthOutcome: StateFlow<Outcome<GenericResponse>>
        get() = zigBizDelegate.zigBizPreAuthOutcome
    override val zigBizProfileOutcome: StateFlow<Outcome<Unit>>
        get() = zigBizDelegate.zigBizProfileOutcome
    override val isPlatformFeeEnabled: Boolean
        get() = appConfigDelegate.isPlatformFeeEnabled
    /**
     * Read from zigBizDelegate, while isZigBizEnabled below reads from appConfigDelegate. The two
     * are separate flags and cannot be swapped for each other.
     */
    override val isZigBizEnable: Boolean
        get() = zigBizDelegate.isZigBizEnable
    override val isZigBizEnabled: Boolean
        get() = appConfigDelegate.isZigBizEnabled

    override suspend fun preAuthZigBiz(param: PreAuthZigBizUseCase.Params): Boolean =
        zigBizDelegate.preAuthZigBiz(param)

    override fun resetZigBizPreAuthOutcome() = zigBizDelegate.resetZigBizPreAuthOutcome()
    override fun isAtAirportTerminal(postcode: String?) =
        airportRestrictionDelegate.isAtAirportTerminal(postcode)

    /**
     * With no pickup location, a null postcode is passed to the delegate.
     */
    fun isAirportRestrictionMode() = getAirportRestrictionDelegate().isAtAirportTerminal(pickupLocation?.postcode)

    override val isInNTAMode: Boolean
        get() = ntaDelegate.isInNTAMode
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

    var vehicleTypeList: List<VehicleType> = emptyList()

    /**
     * Subclasses apply a fare for the chosen vehicle type. rawFare may be null.
     */
    abstract fun loadFareFromSetting(chosenVehicleTypeId: Int, rawFare: NgpBookingFare?)

    fun refreshFare(
        delay: Long? = null,
        previousFareExpired: Boolean = false,
    ): Job {
        // Cancel the previous fare fetch before launching, so at most one job started here is
        // running and an older, slower response cannot overwrite a newer fare. The job is kept in
        // getFareJob so cancelGetFareJob can stop it later, and it is returned so callers can join
        // or cancel it themselves.
        cancelGetFareJob()
        val job = viewModelScope.launch(
            context = getDispatcherProvider().computation,
            block = refreshFareBlock(delay, previousFareExpired)
        )

        getFareJob = job
        return job
    }

    /**
     * Insurance is fetched before the fare so the fare request sees the current insurance state.
     * The Boolean from getInsurance is ignored, so the fare is refreshed whether or not insurance
     * succeeded. refreshFare launches on viewModelScope, not as a child of this job. Cancelling
     * this job after that point does not stop the fare fetch; cancelGetFareJob does.
     */
    fun refreshInsuranceThenFare(forceRefresh: Boolean) {
        cancelGetFareJob()
        // Cancel any earlier insurance-then-fare run so two of them never race to start fare
        // fetches.
        getInsuranceAndFareJob?.cancel()
        getInsuranceAndFareJob = viewModelScope.launch {
            getInsurance(forceRefresh)
            refreshFare(previousFareExpired = false)
        }
    }

    /**
     * Empty by default; subclasses override it to react to an advance booking.
     */
    open fun onAdvanceJobBooked(bookingRefId: String) { }

    fun onUpdatePaymentToPayOnboard() {
        // Only raises the flag; nothing in this function resets it or reloads fares.
        shouldResetFareSelection = true
    }

    fun removeAppliedPromoCode(source: PromoSource) {
        // A null promo code clears the applied promo. The source is still passed along with it.
        setPromoCode(null, source)
    }

    fun removeLoadingPayloadOutcome() {
        // Loading(false) serves as the idle state for these outcome flows; the reset functions
        // below use it the same way.
        _bookingPayloadOutcome.update { Outcome.loading(false) }
    }

    override fun resetAirportRestrictionState() =
        airportRestrictionDelegate.resetAirportRestrictionState()

    /**
     * Unlike removeLoadingPayloadOutcome, this also re-enables booking. Use it when the user must
     * be able to submit again.
     */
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

    /**
     * submitBookingOutCome is exposed read-only here, so the reset goes through
     * setSubmitBookingLoading.
     */
    fun resetSubmitBookingOutcome() {
        setSubmitBookingLoading(false)
    }
}
