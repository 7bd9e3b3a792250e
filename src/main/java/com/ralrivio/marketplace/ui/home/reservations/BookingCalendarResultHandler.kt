/*
 * Maps each booking calendar load Result onto the view model's calendar state flow as the matching
 * UiResource. The view model holds the state, and this handler only writes it.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace.util.UiResource

internal class BookingCalendarResultHandler constructor(
    private val viewModel: BookTableViewModel,
) {
    suspend operator fun invoke(
        result: Result<BookingCalendar>,
    ) {
        // Because this when is used as an expression, it must cover every Result case, so any new
        // case must be mapped here before the code compiles.
        viewModel._bookingCalendarStateFlow.value = when(result) {
            is Result.Loading -> UiResource.Loading
            is Result.Success -> UiResource.Success(result.data)
            is Result.NoNewData -> UiResource.NoNewData
            is Result.Error -> UiResource.Error(throwable = result.throwable)
        }
    }
}
