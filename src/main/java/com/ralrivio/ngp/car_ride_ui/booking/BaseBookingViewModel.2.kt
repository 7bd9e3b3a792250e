package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.getValue
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

abstract class BaseBookingViewModel<State> :
    BaseViewModel<State, BookingEvent>(),
    AirportRestrictionDelegate,
    NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase,
    ZigBizDelegate,
    AppConfigDelegate,
    GooglePayParamProvider {

    private var profileDomain: NgpUserProfile? = null
    private var bookingJob: Job? = null

    private val _bookingPayload = MutableStateFlow(NgpBookingPayload())

    private val _bookingPayloadOutcome = MutableStateFlow<Outcome<String>>(Outcome.success())

    private var defaultPreAuthAmt: Int = 1

    private val _fareFetchOutcome = MutableStateFlow<Outcome<NgpBookingFare>>(Outcome.success())
    /**
     * With no subscriber the event is dropped; with a subscriber, one event can wait in the buffer
     * before emit suspends.
     */
    private val _fareUiEvent = MutableSharedFlow<FareUiEvent>(extraBufferCapacity = 1)

    companion object

    private fun createBookingInternal(repeatingForCreateBooking: Boolean, refreshPreauthData: Boolean) {
        bookingJob = viewModelScope.launch {
            Timber.tag("bookingFlow").d("createBooking got called")

            // The surge indicator is read from the payload's vehicleTypeId as it is before this
            // call updates the payload.
            val flatFareSurgeInd = getFlatFareSurgeInd(currentBookingPayload.vehicleTypeId)
            setFlatFareSurgeInd(flatFareSurgeInd)

            // Loading is published before the profile check, so the missing-mobile path must
            // replace it with a failure.
            _bookingPayloadOutcome.update { Outcome.loading(true) }

            val existingProfile = getProfileDomain()
            val mobileNumber = existingProfile?.mobile

            if (mobileNumber.isNullOrBlank()) {
                // Profile has no mobile yet: wait for it, then report failure so the user can retry.
                awaitProfile()
                _bookingPayloadOutcome.update {
                    Outcome.failure(Throwable("Error in creating the booking. Please try again."))
                }
                enableBookingState(true)
                return@launch
            }

            // Every call gets a fresh refId, set before any pre-auth or submission reads the
            // payload.
            _bookingPayload.update {
                it.copy(
                    refId = generateBookingRef(),
                    repeating = repeatingForCreateBooking
                )
            }

            Timber.d(
                "createBooking currentBookingRequest.refID after updated : ${currentBookingPayload.refId} & ${currentBookingPayload.refId} & ${currentBookingPayload.repeating} == $repeatingForCreateBooking",
            )

            // With Google Pay the booking is not submitted here: the refId and repeating flag are
            // already stored, and the flow continues from the TriggerGooglePayPayment event.
            if (refreshPreauthData && isGooglePay(currentBookingPayload.paymentMode)) {
                emitEvent(BookingEvent.TriggerGooglePayPayment)
                return@launch
            }

            preAuthAndSubmitBooking()
        }
    }

    private fun currentFareSections(): List<VehicleSection> =
        currentFareContent()?.sections ?: emptyList()

    /**
     * Order of preference: the selected fare's oriFareUpper, then the payload's origin fare, then
     * defaultPreAuthAmt (1 gives 1.0).
     */
    private fun determineOriginFareAmount(): Double {
        val upper = getSelectedFare()?.oriFareUpper
        if (upper != null) return upper

        val selectedOriginFare = currentBookingPayload.originFares.getValue()
        if (selectedOriginFare != null) return selectedOriginFare

        return defaultPreAuthAmt.toDouble()
    }

    private suspend fun emitFareFetchFailure(error: Throwable) {
        setFareUiError(error)
        _fareFetchOutcome.update { Outcome.failure(error) }
        _fareUiEvent.emit(FareUiEvent.FetchError(error))
    }

    private suspend fun emitFareAmountUnavailable(message: String) {
        val error = Throwable(message)
        setFareUiError(error)
        _fareFetchOutcome.update { Outcome.failure(error) }
        _fareUiEvent.emit(FareUiEvent.FareAmountUnavailable(message))
    }

    private suspend fun emitAirportFareFailedOrLoadSettings(
        selectedProductId: String,
        rawFare: NgpBookingFare? = null,
        shouldLoadInsurance: Boolean = false
    ) {
        val airportFareFailedMessage = getAirportFareFailedMessageIfEnabled()
        // When the airport failure message is enabled, the settings fare is not loaded and
        // insurance is not fetched.
        if (airportFareFailedMessage != null) {
            emitFareAmountUnavailable(airportFareFailedMessage)
            return
        }

        loadFareFromSettingsAndEmitSuccess(selectedProductId, rawFare)
        if (shouldLoadInsurance) {
            getInsurance()
        }
    }

    private suspend fun emitEmptyFareSuccess(fareResponse: NgpBookingFare) {
        // A null section list is stored as empty, and vehicleTypeAndFares is always empty on this
        // path.
        val fareSections = fareResponse.fareSectionList ?: emptyList()
        setFareContent(
            rawFare = fareResponse,
            sections = fareSections,
            vehicleTypeAndFares = emptyList(),
            source = FareSource.REMOTE
        )
        // Suspends once so other coroutines run after the fare content is stored and before the
        // success outcome and event go out.
        yield()
        _fareFetchOutcome.update { Outcome.success(fareResponse) }
        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
    }
}
