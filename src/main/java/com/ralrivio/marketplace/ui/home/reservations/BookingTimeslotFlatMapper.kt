/*
 * Turns a selected date and booking info pair into the stream of timeslot results and emits all of
 * it into the given collector.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace_data.model.BookingInfo
import com.ralrivio.marketplace_data.model.params.BookingTimeslotParameters
import kotlinx.coroutines.flow.C
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.M
import kotlinx.coroutines.flow.emitAll
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

internal class BookingTimeslotFlatMapper constructor(
    private val viewModel: BookTableViewModel,
) {
    /**
     * The pair is read in one go. Both values must be present before timeslots are requested.
     * Otherwise the result of the empty handler is emitted.
     */
    suspend operator fun invoke(
        collector: FlowCollector<BookingTimeslotResult>,
        pair: Pair<LocalDate?, BookingInfo?>,
    ): Unit = collector.emitAll(
        pair.let<Pair<LocalDate?, BookingInfo?>, Flow<BookingTimeslotResult>> { (selectedDate, bookingInfo) ->
            if (selectedDate != null && bookingInfo != null) {
                // The date becomes epoch seconds at midnight in the restaurant's zone, not the
                // device's. For a zone eight hours ahead of UTC, that midnight is 16:00 UTC on the
                // day before. ZoneId.of throws if the timezone text is not a valid zone id.
                val bookingTimeslotFlow = viewModel.getBookingTimeslotUseCase(
                    BookingTimeslotParameters(
                        bookingInfo.restaurantId,
                        selectedDate
                            .atStartOfDay(
                                ZoneId.of(bookingInfo.timezone),
                            )
                            .toEpochSecond(),
                    ),
                )
                bookingTimeslotFlow
                    .bookingTimeslotFlow()
                    .M { exception ->
                        bookingTimeslotErrorHandler()(exception)
                    }
            } else {
                // This branch is reached when either the date or the booking info is null.
                C {
                    bookingTimeslotEmptyHandler()()
                }
            }
        },
    )
}
