package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.getCardRegRef
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetPossibleVehicleTypeUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.common_data.domain.mappingVehicleTypesWithIDs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingViewModel(
    private val getVehicleTypeIDUseCase: NgpGetPossibleVehicleTypeUseCase,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val bookingAnalytics: BookingAnalytics
) : BaseBookingViewModel<BookingState>(),
    PromoShareDelegate,
    LocationCacheDelegate,
    AirportRideShareDelegate by airportRideShareDelegate {

    private var faresLoaded = false
    private var profileInfoJob: Job? = null

    /**
     * Order matters here: vehicle types and fare structures load first, profile info is awaited
     * with join, and only then come the airport advance booking and promo/fare steps. Later steps
     * can therefore rely on payment and profile data already being set.
     */
    private fun init(
        pickup: NgpAddress?,
        intermediatePoint: NgpAddress?,
        destination: NgpAddress?,
        deeplinkPayment: PaymentDomain?,
        deepLinkId: String?,
        tripTag: TripTag? = null,
        advancePickUpTime: String? = null,
        forcePersonalPayment: Boolean = false
    ) {
        setDeepLinkId(deepLinkId)
        // Set synchronously before the coroutine starts, so it is already true while the loading
        // below is still running.
        faresLoaded = true

        viewModelScope.launch {
            initVehicleTypeList(pickup.getRootAddressRef().orEmpty())
            initFareStructureList()
            // The job is kept in profileInfoJob and also joined, so this coroutine suspends until
            // profile info is done.
            profileInfoJob = viewModelScope.launch {
                initProfileInfo(
                    deeplinkPayment = deeplinkPayment,
                    forcePersonalPayment = forcePersonalPayment,
                    pickup = pickup,
                    intermediatePoint = intermediatePoint,
                    destination = destination,
                    tripTag = tripTag,
                    advancePickUpTime = advancePickUpTime
                )
            }.also { it.join() }
            initAirportAdvanceBooking()

            // Only the non-auto-apply branch forces an insurance-then-fare refresh here; it first
            // re-applies the current promoSelected and promoSource.
            if (shouldAutoApplyPromo(isAutoApplyPromoEnabled())) {
                autoApplyRecommendedPromo()
            } else {
                setPromoCode(promoSelected, promoSource)
                refreshInsuranceThenFare(force = true)
            }
        }
    }

    private fun initAirportAdvanceBooking() {
        if (airportRideShareDelegate.isAdvanceBookingEnabled()) {
            setAdvanceBooking()
            // The advance pickup time comes from the airport share state, not from the
            // advancePickUpTime argument to init.
            setAdvanceBookingDateTime(airportShareStateFlow.value.advancePickUpTime)
        }
    }

    private suspend fun initFareStructureList() {
        val list = getFareStructuresFromSetting()
        setSettingFareStructureList(list)
    }

    /**
     * rootAddressRef comes from the pickup passed to init, but the airport check below uses
     * getPickupLocation().
     */
    private suspend fun initVehicleTypeList(rootAddressRef: String) {
        var possibleVehicleTypes = emptyList<Int>()
        val allVehicleTypes = getVehiclesFromSetting()
        val pickupAddress = getPickupLocation()

        // A pickup outside an airport terminal, or with no pickup or postcode, gets every vehicle
        // type from settings unfiltered.
        if (!pickupAddress?.postcode.isAtAirportTerminal()){
            setVehicleTypeList(allVehicleTypes)
            return
        }

        // If fall back is enabled, fall back to vehicle type 105
        if (configRepository.isFallBackEnabledForPossibleVehicles()) {
            possibleVehicleTypes = listOf(105)
        }
        // Success with a non-empty list replaces the fallback. Success with an empty list, or
        // Error, keeps the fallback, which is an empty list when fallback is disabled. Any other
        // result returns early and leaves the vehicle type list unset.
        when (val result = getVehicleTypeIDUseCase(rootAddressRef)) {
            is Result.Success -> {
                possibleVehicleTypes = result.data.ifEmpty { possibleVehicleTypes }
            }
            is Result.Error -> { }
            else -> return
        }
        setVehicleTypeList(allVehicleTypes.mappingVehicleTypesWithIDs(possibleVehicleTypes))
    }

    /**
     * The payment is saved to prefs before the payload is touched, for every branch including the
     * default one.
     */
    private fun sendEventUpdatePaymentMethod(paymentDomain: PaymentDomain) {
        prefs.latestPayment = paymentDomain

        val methodName = when (paymentDomain) {
            is PayLahDomain -> {
                // PayLah stores unitId as cardRegRef. All other card and wallet fields are cleared
                // so nothing carries over from a previously chosen method.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.PayLah,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = paymentDomain.unitId,
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.PayLah.toString()
            }
            is CreditCardDomain -> {
                // Only the card number, expiry and cardRegRef are replaced. cardScheme, cardType,
                // cardHolderName, walletId and walletToken keep whatever the payload already held.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CreditCard,
                        maskedCardNo = paymentDomain.maskedCardNo,
                        expMonth = paymentDomain.expMonth,
                        expYear = paymentDomain.expYear,
                        cardRegRef = paymentDomain.cardRegRef
                    )
                }
                PaymentMode.CreditCard.toString()
            }

            is CashDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.Cash,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = null,
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.Cash.toString()
            }

            is CabchargeDomain -> {
                // Like credit card, only number, expiry and cardRegRef are set; the remaining card
                // and wallet fields stay as they were.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CabCharge,
                        maskedCardNo = paymentDomain.maskCardNo,
                        expMonth = paymentDomain.expMonth,
                        expYear = paymentDomain.expYear,
                        cardRegRef = paymentDomain.cardRegRef
                    )
                }
                PaymentMode.CabCharge.toString()
            }

            is NetsDomain -> {
                Timber.tag("NETS_DOMAIN").k("setPaymentMode: NETS")
                // Logs only whether a NOF muid exists, never the muid itself.
                Timber.tag("NETS_DOMAIN").k("setPaymentMode: NETS ID present: ${!NOFContext.getInstance().muid.isNullOrEmpty()}")
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.Nets,
                        maskedCardNo = paymentDomain.maskedCard,
                        expMonth = paymentDomain.expiredMonth,
                        expYear = paymentDomain.expiredYear,
                        // Card without its own muid uses the NOF muid
                        cardRegRef = paymentDomain.muid.ifNullOrEmpty(NOFContext.getInstance().muid),
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.Nets.toString()
            }

            is ZigBizDomain -> {
                Timber.tag("ZigBiz").k("setPaymentMode: CorpBilling")
                // Besides clearing card fields, this is the only branch that sets zigBizProfile.
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.CorpBilling,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = paymentDomain.getCardRegRef(),
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null,
                        zigBizProfile = paymentDomain.toPayload()
                    )
                }
                PaymentMode.CorpBilling.toString()
            }

            is GooglePayDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.GooglePay,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = null,
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.GooglePay.toString()
            }

            is PayOnboardDomain -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.PayOnboard,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = null,
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.PayOnboard.toString()
            }

            else -> {
                updateBookingPayload {
                    it.copy(
                        paymentMode = PaymentMode.defaultMode,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        cardRegRef = null,
                        cardScheme = null,
                        cardType = null,
                        cardHolderName = null,
                        walletId = null,
                        walletToken = null
                    )
                }
                PaymentMode.defaultMode.toString()
            }
        }

        // Funnel step 5 reports the method as the PaymentMode's toString(), e.g. the value of
        // PaymentMode.Nets.toString() for a NETS card.
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                step = 5,
                paymentMethod = methodName
            )
        )

    }
}
