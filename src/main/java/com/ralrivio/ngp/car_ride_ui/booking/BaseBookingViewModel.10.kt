package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.model.DispatchParams
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield

/**
 * Base for the booking screens. It forwards the airport, NTA, ZigBiz and app-config contracts to
 * the injected delegates. Payload, submit outcome and fare UI state live in flows passed in by the
 * caller, so other holders of the same flows see every update made here.
 */
abstract class BaseBookingViewModel<State>(
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NTADelegate,
    private val zigBizDelegate: ZigBizDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val _bookingPayload: MutableStateFlow<NgpBookingPayload>,
    private val _submitBookingOutCome: MutableStateFlow<Outcome<NgpBookingPayload>>,
    private val _fareUiState: MutableStateFlow<FareUiState>,
) : BaseViewModel<State, BookingEvent>(), AirportRestrictionDelegate by airportRestrictionDelegate,
    NTADelegate by ntaDelegate,
    NgpGetRideSelectionDisplayTypeUseCase,
    ZigBizDelegate by zigBizDelegate,
    AppConfigDelegate by appConfigDelegate,
    GooglePayParamProvider {
    private var lastSuccessGetFare = 0L
    private var fareFetchInterval = 0
    private var defaultPreAuthAmt: Int = 0
    private var includeFavorite = false
    private var fallbackDispatchParams: DispatchParams? = null
    private var advanceBookingMinMinutes: Int = 0
    private var advanceBookingMaxMinutes: Int = 0
    private var aj7daysFlag: Boolean = false
    private var _selectedFareSection: VehicleSection? = null

    private var settingFareStructureList: List<FareStructure> = listOf()
    private var settingFareVersion: Int = 0

    private var settingFareTags: Map<String, String>? = null
    private var vehicleTypeList: List<VehicleType> = emptyList()

    private var pickupLocation: NgpAddress? = null

    private var profileDomain: NgpUserProfile? = null

    private var deepLinkId: String? = null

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

    fun updateBookingFareInfo(fare: NgpFares?) {
        updateBookingPayload {
            it.copy(
                fareKickIn = fare?.fareKickIn,
                fareKickInStmp = fare?.fareKickInStmp,
                nissan = fare?.nissan
            )
        }
        updateFareContent {
            // This reads the payload just written above, so it must stay after
            // updateBookingPayload. A null fare leaves fareKickIn empty in the raw fare rather
            // than keeping the old value.
            it.copy(rawFare = it.rawFare?.copy(fareKickIn = getCurrentBookingPayload().fareKickIn.orEmpty()))
        }
    }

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

    fun setShouldKeepStandardVehicle(fallback: DispatchParams?) {
        fallbackDispatchParams = fallback
    }

    fun setSettingFareStructureList(settingFareStructureList: List<FareStructure>) {
        this.settingFareStructureList = settingFareStructureList
    }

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

    protected fun setFareContent(
        rawFare: NgpBookingFare?,
        sections: List<VehicleSection>, vehicleTypeAndFares: List<VehicleTypeAndFares>, source: FareSource
    ) {
        val selectedSection = getCurrentSelectedSectionCode(sections)
        // This is null when the chosen section code matches none of the new sections. After that,
        // selectSection treats any code as a change.
        _selectedFareSection = sections.firstOrNull { it.sectionCode == selectedSection }
        _fareUiState.update {
            FareUiState.Content (
                FareContent(
                    fareId = rawFare?.fareID ?: getCurrentBookingPayload().fareId,
                    calc = rawFare?.fareCalcTime ?: getCurrentBookingPayload().fareCalculationTime,
                    odr = rawFare?.odrdTripId ?: getCurrentBookingPayload().odrdTripId,
                    range = rawFare?.estimatedTripTimeRange,
                    expIn = rawFare?.fareExpiredIn,
                    responseCode = rawFare?.responseCode,
                    message = rawFare?.message,
                    sections = sections,
                    selectedSection = selectedSection,
                    vehicleTypeAndFares = vehicleTypeAndFares,
                    source = source,
                    rawFare = rawFare,
                )
            )
        }
    }

    protected fun updateFareContent(update: (FareContent) -> FareContent) {
        // This is a no-op unless the state is already Content. Loading or error states are never
        // turned into content here; only setFareContent does that.
        _fareUiState.update { state -> state.contentOrNull()?.let { FareUiState.Content(update(it)) } ?: state }
    }

    protected fun setSubmitBookingLoading(isLoading: Boolean) {
        // This replaces whatever outcome was there, including a previous success or error.
        _submitBookingOutCome.update { Outcome.loading(isLoading) }
    }

    // Refreshes right away once the fetch interval has passed, otherwise after the time still left.
    fun resumeGetFareJob() {
        try {
            if (getConfigRepository().shouldRefreshGetFareOnRegularInterval()) {
                // If no fetch has succeeded, lastSuccessGetFare is 0 and elapsed is the whole
                // epoch in seconds, coerced into Int range. That always triggers an immediate
                // refresh.
                val elapsedSeconds = (System.currentTimeMillis() - lastSuccessGetFare)
                    .toDuration(DurationUnit.MILLISECONDS)
                    .toInt(DurationUnit.SECONDS)
                // The interval is read once so the comparison and the delay use the same value.
                // For example, with an interval of 30 and a success 12 s ago, the refresh is
                // delayed 18 * 1000 = 18000 ms. With an interval of 0, it always refreshes at
                // once.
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

    abstract fun setPromoCode(promo: NgpPromoCode?, source: PromoSource)

    override fun setConfiguration(policyUrl: String, logTag: String?, prefixLog: String) {
        zigBizDelegate.setConfiguration(policyUrl, logTag, prefixLog)
    }

    override suspend fun scanAndRideConfig() = appConfigDelegate.scanAndRideConfig()

    override fun shouldOpenSFAdsExternally(): Boolean = appConfigDelegate.shouldOpenSFAdsExternally()

    suspend fun selectSection(sectionCode: String) {
        // Reselecting the current section does nothing and sends no UI update.
        if (sectionCode == _selectedFareSection?.sectionCode) return

        // Unknown codes are ignored and the previous selection stays.
        val newSelection = currentFareSections().firstOrNull { it.sectionCode == sectionCode } ?: return
        // A section with no vehicles cannot be selected, so the UI never shows an empty list as
        // chosen.
        if (newSelection.vehicleList.isEmpty()) {
            return
        }
        _selectedFareSection = newSelection

        updateFareContent {
            it.copy(selectedSection = newSelection.sectionCode)
        }
        // Suspends after the state change so other coroutines on the dispatcher can run. It also
        // throws if the caller has been cancelled.
        yield()
    }

    override fun shouldEnableKeyNtaFlow() = ntaDelegate.shouldEnableKeyNtaFlow()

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

    fun updateSettingFareTags(fareTag: Map<String, String>) {
        updateBookingPayload {
            it.copy(
                settingFareTags = fareTag
            )
        }
        // The tags are kept both in the payload and locally. A later payload replacement does not
        // clear the local copy.
        this.settingFareTags = fareTag
    }

    fun startBookingWithGooglePay(token: String, calculatedPreauthAmt: Double?) {
        // This runs in viewModelScope, so an in-flight Google Pay booking is cancelled if the
        // ViewModel is cleared.
        viewModelScope.launch {
            bookingWithGooglePay(calculatedPreauthAmt, googlePayParamProvider = this@BaseBookingViewModel, googlePayToken = token)
        }
    }

    open fun sendCreateBookingErrorTracking(errorCode: BookingErrorCode?) = Unit

    companion object
}
