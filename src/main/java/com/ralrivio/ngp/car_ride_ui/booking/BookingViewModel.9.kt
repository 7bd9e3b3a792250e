package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventClickRideOption
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_data.mapper.toOutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideType
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCase
import com.ralrivio.ngp.car_ride_ui.faster_matching.FasterMatchingConsentDialog
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Booking screen view model. Promo, location cache and airport/advance-ride behaviour come from
 * the injected delegates through interface delegation. Several overrides below forward explicitly
 * to those same delegates.
 */
class BookingViewModel(
    private val authPrefs: AuthPrefs,
    override val timeUtils: TimeUtils,
    private val promoShareDelegate: PromoShareDelegate,
    private val locationCacheDelegate: LocationCacheDelegate,
    override val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    override val zigBizDelegate: ZigBizDelegate,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val bookingAnalytics: BookingAnalytics,
    private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics,
    private val premiumRideUseCase: PremiumRideUseCase,
    private val payOutstandingFeeUseCase: PayOutstandingFeeUseCase
) : BaseBookingViewModel<BookingState>(), PromoShareDelegate by promoShareDelegate,
    LocationCacheDelegate by locationCacheDelegate, AirportRideShareDelegate by airportRideShareDelegate {

    private val _promoCodeUiState = MutableStateFlow(PromoUiState())

    val selectedRideOptionAnalytics: SharedFlow<EventClickRideOption> = MutableSharedFlow()

    val showTripReasonSelection: StateFlow<Boolean> = MutableStateFlow(false)

    private var advanceBookingRefId: String? = null

    private var previousFirstDestination: NgpAddress? = null
    private var previousSecondDestination: NgpAddress? = null

    var secondDestination: NgpAddress? = null
        private set

    private var verifiedPromoParam: VerifyPromoCodeUseCase.Params? = null
    private var verifyPromoJob: Job? = null

    /**
     * Read from AuthPrefs on every access, not cached in the view model.
     */
    val verifiedCountryCode: String
        get() = authPrefs.getVerifiedCountryCode()

    val verifiedMobileNumber: String
        get() = authPrefs.getVerifiedMobileNumber()

    fun isMultiStop(): Boolean {
        // A trip counts as multi-stop exactly when a second destination is set.
        return secondDestination != null
    }

    fun isAJEnabled(): Boolean {
        return getConfigRepository().isAJEnabled()
    }

    override fun isAdvanceBookingEnabled(): Boolean {
        return airportRideShareDelegate.isAdvanceBookingEnabled()
    }

    override fun isAirportRideFlowEnabled(): Boolean {
        return airportRideShareDelegate.isAirportRideFlowEnabled()
    }

    override val selectedLocationAddress: StateFlow<AddressDomain?>
        get() = locationCacheDelegate.selectedLocationAddress

    fun rememberCurrentDestinations(
        currentFirst: NgpAddress?,
        currentSecond: NgpAddress?
    ) {
        // Only stores the pair. Nothing else in this class reads them.
        previousFirstDestination = currentFirst
        previousSecondDestination = currentSecond
    }

    override fun isPromoVerified(): Boolean {
        return promoShareDelegate.isPromoVerified()
    }

    /**
     * Evaluated on every read against the current auto-apply setting.
     */
    override val shouldAutoApplyPromo: Boolean
        get() = shouldAutoApplyPromo(isAutoApplyPromoEnabled())

    override fun loadFareFromSetting(chosenVehicleTypeId: Int, rawFare: NgpBookingFare?) {
        val priceList = NgpVehicleTypeAndFaresMapper.toNgpVehicleTypeAndFares(
            settingFareStructureList = getSettingFareStructureList(),
            advanceBooking = getCurrentBookingPayload().isAdvanceBooking,
            vehicleTypeList = getVehicleTypeList(),
            chosenVehicleTypeId = chosenVehicleTypeId,
            chosenFareItemId = getCurrentBookingPayload().chosenFareItemId ?: "",
        )
        // Vehicle prices and the price list are both built from the same settings fare structure
        // list, and the fare is tagged FareSource.SETTINGS.
        setFareContent(
            rawFare = rawFare,
            vehiclePrices = NgpVehicleTypeAndFaresMapper.toSettingVehicleSection(
                list = getSettingFareStructureList(),
                priceList = priceList
            ),
            priceList = priceList,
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

    override fun sendCreateBookingErrorTracking(errorCode: BookingErrorCode?) {
        // Base tracking always runs first. Only PROMO_ERROR and FARE_EXPIRED add an auto-apply
        // failure reason, and null or any other code adds nothing.
        super.sendCreateBookingErrorTracking(errorCode)
        when (errorCode) {
            BookingErrorCode.PROMO_ERROR -> autoApplyPromoAnalytics.trackAutoApplyFailure(
                "promo_no_longer_available",
            )

            BookingErrorCode.FARE_EXPIRED -> autoApplyPromoAnalytics.trackAutoApplyFailure(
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
        // Runs in viewModelScope, so the handling is cancelled if the view model is cleared first.
        viewModelScope.launch { handleFasterMatchingConsentResult(result) }
    }

    fun payOutstandingFee() {
        viewModelScope.launch {
            val result = payOutstandingFeeUseCase(
                PayOutstandingFeeUseCase.Params(
                    outstandingFee = getOutstandingFeeTotal(),
                    paymentMode = getCurrentBookingPayload().paymentMode.code,
                    cardRegRef = getCurrentBookingPayload().cardRegRef.orEmpty(),
                    refId = generateBookingRef(),
                    additionalFees = getCurrentOutstandingFees().fees.map { it.toOutstandingFeeItem() }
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
                    // remainingFees is empty when every fee came back paid.
                    emitEvent(BookingEvent.PayOutstandingFeeSuccess(remainingFees = remainingFees))
                } else {
                    emitEvent(BookingEvent.PayOutstandingFeeFailed)
                }
            }
            // Any result carrying an exception also emits PayOutstandingFeeFailed, separately from
            // the Success branch above.
            if (result.exceptionOrNull() != null) {
                emitEvent(BookingEvent.PayOutstandingFeeFailed)
            }
        }
    }

    override fun onAdvanceJobBooked(bookingRefId: String) {
        // The status check is tied to viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            checkAJBookingStatus(bookingRefId)
        }
    }

    fun postCheckPriceEvent() {
        val payload = getCurrentBookingPayload()
        val pd = payload.vehicleTypeId
        val cate = payload.productId
        val pc = payload.promoCode
        val paymentMethod = payload.paymentMode.toString()
        val tripType = payload.tripType
        val origAddr = payload.pickupAddressString
        val destAddr = payload.destinationAddressString
        val bookingRef = payload.refId
        // Only jobType "IMMEDIATE" uses the current time. Any other job type formats
        // advancePickupTime in the SG zone with the same pattern.
        val bookingTime = if (payload.jobType == "IMMEDIATE") {
            timeUtils.toLocalFormattedDate(
                timeUtils.getCurrentTimeMillis(),
                "ddMMyyyyhhmmss"
            )
        } else {
            timeUtils.formatToSGTZone(
                payload.advancePickupTime,
                "ddMMyyyyhhmmss"
            )
        }
        val geohashPickup = payload.pickupAddressReference
        val geohashDestination = payload.destinationAddressReference
        // Low, high and surge values are all looked up by the payload's vehicleTypeId.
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
                trip_type = tripType,
                origAddr = origAddr,
                dest_addr = destAddr,
                bookingRef = bookingRef,
                bookingTime = bookingTime,
                geohash_pickup = geohashPickup,
                geohash_destination = geohashDestination,
                priceL = surgePriceLow,
                priceH = surgePriceHigh,
                priceSurge = priceSurge
            )
        )
    }

    fun setAdvanceBookingRefId(refId: String?) {
        this.advanceBookingRefId = refId
    }

    fun setAdvanceBooking() {
        updateBookingPayload {
            it.applyAdvanceBookingPayload(this)
        }
        // Called with no argument, so the pickup time is reset to the earliest allowed slot after
        // the advance-booking fields are applied.
        setAdvanceBookingDateTime()
    }

    fun setAdvanceBookingDateTime(selectedDateTime: String? = null) {
        // A null or empty selection falls back to the earliest allowed pickup time instead of
        // keeping the stored one.
        val advancePickupTime: String = if (!selectedDateTime.isNullOrEmpty()) {
            selectedDateTime
        } else {
            // Earliest allowed pickup: now plus the minimum advance-booking lead time.
            val utcTime = timeUtils.getUTCCurrentTimeMillis(
                addMiniuteMillis = getAdvanceBookingMinMinutes(),
                useMillis = true
            )
            // UTC ISO-8601 with milliseconds and a literal Z suffix.
            timeUtils.toUTCFormattedDate(
                timestamp = utcTime,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
        }

        // Read before the payload update below replaces advancePickupTime, so the sync receives
        // the value that was in force before this call.
        val preExistingAdvanceJob = getCurrentBookingPayload().advancePickupTime

        Timber.tag("AdvanceBooking").d(
            " advancePickupTime: $advancePickupTime \n" +
                    "&& selectedDateTime : $selectedDateTime \n" +
                    "&& currentBookingPayload.advancePickupTime : ${getCurrentBookingPayload().advancePickupTime}"
        )

        // The payload gets the new pickup time first. The sync then runs later in a coroutine and
        // can compare it with preExistingAdvanceJob.
        updateBookingPayload {
            it.applyAdvanceBookingDateTimePayload(advancePickupTime)
        }
        viewModelScope.launch {
            syncAdvanceBookingDateTime(
                selectedDateTime = selectedDateTime,
                preExistingAdvanceJob = preExistingAdvanceJob,
                advancePickupTime = advancePickupTime,
            )
        }
    }

    fun revertPromoAfterVerifyFailed() {
        // Stop the pending verification and drop its params before restoring, so it cannot finish
        // on top of the reverted promo.
        verifyPromoJob?.cancel()
        verifyPromoJob = null
        verifiedPromoParam = null

        val snapshot = revertToPreviousPromo()
        // With no snapshot there is no earlier promo to go back to, so the manually selected code
        // is cleared.
        if (snapshot == null) {
            removeAppliedPromoCode(PromoSource.MANUALLY_SELECTED)
            refreshInsuranceThenFare()
            return
        }

        updateBookingPayload { payload ->
            revertPromoPayload(snapshot, payload)
        }

        // The promo input is disabled either way. The status shows applied only when the snapshot
        // held a promo.
        _promoCodeUiState.update {
            it.copy(
                isEnabled = false,
                status = if (snapshot.promo != null) PromoStatus.APPLY_SUCCESS else PromoStatus.NOT_APPLY,
            )
        }

        // Runs after the payload is restored, so insurance and fare are recomputed with the
        // reverted promo.
        refreshInsuranceThenFare()
    }
}
