package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.extensions.currentTimeUTC
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.getFirstFareOrNull
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.payment.domain.model.PreAuthCombinationParam
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.model.createFromBookingPayload
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Subclasses supply the shared flows, so booking state written here is the same state their UI
 * observes.
 */
abstract class BaseBookingViewModel<State>(
    open val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    private val googlePayAnalytics: GooglePayAnalytics,

    private val _bookingPayload: MutableStateFlow<NgpBookingPayload>,
    private val _preAuthResultState: MutableSharedFlow<PreAuthResult>,
    private val _submitBookingOutCome: MutableStateFlow<Outcome<NgpBookingPayload>>,
    private val _isTripReasonRequested: MutableStateFlow<Boolean>,
    private val _fareFetchOutcome: MutableStateFlow<Outcome<NgpBookingFare>>,
    private val _fareUiEvent: MutableSharedFlow<FareUiEvent>,
) : BaseViewModel<State, BookingEvent>(), AirportRestrictionDelegate, NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase, ZigBizDelegate, AppConfigDelegate,
    GooglePayParamProvider {
    /**
     * While this is null, fare requests send isFreeInsurance as false and null eligibility and
     * enabled flags.
     */
    private var insuranceInfo: NgpUserInsuranceInfo? = null

    /**
     * With no selected product, the payload takes the first visible fare's pdt and tags. Otherwise
     * only the pickup time is refreshed.
     */
    private fun loadFareFromSettingToBookingPayload(
        selectedProductId: String?,
        rawFare: NgpBookingFare? = currentFareContent()?.rawFare,
    ) {
        loadFareFromSetting(rawFare = rawFare)

        _bookingPayload.update {
            if (selectedProductId.isNullOrEmpty()) {
                val firstFare = currentVisibleVehicleTypeAndFares().getFirstFareOrNull()
                it.copy(
                    pickupDateTime = currentTimeUTC,
                    pdtId = firstFare?.pdtId,
                    pdtDesc = firstFare?.pdtDesc.orEmpty(),
                    vehicleTags = firstFare?.vehicleTags
                )
            } else {
                it.copy(pickupDateTime = currentTimeUTC)
            }
        }
    }

    private suspend fun loadFareFromSettingsAndEmitSuccess(
        selectedProductId: String?,
        rawFare: NgpBookingFare? = null,
    ) {
        // rawFare is passed explicitly, so the currentFareContent() default never applies on this
        // path. A null here stays null.
        loadFareFromSettingToBookingPayload(selectedProductId, rawFare)
        // Suspends once so other coroutines can run after the payload update and before the fare
        // outcome and event are published.
        yield()
        // A null fare still reports success, carrying an empty NgpBookingFare.
        _fareFetchOutcome.update { Outcome.success(rawFare ?: NgpBookingFare()) }
        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
    }

    internal suspend fun preAuthAndSubmitBooking(
        googlePayToken: String? = null,
        calculatedPreauthAmt: Double? = null,
    ) {
        // Marked as success with the payload before pre-auth runs. It is reset only on
        // TripReasonRequired or Failed.
        _submitBookingOutCome.update { Outcome.success(currentBookingPayload) }
        _preAuthResultState.emit(PreAuthResult.Loading)

        // With cancellation enabled, the original fare, promo code and fee ids are also sent. Fee
        // ids ["a","b"] become "a,b", and null stays null.
        val preAuthParam =
            if (configRepository.isCancellationFeatureEnabled()) {
                PreAuthCombinationParam.createFromBookingPayload(
                    bookingRef = currentBookingPayload.refId.ifEmpty { generateBookingRef() },
                    bookingPayload = currentBookingPayload,
                    preAuthAmount = calculatedPreauthAmt ?: determinePreAuthAmount(),
                    originFareAmount = determineOriginFareAmount(),
                    feeIds = currentBookingPayload.feeIds?.joinToString(","),
                    promoCode = currentBookingPayload.promoCode,
                    googlePayToken = googlePayToken,
                    aj7daysFlag = aj7daysFlag
                )
            } else {
                PreAuthCombinationParam.createFromBookingPayload(
                    bookingRef = currentBookingPayload.refId.ifEmpty { generateBookingRef() },
                    bookingPayload = currentBookingPayload,
                    preAuthAmount = calculatedPreauthAmt ?: determinePreAuthAmount(),
                    googlePayToken = googlePayToken,
                    aj7daysFlag = aj7daysFlag
                )
            }

        Timber.Forest
            .tag("PreAuthAndSubmitBooking")
            .d("preAuthAndSubmitBooking got called -- $preAuthParam")
        val preAuthResult = preAuthPaymentUseCase(preAuthParam)
        // Every result is emitted before branching, including those the when ignores.
        _preAuthResultState.emit(preAuthResult)
        Timber.Forest
            .tag("PreAuthAndSubmitBooking")
            .d("result-- $preAuthResult")
        when (preAuthResult) {
            PreAuthResult.Success -> {
                if (currentBookingPayload.paymentMode.isGooglePay()) {
                    googlePayAnalytics.trackPaymentSuccess()
                }
                // The booking is submitted only after a successful pre-auth.
                submitBookingRequest()
            }

            PreAuthResult.TripReasonRequired -> {
                _isTripReasonRequested.update { true }
                resetBookingPayloadOutcome()
            }

            is PreAuthResult.Failed -> {
                if (currentBookingPayload.paymentMode.isGooglePay()) {
                    googlePayAnalytics.trackPaymentFailed(
                        failedReason = preAuthResult.e?.message.orEmpty(),
                        orderType = currentBookingPayload.jobType,
                    )
                }
                resetBookingPayloadOutcome()
            }

            else -> Unit
        }
    }

    private var deepLinkId: String? = null
    private var settingFareVersion: Int = 0
    private var aj7daysFlag: Boolean = false

    /**
     * Unparseable pickup coordinates fall back to 0.0, e.g. "" gives 0.0 and "1.35" gives 1.35.
     * Unparseable destination and intermediate coordinates stay null. bookingDateTime is empty
     * when there is no advance pickup time.
     */
    private fun prepareBookingFareParam(
        bookingPayload: NgpBookingPayload,
    ) = NgpGetBookingFareUseCase.Params(
        orderType = bookingPayload.jobType,
        bookingDateTime = bookingPayload.advancePickupTime.orEmpty(),
        pickupAddressReference = bookingPayload.pickupAddressReference,
        pickupAddressLat = bookingPayload.pickupAddressLat.toDoubleOrNull() ?: 0.0,
        pickupAddressLng = bookingPayload.pickupAddressLng.toDoubleOrNull() ?: 0.0,
        destinationAddressReference = bookingPayload.destinationAddressReference,
        destinationAddressLat = bookingPayload.destinationAddressLat?.toDoubleOrNull(),
        destinationAddressLng = bookingPayload.destinationAddressLng?.toDoubleOrNull(),
        vehicleTypeList = formVehicleTypeList(),
        promoCode = bookingPayload.promoCode,
        intermediateAddressReference = bookingPayload.intermediateAddressReference,
        intermediatePointLat = bookingPayload.intermediateAddressLat?.toDoubleOrNull(),
        intermediatePointLng = bookingPayload.intermediateAddressLng?.toDoubleOrNull(),
        paymentMode = bookingPayload.paymentMode,
        isFreeInsurance = insuranceInfo?.isFreeInsurance.orFalse(),
        userEligibility = insuranceInfo?.userEligibility,
        insuranceEnabled = insuranceInfo?.insuranceEnabled,
        deepLinkId = deepLinkId,
        maskedCardNumber = bookingPayload.maskedCardNumber,
        settingFareVersion = settingFareVersion,
        bizInfo = bookingPayload.zigBizProfilePayload,
    )

    companion object
}
