package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isBusinessPayment
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BookingViewModel : BaseBookingViewModel<BookingState>(),
    PromoShareDelegate,
    LocationCacheDelegate,
    AirportRideShareDelegate {

    private val _paymentDomain = MutableStateFlow<PaymentDomain?>(null)
    val paymentDomain: StateFlow<PaymentDomain?> = _paymentDomain.asStateFlow()

    /**
     * Switching to Google Pay clears every card, account and corporate field so no stale card or
     * corporate data is sent with the new method.
     */
    private fun sendEventUpdatePaymentMethodWithGooglePay(it: NgpBookingPayload) =
        it.copy(
            paymentMethod = PaymentMode.GooglePay,
            paymentAccountId = null,
            cardRegRef = null,
            maskedCardNo = null,
            cardType = null,
            cardExpiryDate = null,
            corporateAccountId = null,
            corporateAccountName = null,
            corporateDivisionCode = null,
            paymentProfileId = null
        )

    /**
     * Pay-onboard needs no stored payment details, so all card and corporate fields are cleared.
     */
    private fun sendEventUpdatePaymentMethodWithPayOnboard(it: NgpBookingPayload) =
        it.copy(
            paymentMethod = PaymentMode.PayOnboard,
            paymentAccountId = null,
            cardRegRef = null,
            maskedCardNo = null,
            cardType = null,
            cardExpiryDate = null,
            corporateAccountId = null,
            corporateAccountName = null,
            corporateDivisionCode = null,
            paymentProfileId = null
        )

    /**
     * Same clearing as the other payment resets, but falls back to the default mode.
     */
    private fun sendEventUpdatePaymentMethodWithDefaultMode(it: NgpBookingPayload) =
        it.copy(
            paymentMethod = PaymentMode.defaultMode,
            paymentAccountId = null,
            cardRegRef = null,
            maskedCardNo = null,
            cardType = null,
            cardExpiryDate = null,
            corporateAccountId = null,
            corporateAccountName = null,
            corporateDivisionCode = null,
            paymentProfileId = null
        )

    /**
     * Uses the first item of the first group of the first fare structure. If any level is empty or
     * null, the ID becomes 0.
     */
    private fun withAdvanceBookingVehicleType(it: NgpBookingPayload) =
        it.copy(
            vehicleTypeID = settingFareStructureList.firstOrNull()
                ?.groups
                ?.firstOrNull()
                ?.items
                ?.firstOrNull()
                ?.vehTypeId ?: 0
        )

    private fun withAdvanceBookingDateTime(selectedDateTime: String?, it: NgpBookingPayload) =
        it.copy(
            bookingType = "ADVANCE",
            bookingTime = selectedDateTime,
            fareTypeCode = "STD001"
        )

    /**
     * An immediate booking drops the advance-only fields (booking time, advance fee, fare type,
     * dynamic pricing ID). The vehicle type falls back to 0 when there is no fare item.
     */
    private fun withCurrentBooking(it: NgpBookingPayload): NgpBookingPayload {
        val fareItem = settingFareStructureList.firstOrNull()
            ?.groups
            ?.firstOrNull()
            ?.items
            ?.firstOrNull()
        return it.copy(
            bookingType = "IMMEDIATE",
            vehicleTypeID = fareItem?.vehTypeId ?: 0,
            bookingTime = null,
            advanceBookingFee = null,
            fareTypeCode = null,
            vehicleTypeName = "",
            dynamicPricingId = null,
            vehicleTags = fareItem?.vehicleTags,
            fareTypeTags = settingFareTags
        )
    }

    private fun withDriverNotes(driverNotes: String?, it: NgpBookingPayload) =
        it.copy(bookingRemarks = driverNotes?.trim())

    private fun withPromoCode(code: NgpPromoCode?, it: NgpBookingPayload) =
        it.copy(promoCode = code?.promoCode)

    private fun withTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        it: NgpBookingPayload
    ): NgpBookingPayload {
        // Blank codes, purpose and description are stored as null rather than as empty strings.
        // The trip type is kept exactly as given.
        return it.copy(
            tripType = tripType,
            tripTypeCode = tripCode.ifBlank { null },
            tripPurpose = tripPurpose.ifBlank { null },
            tripDesc = tripDesc.ifBlank { null }
        )
    }

    private fun withVehicleTypeAndFare(
        vehicleTypeId: Int?,
        vehicleTypeName: String?,
        vehicleTypeCode: String?,
        originFares: Pair<Double, Double>?,
        discFares: Pair<Double, Double>?,
        fareCode: String?,
        vehicleCategory: String?,
        vehicleClass: String?,
        vehicleTags: Map<String, Boolean>?,
        payload: NgpBookingPayload,
    ): NgpBookingPayload {
        // A missing vehicle type ID becomes -1. Fares keep their previous values when null, but
        // fare code, category, class and tags are overwritten even with null. A non-numeric type
        // code such as "A1" becomes null, while "12" becomes 12.
        return payload.copy(
            vehicleTypeID = vehicleTypeId ?: -1,
            originFares = originFares ?: payload.originFares,
            discFares = discFares ?: payload.discFares,
            fareTypeCode = fareCode,
            vehicleTypeName = vehicleTypeName.orEmpty(),
            vehicleCategory = vehicleCategory,
            vehicleClass = vehicleClass,
            vehicleTypeCode = vehicleTypeCode?.toIntOrNull(),
            vehicleTags = vehicleTags
        )
    }

    private fun withFareContentVehicleTypes(
        vehicleTypeName: String?,
        vehicleTypeCode: String?,
        vehicleTypeId: Int?,
        fareCode: String?,
        content: FareContent,
    ): FareContent {
        return content.copy(
            orgVehTypeName = vehicleTypeName,
            vehicleTypeAndFares = NgpVehicleTypeAndFaresMapper.map(
                listVehFare = content.vehicleTypeAndFares,
                vehicleTypeCode = vehicleTypeCode,
                vehicleTypeId = vehicleTypeId,
                fareCode = fareCode
            )
        )
    }

    /**
     * This only ever turns business trip on, never off, and only when a business payment is paired
     * with a non-business trip.
     */
    private fun turnOnBusinessTripIfMandatory() {
        if (paymentDomain.value?.isBusinessPayment().orFalse() && !bookingPayload.value.tripType.isBusinessTrip()) {
            updateTripType(
                isBusiness = true,
                switchPaymentToPersonal = false,
                onCompleted = null,
                forceReloadProfile = true,
                autoSelectBusinessPayment = false
            )
        }
    }

    private fun updateNewMaskedCardNo(cardRegRef: String, maskedCardNo: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Refresh the masked number only for the card that is currently selected
            val current = paymentDomain.value
            if (current != null && current.cardRegRef == cardRegRef) {
                // Only the masked number changes, so the payment type is unchanged and the
                // trip-type check is skipped.
                updatePaymentDomain(current.copy(maskedCardNo = maskedCardNo), skipTripTypeValidation = true)
            }
        }
    }

    private fun updatePaymentDomain(
        paymentDomain: PaymentDomain,
        skipTripTypeValidation: Boolean = false
    ) {
        // The value must be stored first because the business-trip check reads
        // paymentDomain.value.
        _paymentDomain.update { paymentDomain }
        if (skipTripTypeValidation.not()) {
            turnOnBusinessTripIfMandatory()
        }
    }
}
