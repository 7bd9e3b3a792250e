package com.ralrivio.ngp.car_ride_ui.booking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.model.DispatchParams
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.BookingErrorCode
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.mapper.toCreateUseCaseParams
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDateTime
import timber.log.Timber

/**
 * Shared booking submission for the ride screens. The lateinit flows and live data below must be
 * assigned before submitBookingRequest runs, or reading them throws.
 */
abstract class BaseBookingViewModel<STATE>(
    app: Application,
    private val saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
    open val timeUtils: TimeUtils,
    open val createBookingUseCase: NgpCreateBookingUseCase,
) :
    BaseViewModel<STATE, BookingEvent>(app),
    AirportRestrictionDelegate,
    NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase,
    ZigBizDelegate,
    AppConfigDelegate,
    GooglePayParamProvider {

    private lateinit var _bookingPayload: MutableStateFlow<NgpBookingPayload>
    private lateinit var _bookingPayloadOutcome: MutableStateFlow<Outcome<String>>
    private lateinit var confirmDoubleBookingRequestLiveData: MutableLiveData<String>
    private lateinit var _expiredAdvanceBookingDateTime: MutableStateFlow<Boolean>
    private lateinit var _fareUiState: MutableStateFlow<FareUiState>

    private var advanceBookingMinMinutes: Int = 0
    private var advanceBookingMaxMinutes: Int = 0
    private var profileDomain: NgpUserProfile? = null
    private var insuranceInfo: NgpUserInsuranceInfo? = null
    private var aj7daysFlag: Boolean = false
    private var maximumBookingRetryCount: Int = 0
    private var fallbackDispatchParams: DispatchParams? = null

    companion object

    private fun setFareUiError(error: Throwable, errorCode: String = "") {
        _fareUiState.update { FareUiState.Error(errorCode = errorCode, error = error) }
    }

    private fun setFareUiLoading() {
        _fareUiState.update { FareUiState.Loading }
    }

    /**
     * Stores the surge indicator on [prefs].
     */
    private fun setFlatFareSurgeInd(surgeInd: Int) {
        prefs.setFlatFareSurgeInd(surgeInd)
    }

    /**
     * Whether a fetch failure should surface the generic error card: a 400
     * ApiErrorException, or an NGPApiError whose response code is not 1.
     */
    private fun Throwable.shouldShowGenericFareError(): Boolean = when (this) {
        is ApiErrorException -> statusCode == 400
        is NGPApiError -> responseCode != 1
        else -> false
    }

    private suspend fun submitBookingRequest() {
        Timber.tag("newFlatFare").d("submitBookingRequest got called --")
        setSubmitBookingLoading(true)

        // An advance pickup is checked against the allowed window before anything is sent.
        // Immediate bookings skip this check.
        if (getCurrentBookingPayload().advancePickupTime.isNullOrEmpty().not()) {
            val advanceBookingDateTimeStr =
                getCurrentBookingPayload().advancePickupTime!!
            val advanceBookingDateTime: LocalDateTime =
                timeUtils.parse(advanceBookingDateTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

            // Both bounds are now plus the configured minutes with seconds zeroed. For example, at
            // 10:00:40 with a minimum of 30, minTime is 10:30:00.
            val minTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
                plusMinutes = advanceBookingMinMinutes
            )
            val maxTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
                plusMinutes = advanceBookingMaxMinutes
            )
            val equalsMin = advanceBookingDateTime.isEqual(minTime)
            val isAfterMin = advanceBookingDateTime.isAfter(minTime)
            val isBeforeMax = advanceBookingDateTime.isBefore(maxTime)
            // The window includes minTime exactly and then runs strictly between the bounds. A
            // pickup equal to maxTime is rejected, and so is anything before minTime.
            val isValid: Boolean = equalsMin || (isAfterMin && isBeforeMax)

            Timber.tag("AdvanceBookingValidation").d(
                "minTime: $minTime,\n" +
                        " maxTime: $maxTime,\n" +
                        " advanceBookingDateTime: $advanceBookingDateTime,\n" +
                        " isValid: $isValid = $equalsMin | $isAfterMin x $isBeforeMax"
            )

            // When the time is out of range, nothing is sent. Loading is cleared, the expired flag
            // is raised and the booking button is re-enabled so the user can pick a new time.
            if (!isValid) {
                setSubmitBookingLoading(false)
                _expiredAdvanceBookingDateTime.update { true }
                enableBookingState(enable = true)
                return
            }
        }

        // An existing refId is kept, so a resubmission after a fare refresh reuses the same
        // reference. A new one is generated only when it is empty.
        val refId = getCurrentBookingPayload().refId.ifEmpty { generateBookingRef() }
        _bookingPayload.update {
            it.copy(
                refId = refId,
                insuranceEnabled = insuranceInfo?.insuranceEnabled,
                isFreeInsurance = insuranceInfo?.isFreeInsurance,
                userEligibility = insuranceInfo?.userEligibility,
            )
        }

        val baseParams = getCurrentBookingPayload().toCreateUseCaseParams(
            mobileNo = profileDomain?.mobile.orEmpty(),
            versionNo = if (configRepository.isZigBiz3TierEnabled()) "2.0" else "1.0",
            preAuthAmount = determinePreAuthAmount(),
            aj7daysFlag = aj7daysFlag,
        )

        // Override vehTypeId and productType with the fallback dispatch values
        val params = fallbackDispatchParams?.let {
            baseParams.copy(
                vehTypeId = it.vehicleTypeId.toIntOrNull() ?: baseParams.vehTypeId,
                productType = it.productType
            )
        } ?: baseParams

        when (val result = createBookingUseCase(params)) {
            is Result.Success -> {
                val payload = getCurrentBookingPayload()
                // A failed local save is only logged. It does not turn a created booking into a
                // failure.
                val saveRideResult = saveLocalBookingRequestUseCase(
                    payload = payload
                )
                saveRideResult.exceptionOrNull()?.let {
                    Timber.tag("bookingFlow")
                        .d("Error save local booking: ${it.message} ${getCurrentBookingPayload()}")
                }
                setSubmitBookingLoading(false)
                // Advance jobs clear the outcome and go through onAdvanceJobBooked instead of
                // emitting a success outcome.
                if (getCurrentBookingPayload().jobType == "ADVANCE") {
                    resetBookingPayloadOutcome()
                    onAdvanceJobBooked(getCurrentBookingPayload().refId)
                } else {
                    _bookingPayloadOutcome.update {
                        Outcome.success(getCurrentBookingPayload().refId)
                    }
                }
            }
            else -> {
                result.exceptionOrNull()?.let { error ->
                    Timber.tag("createBooking").d("error -> $error")
                    setSubmitBookingLoading(false)
                    if (error is NGPApiError) {
                        // Extract error code and build failure events
                        sendCreateBookingErrorTracking(BookingErrorCode.fromCode(error.responseCode))
                        // Unrecognised response codes map to null and surface the raw error.
                        when (BookingErrorCode.fromCode(error.responseCode)) {
                            null ->
                                _bookingPayloadOutcome.update {
                                    Outcome.failure(error)
                                }
                            // A promo failure emits no outcome. The promo is dropped and the fare
                            // refetched, and the pending event is kept for later.
                            BookingErrorCode.PROMO_ERROR -> {
                                storePendingPromoEvent(
                                    generateCreateBookingFailurePromoEvent(
                                        shouldAutoApply = shouldAutoApplyPromo,
                                    )
                                )
                                removeAppliedPromoCode(PromoSource.NONE)
                                refreshFare()
                            }
                            BookingErrorCode.FARE_EXPIRED -> {
                                Timber.d("++++ message : ${error.message} code : ${error.responseCode}")
                                Timber.d("Fare expired, Retry count: $maximumBookingRetryCount")

                                // Once the count reaches 3, the user gets a RetryException and the
                                // counter is reset for the next attempt. Below that, the fare is
                                // refetched with the expired flag.
                                if (maximumBookingRetryCount >= 3) {
                                    _bookingPayloadOutcome.update {
                                        Outcome.failure(
                                            RetryException("Maximum number of retries reached.")
                                        )
                                    }
                                    maximumBookingRetryCount = 0
                                } else {
                                    Timber.d("Re-fetching fare")
                                    refreshFare(previousFareExpired = true)
                                }
                            }
                            BookingErrorCode.DOUBLE_BOOKING -> {
                                // Double booking waits for the user to confirm through this live
                                // data, and no outcome is emitted.
                                confirmDoubleBookingRequestLiveData.postValue(error.message)
                            }
                            BookingErrorCode.ZIG_BIZ_POLICY_EXCEPTION -> {
                                _bookingPayloadOutcome.update {
                                    Outcome.failure(PolicyException(error))
                                }
                            }
                        }
                    } else {
                        _bookingPayloadOutcome.update {
                            Outcome.failure(error)
                        }
                    }
                    // The booking button is re-enabled after every failure that carries an
                    // exception, whichever branch handled it.
                    enableBookingState(enable = true)
                }
            }
        }
    }

}
