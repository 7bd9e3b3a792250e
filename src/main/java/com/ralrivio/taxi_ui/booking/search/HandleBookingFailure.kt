/*
 * Reacts to a failed booking by stopping the map ripple, then showing a toast and navigating back
 * if it was cancelled.
 */
package com.ralrivio.taxi_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.BookingCancelledException
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_ui.R.string as AppStringIds

internal suspend fun SearchingFragment.handleBookingFailure(outcome: Outcome<BookingResult>) {
        mapRippleOf.stopRipple()
        // Any outcome other than Outcome.Failure throws ClassCastException here; other exception
        // types only stop the ripple.
        val exception = (outcome as Outcome.Failure).e
        if (exception is BookingCancelledException) {
            showToast(getString(AppStringIds.bookingCancelled))
            navigatorOf.navigateBack()
        }
    }
