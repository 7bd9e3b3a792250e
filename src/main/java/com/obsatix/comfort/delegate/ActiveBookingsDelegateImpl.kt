/*
 * Keeps a replayed boolean flow that says whether the user has any active booking, using the
 * active-bookings use case. checkBookingStatus launches one fetch in the injected scope and
 * dispatcher. That fetch emits true if any booking is left after dropping cancelled and
 * failed-no-driver ones, and false when the result carries an exception. fetchBookingJob schedules
 * a delayed check at most once per two-minute window. The two cancel methods stop the delayed job
 * and the last launched check respectively.
 */
package com.obsatix.comfort.delegate

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.delegate.ActiveBookingsDelegate
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

class ActiveBookingsDelegateImpl(
    private val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : ActiveBookingsDelegate {

    /**
     * Each scheduling overwrites this, so only the most recent delayed check can be cancelled.
     */
    private var reFetchBookingJob: Job? = null
    private var checkBookingStatusJob: Job? = null

    // Cached value to not spam calling fetch activeBookings API
    private var lastFetchTimeMillis: Long = 0L

    /**
     * Replay of one plus the initial false means every subscriber gets false until the first fetch
     * completes.
     */
    private val activeBookingsFlow = MutableSharedFlow<Boolean>(replay = 1).also {
        it.tryEmit(false)
    }

    /**
     * The flow is collected only while it has subscribers, and it replays the latest value to new
     * ones.
     */
    override val hasActiveBookingsFlow: SharedFlow<Boolean> = activeBookingsFlow.shareIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        1,
    )

    private fun launchBookingStatusCheck() {
        Timber.tag("BOOKING_OUT_COME").i("checkBookingStatusNgp got called")
        // Each call overwrites this job, so onClearActiveBookingsDelegate cancels only the latest
        // check.
        checkBookingStatusJob = coroutineScope.launch(dispatcher) {
            val result = getActiveBookingsUseCase()
            if (result is Result.Success) {
                activeBookingsFlow.emit(
                    result.data.filter {
                        // excluded cancelled and failed-no-driver bookings
                        it.status == null || (it.status != BookingStatus.CANCELLED.status && it.status != BookingStatus.FAILED_NO_DRIVER.status)
                    }.isNotEmpty()
                )
            }
            if (result.exceptionOrNull() != null) {
                activeBookingsFlow.emit(false)
            }
        }
    }

    override fun cancelReFetchBookingJob() {
        reFetchBookingJob?.cancel()
        reFetchBookingJob = null
    }

    override fun checkBookingStatus() {
        launchBookingStatusCheck()
    }

    override fun fetchBookingJob() {
        val timeDiff = Calendar.getInstance().timeInMillis - lastFetchTimeMillis
        // Starting from 0, the first call always passes. If one call runs at time t, a call at
        // t+60000 is ignored and a call at t+120000 schedules again.
        if (timeDiff >= FETCH_INTERVAL_MILI_SEC) {
            // The window is measured from scheduling time, not from when the check actually runs.
            lastFetchTimeMillis = Calendar.getInstance().timeInMillis
            reFetchBookingJob = coroutineScope.launch(dispatcher) {
                Timber.tag("BOOKING_OUT_COME").i("submitted fetchBooking Job")
                // The check runs only after the full interval, not right away.
                delay(FETCH_INTERVAL_MILI_SEC)
                checkBookingStatus()
            }
        }
    }

    override fun onClearActiveBookingsDelegate() {
        // The delayed re-fetch job is not cancelled here. cancelReFetchBookingJob handles that.
        checkBookingStatusJob?.cancel()
    }

    companion object {
        private const val FETCH_INTERVAL_MILI_SEC = 120000L
    }
}
