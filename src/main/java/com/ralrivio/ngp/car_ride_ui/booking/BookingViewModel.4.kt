package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class BookingViewModel(
    private val getSettingsUseCase: GetSettingUseCase,
    private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
    private val getPromoRecommendationUseCase: GetPromoRecommendationUseCase,
) : BaseBookingViewModel<BookingState>(), PromoShareDelegate, LocationCacheDelegate, AirportRideShareDelegate {

    private fun checkPubliclyAvailablePromoCodes() {
        // Last params requested, so an unchanged payload does not trigger another request
        var promoParams: GetPubliclyAvailablePromoCodesUseCase.Params? = null
        viewModelScope.launch {
            // transformLatest cancels the settings lookup for an older payload when a newer one
            // arrives, so only params for the latest payload are emitted.
            bookingPayload.transformLatest<NgpBookingPayload, GetPubliclyAvailablePromoCodesUseCase.Params> { bookingPayload ->
                val vehicleTypes = getVehiclesFromSetting()
                val fareStructures = getFareStructuresFromSetting()

                // Falls back to organisation 1 when no fare structure matches the payload's fare
                // type, including when settings are empty.
                val organisationId = fareStructures.find {
                    it.fareType == bookingPayload.fareType
                }?.organisationId ?: 1

                // Falls back to 0 when the product is not among the configured vehicle types.
                val isCorporate = vehicleTypes.find {
                    it.productId == bookingPayload.productId
                }?.isCorporate ?: 0

                // The intermediate address is sent only for ADVANCE jobs and is null otherwise.
                GetPubliclyAvailablePromoCodesUseCase.Params(
                    jobType = bookingPayload.jobType,
                    productId = bookingPayload.productId,
                    advancePickupTime = bookingPayload.advancePickupTime,
                    paymentMode = bookingPayload.paymentMode,
                    pickupAddressReference = bookingPayload.pickupAddressReference,
                    destinationAddressReference = bookingPayload.destinationAddressReference,
                    maskedCardNumber = bookingPayload.maskedCardNumber,
                    cardRegRef = bookingPayload.cardRegRef,
                    organisationId = organisationId,
                    promoCodes = bookingPayload.promoCodes,
                    intermediateAddressReference = if (bookingPayload.jobType == JobType.ADVANCE) bookingPayload.intermediateAddressReference else null,
                    isCorporate = isCorporate
                ).let {
                    emit(it)
                }
            }.collectLatest { param ->
                if (param != promoParams) {
                    // Recorded before the request runs, so a failed request is not retried until
                    // the params change.
                    promoParams = param
                    // This launches its own coroutine, so a newer param from collectLatest does
                    // not cancel an earlier request.
                    getPubliclyAvailablePromoCodes(
                        params = param,
                        success = { },
                        fail = { }
                    )
                }
            }
        }
    }

    /**
     * Replaces the payload's fee ids, dropping empty ones. For example, fees with ids "A" and ""
     * give ["A"].
     */
    private fun List<AdditionalFee>.withFeeIds(payload: NgpBookingPayload): NgpBookingPayload {
        return payload.copy(
            feeIds = this.map { fee -> fee.feeId }.filter { id -> id.isNotEmpty() }
        )
    }

    /**
     * Reads only the first settings emission. An empty flow or missing data yields an empty list.
     */
    private suspend fun getFareStructuresFromSetting(): List<FareStructure> =
        getSettingsUseCase(false).firstOrNull()?.map { it.fareStructure }?.data ?: emptyList()

    private suspend fun getFareTagsFromSetting()
            : Map<String, String>? =
        getSettingsUseCase(false).firstOrNull()?.map { it.fareTags }?.data

    /**
     * Defaults to fare version 1 when settings give no value.
     */
    private suspend fun getFareVersionFromSetting()
            : Int =
        getSettingsUseCase(false).firstOrNull()?.map { it.fareVersion }?.data ?: 1

    private fun getPromoParam(): VerifyPromoCodeUseCase.Params? {
        // Returns null when no promo is selected, so nothing is verified.
        val promo = getPromoSelected() ?: return null

        val bookingPayload = getCurrentBookingPayload()
        // An empty formatted time becomes null, so no pickup time is sent.
        val advancePickupTime = timeUtils.formatToSGTZone(
            bookingPayload.advancePickupTime,
            "yyyy-MM-dd'T'HH:mm:ssZ"
        ).takeIf { it.isNotEmpty() }

        return VerifyPromoCodeUseCase.Params(
            promoCode = promo.promoCode,
            jobType = bookingPayload.jobType,
            fareType = bookingPayload.productId.getFareType(),
            paymentMode = bookingPayload.paymentMode,
            advancePickupTime = advancePickupTime,
            pickupAddressRef = bookingPayload.pickupAddressReference,
            destinationAddressRef = bookingPayload.destinationAddressReference,
            intermediateAddressRef = bookingPayload.intermediateAddressReference,
            cardType = bookingPayload.maskedCardNumber,
            cardRegistrationId = bookingPayload.cardRegRef
        )
    }

    private suspend fun getPromoRecommendation(): NgpPromoCode? {
        val bookingPayload = getCurrentBookingPayload()
        val params = GetPromoRecommendationUseCase.Params(
            jobType = bookingPayload.jobType,
            advancePickupTime = bookingPayload.advancePickupTime,
            paymentMode = bookingPayload.paymentMode,
            pickupAddressRef = bookingPayload.pickupAddressReference,
            destinationAddressRef = bookingPayload.destinationAddressReference,
            intermediateAddressRef = bookingPayload.intermediateAddressReference,
            cardType = bookingPayload.maskedCardNumber,
            cardRegistrationId = bookingPayload.cardRegRef
        )
        // Any non-success result yields null, and the error is not passed on.
        return when (val result = getPromoRecommendationUseCase(params)) {
            is Result.Success -> result.data
            else -> null
        }
    }

    fun getPubliclyAvailablePromoCodes(
        params: GetPubliclyAvailablePromoCodesUseCase.Params,
        success: (List<NgpPromoCode>) -> Unit,
        fail: (String) -> Unit
    ) {
        viewModelScope.launch {
            val result = getPubliclyAvailablePromoCodesUseCase.invoke(params)
            if (result is Result.Success) {
                success.invoke(result.data)
            }
            // fail runs only when the result carries an exception with a message. A failure
            // without a message calls neither callback.
            result.exceptionOrNull()
                ?.localizedMessage
                ?.let(fail::invoke)
        }
    }

    private suspend fun getVehiclesFromSetting(): List<VehicleType> =
        getSettingsUseCase(false).firstOrNull()?.map { it.vehicleTypes }?.data ?: emptyList()
}
