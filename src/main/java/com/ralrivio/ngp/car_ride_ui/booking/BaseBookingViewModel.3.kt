package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.exceptions.FareEmptyException
import com.ralrivio.core.extensions.currentTimeUTC
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_data.mapper.NgpVehicleTypeAndFaresMapper
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.faresListAsString
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import timber.log.Timber

abstract class BaseBookingViewModel<State>(
    protected val getBookingFareUseCase: NgpGetBookingFareUseCase
) :
    BaseViewModel<State, BookingEvent>(), AirportRestrictionDelegate, NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase, ZigBizDelegate, AppConfigDelegate,
    GooglePayParamProvider {

    private val _bookingPayload = MutableStateFlow(NgpBookingPayload())
    private val _fareUiEvent = MutableSharedFlow<FareUiEvent>()
    /**
     * loading(false) means no fetch has started yet.
     */
    private val _fareFetchOutcome = MutableStateFlow<Outcome<NgpBookingFare>>(Outcome.loading(false))
    private val directionResultOutcome = MutableLiveData<Outcome<List<NgpRoutes>>>()

    /**
     * Wall-clock milliseconds, set only when a fare comes back with response code 0.
     */
    private var lastSuccessGetFare: Long = 0
    private var shouldResetFareSelection = false

    private var bookingJob: Job? = null

    /**
     * Held in seconds, not milliseconds.
     */
    private var fareFetchInterval = 0

    /**
     * Does nothing when the payload is invalid, so enableBookingState is not reached either. When
     * previousFareExpired is true, the loading UI and the success outcome are skipped and
     * handleExpiredFare runs instead.
     */
    internal suspend fun fetchFareRequest(previousFareExpired: Boolean) {
        if (!currentBookingPayload.isValid()) {
            return
        }
        // These are read before the request because updateBookingPayload and
        // _bookingPayload.update below overwrite the payload; the expired-fare handling and the
        // settings fallback need the values from before the refresh.
        val currentlySelectedProductId = currentBookingPayload.productId
        val currentlySelectedVehicleTypeId = currentBookingPayload.vehicleTypeId
        val currentFlatFare = currentFlatFarePrice
        val analyticsPrice = currentFarePriceForAnalytics

        if (!previousFareExpired) {
            setFareUiLoading()
            // Update fare ui state to loading
            _fareFetchOutcome.update { Outcome.loading(true) }
        } else {
            Timber.tag("bookingFlow").a(
                "fetchFareRequest previousFareExpired currentFlatFare: $currentFlatFare, currentlySelectedVehicleTypeId: $currentlySelectedVehicleTypeId, " +
                         "currentlySelectedProductId: $currentlySelectedProductId"
            )
        }

        // A cancelled job stops here before the network call is made.
        yield()
        val param = prepareBookingFareParam(currentBookingPayload)
        val result = getBookingFareUseCase(param)
        if (result is Result.Success) {
            val fare = result.data
            yield()
            if (fare.vehicleTypesAndFares.isNotEmpty()) {
                if (fare.responseCode == 0) {
                    lastSuccessGetFare = System.currentTimeMillis()
                    fare.routes?.let {
                        // postValue is used because this can run off the main thread.
                        directionResultOutcome.postValue(Outcome.success(it))
                    }
                    // The current selection is kept only when a product was already chosen and no
                    // reset is pending. Otherwise the first fare item becomes the default
                    // selection.
                    if (!currentlySelectedProductId.isNullOrEmpty() && !shouldResetFareSelection) {
                        updateBookingPayload { currentDataPayload ->
                            currentDataPayload.copy(
                                fareID = fare.fareID,
                                fareCalcTime = fare.fareCalcTime ?: currentTimeUTC,
                                odrdTripId = fare.odrdTripId
                            )
                        }

                        setFareContent(
                            fare = fare,
                            fareSectionList = fare.fareSectionList.orEmpty(),
                            vehicleTypeList = NgpVehicleTypeAndFaresMapper.map(
                                vehicleTypesAndFares = fare.vehicleTypesAndFares,
                                selectedProductId = currentBookingPayload.productId,
                                selectedVehicleTypeId = currentBookingPayload.vehicleTypeId,
                                selectedFareItemId = currentBookingPayload.chosenFareItemId
                            ),
                            fareSource = FareSource.REMOTE
                        )
                        yield()
                    } else {
                        val fareList = fare.fareList
                        val firstFareList = fareList.firstOrNull()
                        // If fareList is empty, productId and productDesc become empty strings and
                        // vehicleTypeId keeps its old value, so the check at the end leaves
                        // booking disabled.
                        val firstProductId = firstFareList?.pdtId.orEmpty()
                        val firstProductDes = firstFareList?.pdtDesc.orEmpty()
                        val vehicleTags = firstFareList?.vehicleTags

                        _bookingPayload.update {
                            it.copy(
                                fareID = fare.fareID,
                                fareCalcTime = fare.fareCalcTime ?: currentTimeUTC,
                                vehicleTypeId = firstFareList?.vehTypeId ?: it.vehicleTypeId,
                                oriFareRange = firstFareList?.oriFareLower to firstFareList?.oriFareUpper,
                                discFareRange = firstFareList?.discFareLower to firstFareList?.discFareUpper,
                                productId = firstProductId,
                                productDesc = firstProductDes,
                                fallbackId = firstFareList?.fallbackId,
                                chosenFareItemId = firstFareList?.id,
                                odrdTripId = fare.odrdTripId,
                                seater = firstFareList?.seater?.toIntOrNull(),
                                vehicleTags = vehicleTags
                            )
                        }

                        setFareContent(
                            fare = fare,
                            fareSectionList = fare.fareSectionList.orEmpty(),
                            vehicleTypeList = NgpVehicleTypeAndFaresMapper.map(
                                vehicleTypesAndFares = fare.vehicleTypesAndFares,
                                selectedProductId = firstProductId,
                                selectedVehicleTypeId = firstFareList?.vehTypeId,
                                selectedFareItemId = firstFareList?.id
                            ),
                            fareSource = FareSource.REMOTE
                        )
                        // The reset request is used up only on the default-selection path.
                        shouldResetFareSelection = false

                        yield()
                    }

                    // For an expired fare, the outcome and FetchSuccess are not emitted, so the UI
                    // does not go through a fresh loading and success cycle.
                    if (previousFareExpired) {
                        handleExpiredFare(
                            fare,
                            currentlySelectedProductId,
                            currentlySelectedVehicleTypeId,
                            currentFlatFare,
                            analyticsPrice
                        )
                    } else {
                        // Update fare ui state to success
                        _fareFetchOutcome.update { Outcome.success(fare) }
                        _fareUiEvent.emit(FareUiEvent.FetchSuccess)
                        yield()
                    }

                    yield()
                    getInsurance()

                    Timber.tag("bookingFlow")
                        .a("Current Fare list data \n" + currentVisibleVehicleTypeAndFares().map { it.faresListAsString })

                    if (configRepository.shouldRefreshGetFareOnRegularInterval()) {
                        // fareExpiredIn is turned into seconds, then into milliseconds for the
                        // refresh delay; for example, 90 seconds becomes a 90000 ms delay.
                        fareFetchInterval = getFareExpireIn(fare.fareExpiredIn)
                        // Schedule the next fare refresh when the current fare expires
                        refreshFare(fareFetchInterval.seconds.toLong(DurationUnit.MILLISECONDS))
                    }
                } else if (fare.responseCode == 1) {
                    // Handle invalid fare case when response code == 1
                    removeAppliedPromoCode()
                    storePendingPromoEvent(null)
                    val ex = fare.toFareInvalidException()
                    emitFareFetchFailure(ex)
                } else {
                    removeAppliedPromoCode()
                    storePendingPromoEvent(null)
                    // View from settings when the response code is invalid
                    loadFareFromSettingsAndEmitSuccess(currentlySelectedProductId, fare)

                    getInsurance()
                }
            } else {
                // An empty vehicle list is still passed on as a success, but the applied promo
                // code is removed first.
                removeAppliedPromoCode()
                emitEmptyFareSuccess(fare)
            }
        }

        val exception = result.exceptionOrNull()
        if (exception != null) {
            yield()
            exception.printStackTrace()

            removeAppliedPromoCode()
            storePendingPromoEvent(null)

            // Response code 14 is reported as an empty-fare failure rather than the generic
            // invalid-fare error.
            if (exception is NGPApiError && exception.responseCode == 14) {
                emitFareFetchFailure(
                    FareEmptyException(
                        exception.message,
                        exception
                    )
                )
            } else if (shouldShowGenericFareError(exception)) {
                val ex = exception.toFareInvalidException()
                emitFareFetchFailure(ex)
            } else {
                // Other errors fall back to airport failure handling or settings fares, using the
                // product selected before the request.
                emitAirportFareFailedOrLoadSettings(currentlySelectedProductId)
            }
        }

        // Runs after every completed request, success or failure. Booking is enabled only when a
        // product is selected and no booking job is running.
        enableBookingState(
            shouldEnable = currentBookingPayload.productId.isNotNullOrEmpty() && bookingJob?.isActive != true
        )
    }

    companion object
}
