/*
 * Contract for fetching bookings on a job, cancelling refetches and publishing whether any booking
 * is active as a shared flow.
 */
package com.ralrivio.core.delegate

import androidx.annotation.Keep
import kotlinx.coroutines.flow.SharedFlow

@Keep
interface ActiveBookingsDelegate {
    companion object {
        // 2 mins
        const val TIME_DELAY = 120_000L
    }

    fun fetchBookingJob()
    fun cancelReFetchBookingJob()
    fun checkBookingStatus()
    fun onClearActiveBookingsDelegate()
    val hasActiveBookingsFlow: SharedFlow<Boolean>
}
