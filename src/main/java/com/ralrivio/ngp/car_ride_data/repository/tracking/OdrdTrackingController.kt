/*
 * Polls a booking's details on a repeating coroutine and publishes the result in a state flow.
 * Cancellation requests publish their result in a second flow. Setting the interval in
 * onGetSettingSuccess starts refreshData through the observable setter. Each poll calls fetchData,
 * which stores the details and hands them to processBooking. A completed booking stops polling and
 * runs onBookingCompleted. cancelBooking stops polling and blocks it, and lifts the block only if
 * the cancel call fails.
 */
package com.ralrivio.ngp.car_ride_data.repository.tracking

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.common_data.domain.Setting
import kotlin.properties.Delegates
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class OdrdTrackingController(
    private val coroutineScope: CoroutineScope,
    private val cancelBookingUseCase: NgpCancelBookingUseCase,
    private val getBookingDetailUseCase: NgpBookingDetailUseCase,
    private val onBookingCompleted: () -> Unit,
    private val getSettings: () -> Setting?,
    private val getBookingReferenceId: () -> String,
) : TrackingController {

    companion object {
        /**
         * Fallback poll period in seconds, used when the interval is not yet positive and the
         * settings give no positive value.
         */
        const val DEFAULT_REFRESH_DATA_INTERVAL_IN_SEC = 10
    }

    override var bookingDetails: NgpBookingDetail? = null

    /**
     * While true, neither refreshData nor an interval change starts polling.
     */
    private var isTrackingBlocked: Boolean = false

    private var refreshDataJob: Job? = null

    override val fetchBookingDetailsOutcome = MutableStateFlow<Outcome<NgpBookingDetail>>(Outcome.loading(false))

    override val cancelTripOutcome = MutableStateFlow<Outcome<BookingCancellation>>(Outcome.loading(false))

    /**
     * Every assignment runs this callback, even one with an unchanged value. Polling restarts when
     * no job is running, or when a positive value differs from the old one. E.g. 0 to 10 with no
     * job starts polling, while 10 to 10 with a running job does nothing.
     */
    private var refreshDataInterval by Delegates.observable(0) { _, oldValue, newValue ->
        if (!isTrackingBlocked
            && (refreshDataJob == null
                    || refreshDataJob?.isActive != true
                    || (newValue > 0 && oldValue != newValue))
        ) {
            refreshData()
        }
    }

    private fun blockTracking() {
        isTrackingBlocked = true
    }

    private suspend fun fetchData() {
        val result = getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(getBookingReferenceId()))
        if (result is Result.Success) {
            bookingDetails = result.data
            processBooking(onBookingCompleted)
        }
        result.exceptionOrNull()?.let { error ->
            Timber.e(error)
            fetchBookingDetailsOutcome.update { Outcome.failure(error) }
        }
    }

    private fun openTracking() {
        isTrackingBlocked = false
    }

    private fun processBooking(onBookingCompleted: () -> Unit) {
        bookingDetails?.let { details ->
            if (details.status == BookingStatus.COMPLETED.status) {
                // This runs inside the polling job, so the loop ends at its next suspension point,
                // the delay.
                stopTracking()
                onBookingCompleted()
                return
            }
            fetchBookingDetailsOutcome.update {
                if (details.status in listOf(
                        BookingStatus.CONFIRMED.status, BookingStatus.PAX_ON_BOARD.status,
                        BookingStatus.STC.status, BookingStatus.HAS_ARRIVED.status,
                        BookingStatus.CANCELLED.status, BookingStatus.NO_SHOW.status
                    )
                ) {
                    Outcome.success(details)
                } else {
                    // Any status outside the list is reported as a failure with an empty
                    // Throwable.
                    Outcome.failure(Throwable())
                }
            }
        }
    }

    override fun cancelBooking(reason: CancellationReason?, confirmation: CancelConfirmation?) {
        // Both steps come before the request, so no fetch or interval update restarts polling
        // during the cancel.
        stopTracking()
        blockTracking()
        coroutineScope.launch {
            // Without a reason the default params are sent; with one, its content, answer id and
            // the confirmation are copied in.
            val params = NgpCancelBookingUseCase.Params()
                .let { if (reason != null) it.copy(
                    feedback = reason.content,
                    answerId = reason.answerId.toString(),
                    confirmation = confirmation
                ) else it }
                .also {
                    if (reason != null) {
                        Timber.tag("Cancellation").d("Cancel Booking: confirmation - $confirmation, bookingDetail - $bookingDetails")
                    }
                }
            cancelTripOutcome.update { Outcome.loading(true) }
            val result = cancelBookingUseCase(getBookingReferenceId(), params)
            if (result is Result.Success) {
                val data = result.data
                cancelTripOutcome.update { Outcome.success(data) }
            }
            result.exceptionOrNull()?.let { error ->
                openTracking()
                cancelTripOutcome.update { Outcome.failure(error) }
            }
        }
    }

    override fun onGetSettingSuccess() {
        // A positive interval is kept, so later settings never change it. Otherwise the settings
        // value is used if positive, else 10; e.g. settings giving 0 yield 10.
        refreshDataInterval = refreshDataInterval.takeIf { it > 0 }
            ?: getSettings()?.bookingDetailsIntervalInSec?.takeIf { it > 0 }
                    ?: DEFAULT_REFRESH_DATA_INTERVAL_IN_SEC
    }

    override fun refreshData() {
        if (isTrackingBlocked) return
        refreshDataJob?.cancel()
        refreshDataJob = coroutineScope.launch {
            while (isActive) {
                // Lets a pending cancellation take effect before each fetch.
                yield()
                fetchData()
                delay(refreshDataInterval.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    override fun stopTracking() {
        refreshDataJob?.cancel()
        // With the reference cleared, the interval setter sees no job and restarts polling on its
        // next assignment.
        refreshDataJob = null
    }
}
