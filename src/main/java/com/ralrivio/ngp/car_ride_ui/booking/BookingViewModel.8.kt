package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.fullstory.EventCheckPrice
import com.ralrivio.analytics.taxi.AnalyticsBookingFailureEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingNowEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookingViewModel constructor(
    override val dispatcherProvider: CoroutineDispatcherProvider,
    override val airportRestrictionDelegate: AirportRestrictionDelegate,
    override val ntaDelegate: NTADelegate,
    override val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    override val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
    override val createBookingUseCase: NgpCreateBookingUseCase,
    override val getBookingFareUseCase: NgpGetBookingFareUseCase,
    override val configRepository: ConfigDataContract.Repository,
    override val profileRepository: ProfileRepository,
    override val prefs: Prefs,
    override val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    internal val authPrefs: AuthPrefs,
    private val promoShareDelegate: PromoShareDelegate,
    private val locationCacheDelegate: LocationCacheDelegate,
    override val appConfigDelegate: AppConfigDelegate,
    override val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
    private val airportRideShareDelegate: AirportRideShareDelegate,
) : BaseBookingViewModel<BookingState>(), PromoShareDelegate by promoShareDelegate,
    LocationCacheDelegate by locationCacheDelegate,
    AirportRideShareDelegate by airportRideShareDelegate {

    private val _showTripReasonSelection = MutableStateFlow(false)
    private val _promoCodeUiState = MutableStateFlow(PromoUiState())
    val promoCodeUiState: StateFlow<PromoUiState> = _promoCodeUiState
    private val _checkPriceAnalyticsResult = MutableSharedFlow<EventCheckPrice>()
    val checkPriceAnalyticsResult: SharedFlow<EventCheckPrice> = _checkPriceAnalyticsResult
    private val _paymentDomain = MutableStateFlow(PaymentDomain())
    val paymentDomain: StateFlow<PaymentDomain> = _paymentDomain

    /**
     * Starts as Idle until an advance booking is attempted.
     */
    private val _advanceBookingOutcome =  MutableStateFlow<Outcome<NgpBookingPayload>>(Outcome.Idle)
    val advanceBookingOutcome: StateFlow<Outcome<NgpBookingPayload>> = _advanceBookingOutcome

    var firstDestination: NgpAddress? = null
    var notes: String? = null
    var advanceBookingRefId: String? = null

    override val currentLocationSource: CacheAddressSource
        get() = locationCacheDelegate.currentLocationSource

    override fun disableAirportRideFlow() {
        airportRideShareDelegate.disableAirportRideFlow()
    }

    override fun enableAirportRideFlow() {
        airportRideShareDelegate.enableAirportRideFlow()
    }

    override fun clearLocationCache() {
        locationCacheDelegate.clearLocationCache()
    }

    fun checkBusinessTripRequiredInfo() {
        viewModelScope.launch {
            // A business trip does not create the booking here. It raises the trip-reason flag and
            // re-enables booking state, so the user can pick a reason first.
            if(isBusinessTrip(currentBookingPayload.tripType)) {
                _showTripReasonSelection.value = true
                enableBookingState(true)
            } else {
                createBookingWithFasterMatchingCheck()
            }
        }
    }

    fun createBookingWithFasterMatchingCheck() {
        viewModelScope.launch {
            // If faster-matching interception takes over, nothing else happens. Otherwise the
            // outstanding-fee check runs, and createBooking is passed to it as the continuation.
            if(checkFasterMatchingInterception()) return@launch
            checkLoadOutstandingFees {
                createBooking()
            }
        }
    }

    fun consumeTripReasonSelection() {
        // Resets the flag once the selection has been handled, so it is not shown again.
        _showTripReasonSelection.value = false
    }

    fun continueBookingWithOutstandingFees(fees: List<AdditionalFee>) {
        // Any outstanding fees are added to the payload before the booking is created. Their total
        // is stored as cancellationCharges and also added to amount. For example, fees of 2.50 and
        // 1.00 on an amount of 10.0 give cancellationCharges 3.5 and amount 13.5.
        updateBookingPayload { payload ->
            payload.copy(
                additionalFees = fees,
                cancellationCharges = fees.sumOf { item -> item.amount.toDouble() },
                amount = payload.amount + fees.sumOf { item -> item.amount.toDouble() }
            )
        }
        createBooking(false)
    }

    suspend fun getNetsErrorMessage(): String? {
        val netsConfig = netsConfig()
        return netsConfig.message
    }

    val driverNotesPattern: String get() = configRepository.getDriverNotesPattern()

    val analyticsUserId: String get() = authPrefs.userIdNgp

    fun generateAutoApplyPromoEvent(recommendCode: String?, promoApplied: String?): BookingEvent.AutoApplyPromo? {
        return when {
            // The two null checks must come before the inequality check. That way BestPromoUpdated
            // only fires for two different non-null codes. If both are null or both are equal, the
            // result is null.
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
                // Only the popup events get the fare as it is shown right now. PriceChanged puts
                // it in currentFareDisplayed, and PromoRemoved puts it in normalFareDisplayed.
                val updatedEvent = when (currentPromoEvent) {
                    is BookingEvent.AutoApplyPromo.Popup.PriceChanged -> {
                        val currentFareDisplayed = getCurrentFareDisplayed()
                        currentPromoEvent.copy(currentFareDisplayed = currentFareDisplayed)
                    }
                    is BookingEvent.AutoApplyPromo.Popup.PromoRemoved -> {
                        val currentFareDisplayed = getCurrentFareDisplayed()
                        currentPromoEvent.copy(normalFareDisplayed = currentFareDisplayed)
                    }
                    else -> currentPromoEvent
                }
                emitEvent(updatedEvent)
                // The pending event is cleared after it is emitted, so each stored event is sent
                // only once.
                storePendingPromoEvent(null)
            }
        }
    }

    // Analytics events are only built for immediate bookings.
    fun getAnalyticsBookingFailureEvent(): AnalyticsBookingFailureEvent? {
        return if (currentBookingPayload.jobType == "IMMEDIATE") {
            // The payload is read into a local once, so every field of the event comes from the
            // same snapshot.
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

    fun getAnalyticsBookingNowEvent(): AnalyticsBookingNowEvent? {
        return if (currentBookingPayload.jobType == "IMMEDIATE") {
            // The payload is read into a local once, so every field of the event comes from the
            // same snapshot.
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
                    timeUtils.toLocalFormattedDate(timeUtils.getCurrentTimeMillis(), "ddMMyyyyhhmmss")
                } else {
                    timeUtils.formatToSGTZone(currentBookingPayload.advancePickupTime, "ddMMyyyyhhmmss")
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
}
