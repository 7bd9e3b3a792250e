package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.fullstory.EventCheckPrice
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideType
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCase
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.payment.domain.usecase.ResolvePaymentForBookingTypeUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BookingViewModel(
    private val resolvePaymentForBookingTypeUseCase: ResolvePaymentForBookingTypeUseCase,
    private val promoShareDelegate: PromoShareDelegate,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics,
    private val premiumRideUseCase: PremiumRideUseCase,
) : BaseBookingViewModel<BookingState>(),
    PromoShareDelegate,
    LocationCacheDelegate,
    AirportRideShareDelegate {

    private var faresLoaded: Boolean = false
    private var firstDestination: NgpAddress? = null
    private var previousFirstDestination: NgpAddress? = null
    private var previousSecondDestination: NgpAddress? = null
    private var secondDestination: NgpAddress? = null

    private val _promoCodeUiState = MutableStateFlow(PromoUiState())
    private val _checkPriceAnalyticsResult = MutableSharedFlow<EventCheckPrice>()

    fun setupFareVersion() {
        viewModelScope.launch {
            val fareVersion = getFareVersionFromSetting()
            updateFareVersion(fareVersion)
        }
    }

    override fun shouldAutoApplyPromo(isFeatureEnabled: Boolean): Boolean {
        return promoShareDelegate.shouldAutoApplyPromo(isFeatureEnabled)
    }

    fun shouldReloadFares(): Boolean {
        // Fares reload when they were never loaded, or when both the first and the second
        // destination differ from their previous values; a change to only one of them does not
        // trigger a reload.
        return !faresLoaded || (previousFirstDestination != firstDestination && previousSecondDestination != secondDestination)
    }

    suspend fun shouldShowExecutiveRideInfo(type: PremiumRideType): Boolean {
        return premiumRideUseCase.shouldShowExecutiveRideInfo(type)
    }

    suspend fun shouldShowPremiumRideIntro(): Boolean {
        val content = currentFareContent()
        return premiumRideUseCase.shouldShowPremiumRideIntro(content?.sections)
    }

    /**
     * Runs on the IO dispatcher. Tracking fires whenever the booking matches the six-seater config
     * with pay-onboard, even if the config is disabled, but the warning is returned only when it
     * is also enabled.
     */
    suspend fun shouldWarningSixSeaterXLCarWithPOB() = withContext(dispatcherProvider.io) {
        val sixSeaterConfig = getPOBRestrictionSixSeaterConfig()
        // The cast throws if the payload is not an NgpBookingPayload.
        val bookingPayload = bookingPayload.value as NgpBookingPayload
        val rs = (bookingPayload.productId == sixSeaterConfig.pdtId
                && bookingPayload.vehicleTypeId == sixSeaterConfig.vehTypeId
                && bookingPayload.capacity.orZero() == sixSeaterConfig.seater
                && bookingPayload.paymentMode.isPayOnboard())
        if (rs) {
            sixSeaterRestrictionAnalytics.trackSixSeaterBookedWithPOB(
                bookingPayload.rideTypeForTracking
            )
        }
        rs && sixSeaterConfig.enable
    }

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
        // With a single destination, it is passed as the final stop and the intermediate slot
        // stays null. With two, the first becomes the intermediate stop.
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
        // Marked as including a favourite if any of the three addresses carries a favourite id.
        setIncludeFavorite(
            pickup.favId != null || firstDestination?.favId != null || secondDestination?.favId != null
        )
    }

    fun startBooking() {
        viewModelScope.launch {
            val paymentDomain = paymentDomain.value
            // An expired payment method stops the flow before any state is touched. A null payment
            // method does not block it.
            if (paymentDomain != null && paymentDomain.isExpired()) {
                emitEvent(BookingEvent.PaymentMethodExpired)
                return@launch
            }

            // Reset the standard-vehicle choice and record the promo code before the business-trip
            // check runs.
            setShouldKeepStandardVehicle(null)
            setRecentPromoCode(currentBookingPayload.promoCode)
            checkBusinessTripRequiredInfo()
        }
    }

    override fun storePendingPromoEvent(event: BookingEvent.AutoApplyPromo?) {
        _promoCodeUiState.update {
            it.copy(pendingAutoApplyEvent = event)
        }
    }

    /**
     * Swaps only the destinations held here; the booking payload is left unchanged.
     */
    fun swapDestinations() {
        val tmp: NgpAddress? = secondDestination
        secondDestination = firstDestination
        firstDestination = tmp
    }

    suspend fun syncPaymentMethodForBookingType() {
        // With no payment method selected, pay-onboard is used as the current payment when
        // resolving.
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

    fun trackRideCheckPrice(vehicleTypeAndFareList: List<VehicleTypeAndFares>?) {
        // A null list produces no event; an empty list still emits one with every fare at "0.0".
        if (vehicleTypeAndFareList == null) return
        val bookingPayload = bookingPayload.value as NgpBookingPayload
        // Categories with no matching fare are reported as "0.0".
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

        // When several fares fall into the same category, the last one in the list wins. Fares
        // matching none of the three ride kinds are ignored.
        list.forEach {
            Timber.tag("EventCheckPrice").d("${it.vehTypeId} x ${it.pdtId}")
            // Checked in order, so a fare flagged as a comfort ride is never counted as a limo
            // fare.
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
        // The emit is launched because it suspends. With no active collector, the event is dropped
        // rather than kept.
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

    fun updateTripType(
        isBusiness: Boolean,
        switchPaymentToPersonal: Boolean,
        onCompleted: (() -> Unit)?,
        forceReloadProfile: Boolean,
        autoSelectBusinessPayment: Boolean
    ) {
        viewModelScope.launch {
            // The view model itself is passed as the delegate for the trip-type update.
            updateTripTypeAction(
                isBusiness,
                this@BookingViewModel,
                forceReloadProfile,
                onCompleted,
                autoSelectBusinessPayment,
                switchPaymentToPersonal
            )
        }
    }
}
