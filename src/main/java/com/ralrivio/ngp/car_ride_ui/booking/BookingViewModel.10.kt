package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventClickRideOption
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.domain.isCabCharge
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.model.taxi.payment.isSameAs
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.getSelectedFareWithVehicleName
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.toAnalysisString
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingViewModel(
    private val locationCacheDelegate: LocationCacheDelegate,
    private val bookingAnalytics: BookingAnalytics,
) : BaseBookingViewModel<BookingState>(), PromoShareDelegate,
    LocationCacheDelegate, AirportRideShareDelegate {

    private val _promoCodeUiState: MutableStateFlow<PromoUiState> =
        MutableStateFlow(PromoUiState(selectedPromoCode = null))

    private val _selectedRideOptionAnalytics: MutableSharedFlow<EventClickRideOption> =
        MutableSharedFlow()

    private val _paymentDomain = MutableStateFlow<PaymentDomain?>(null)
    private var alreadySetTripTag = false

    private var firstDestination: NgpAddress? = null
    private var secondDestination: NgpAddress? = null
    private var notes: String? = null
    private var verifiedPromoParam: VerifyPromoCodeUseCase.Params? = null
    private var verifyPromoJob: Job? = null

    suspend fun setCurrentBooking() {
        updateBookingPayload { applyCurrentBooking(this, it) }
        syncPaymentMethodForBookingType()
        // Order matters: payload first, then payment sync, then insurance and fare refresh.
        refreshInsuranceThenFare(true)
    }

    // LocationCacheDelegate
    override fun setCurrentFeatureMode(featureType: FeatureType) {
        locationCacheDelegate.setCurrentFeatureMode(featureType)
    }

    fun setDriverNotes(notes: String?) {
        Timber.tag("BookingAddendum").a("Setting setDriverNotes: $notes")
        updateBookingPayload { applyDriverNotes(notes, it) }
    }

    fun setFirstDestination(firstDestination: NgpAddress?) {
        this.firstDestination = firstDestination
    }

    fun setNotes(notes: String?) {
        this.notes = notes
    }

    fun setPaymentMode(
        newPaymentDomain: PaymentDomain,
        isFromPickupDrop: Boolean,
    ) {
        Timber.tag("BookingAddendum").a("setPaymentMode $newPaymentDomain")
        viewModelScope.launch {
            // check if payment method is changed
            val isPaymentChanged = _paymentDomain.value != null
                    && !newPaymentDomain.isSameAs(_paymentDomain.value)

            // Both promo decisions are taken before updatePaymentDomain runs, so they see the
            // payment and promo state from before this change. Only one of them can be true, since
            // one requires auto-apply and the other requires it off.
            val shouldReapplyAutoPromo =
                isPaymentChanged && shouldAutoApplyPromo(isAutoApplyPromoEnabled())
            val shouldClearManualPromo: Boolean =
                isPaymentChanged && getPromoSelected() != null && !shouldAutoApplyPromo(
                    isAutoApplyPromoEnabled()
                )

            // Captured before updatePaymentDomain, because that call may rewrite the payload and
            // the old values are needed for the change check below.
            val oldPaymentMode = getCurrentBookingPayload().paymentMode
            val oldTripType = getCurrentBookingPayload().tripType

            sendEventUpdatePaymentMethod(newPaymentDomain)

            updatePaymentDomain(newPaymentDomain, true)

            // Read after updatePaymentDomain so it reflects any trip type that call set; a
            // business payment then forces "Business" regardless.
            var tripType = getCurrentBookingPayload().tripType
            if (newPaymentDomain.isBusinessPayment()) {
                tripType = "Business"
            }

            // Detect payment method change or business trip type change
            val paymentChanged = oldTripType != tripType
                    || (isCabCharge(oldPaymentMode) && isBusinessTrip(tripType))

            Timber.tag("BookingAddendum").a("tripType decision :: $tripType")
            updateTripType(isBusinessTrip(tripType), onUpdated = {
                viewModelScope.launch {
                    // The promo follow-up runs only in the onUpdated callback, so it sees the trip
                    // type that has just been applied.
                    setPaymentModeUpdate(
                        shouldReapplyAutoPromo,
                        this@BookingViewModel,
                        shouldClearManualPromo,
                        isFromPickupDrop
                    )
                }
            }, isPaymentChanged = paymentChanged)
        }
    }

    override fun setPromoCode(promo: NgpPromoCode?, source: PromoSource) {
        Timber.k("setPromoCode got called : $promo")

        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                step = 4,
                promo = promo?.promoCode
            )
        )

        updateBookingPayload { applyPromoCode(promo, it) }

        // Update promo state in storage
        if (source == PromoSource.MANUALLY_SELECTED && promo == null) {
            removePromoInfo(true)
        } else {
            val isVerified = !requiresVerification(source)
            savePromoInfo(promo, source, isVerified)
        }

        // If promo is not selected, set state to NOT_APPLY and cancel verify job
        if (promo == null) {
            // Cancelling and dropping the saved params keeps an in-flight verification from
            // applying to a promo that is no longer selected.
            verifyPromoJob?.cancel()
            verifyPromoJob = null
            verifiedPromoParam = null
            _promoCodeUiState.update { it.copy(false, status = PromoStatus.NOT_APPLY) }
            return
        }

        // The status is set to success before verification finishes; verifyPromoCode, when it
        // runs, is what can move it on from here.
        _promoCodeUiState.update { it.copy(status = PromoStatus.APPLY_SUCCESS) }

        // If payload is invalid or auto-apply promo is enabled, skip verification
        val shouldSkipVerify = !getCurrentBookingPayload().isValid()
                || shouldAutoApplyPromo(isAutoApplyPromoEnabled())
        if (!shouldSkipVerify) {
            verifyPromoCode()
        }
    }

    fun setSecondDestination(secondDestination: NgpAddress?) {
        this.secondDestination = secondDestination
    }

    fun setTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        isBooked: Boolean,
    ) {
        Timber.tag("BookingAddendum").a("Setting trip tag: $tripType $tripCode $tripPurpose")
        bookingAnalytics.trackBookingFunnel(AnalyticsBookingFunnelEvent(step = 6, passenger = tripType))
        // This flag is set before the payload update and is never reset here.
        alreadySetTripTag = true
        Timber.tag("BookingAddendum").a("alreadySetTripTag ? $alreadySetTripTag")

        updateBookingPayload { applyTripTag(tripType, tripCode, tripPurpose, tripDesc, it) }
        // Booking is created only after the tag has been written into the payload.
        if (isBooked) {
            createBookingWithFasterMatchingCheck()
        }
    }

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
            applyVehicleTypeAndFare(
                chosenVehicleTypeId, chosenProductDesc,
                seater, selectedOriginFares, selectedDiscFares,
                chosenProductId, chosenFareItemId, fallbackFareItemId, vehicleTags, it
            )
        }

        // update categorized fares
        val currentFareContent = currentFareContent()
        // Settings fares are loaded when there is no fare content, when it already came from
        // settings, or when it holds no vehicles; -1 stands in for a missing vehicle type id.
        if (currentFareContent != null
            && currentFareContent.source != FareSource.SETTINGS
            && currentFareContent.vehicleTypeAndFares.isNotEmpty()
        ) {
            val currentSelectedSection = getSelectedSectionCode(currentFareContent.sections)
            updateFareContent { applyFareContent(currentSelectedSection, chosenProductId, chosenVehicleTypeId, chosenFareItemId, it) }
        } else {
            loadFareFromSetting(chosenVehicleTypeId ?: -1)
        }

        // set Booking fare info
        updateBookingFareInfo(getSelectedFare())
        Timber.a("setVehicleTypeAndFare got called : ${getCurrentBookingPayload().productId} x ${getCurrentBookingPayload().ptdDesc} x ${getCurrentBookingPayload().vehicleTypeId}")
        // Insurance and the analytics emit run in separate coroutines, so neither waits for the
        // other.
        viewModelScope.launch {
            Timber.tag("bookingFlow").a("getInsurance got called at setVehicleTypeAndFare")
            getInsurance(true)
        }
        //region  track event user clicks the booking vehicle type list
        viewModelScope.launch {
            val currVehicles = currentVisibleVehicleTypeAndFares()
            val vehicleTypeAndFares = getSelectedFareWithVehicleName(
                currVehicles, chosenProductId,
                chosenVehicleTypeId,
                chosenFareItemId
            ) ?: (null to "")
            _selectedRideOptionAnalytics.emit(
                EventClickRideOption(
                    body = mapOf(
                        "rideOptionSection" to getSelectedSectionName(),
                        "rideOptionGroup" to vehicleTypeAndFares.second,
                        "rideOptionName" to vehicleTypeAndFares.first?.pdtDesc.orEmpty(),
                        "seatCapacity" to vehicleTypeAndFares.first?.seater.orEmpty(),
                        "fareAmount" to vehicleTypeAndFares.first?.fareString().orEmpty(),
                        "isSurge" to (vehicleTypeAndFares.first?.let { shouldShowSurgeIndicator(it) } == true),
                        "tags" to vehicleTypeAndFares.first?.vehicleTags.toAnalysisString(),
                        "fareType" to vehicleTypeAndFares.first?.fareType.orEmpty(),
                    )
                )
            )
        }
        //endregion
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                step = 3,
                selectedVehicleId = chosenVehicleTypeId,
                selectedProductId = chosenProductId
            )
        )
    }

    fun setupFareTags() {
        viewModelScope.launch {
            val tagMap = getFareTagsFromSetting()
            // A null tag map is stored as empty.
            updateSettingFareTags(tagMap ?: emptyMap())
        }
    }
}
