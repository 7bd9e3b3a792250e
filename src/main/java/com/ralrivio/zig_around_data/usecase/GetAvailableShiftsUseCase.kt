/*
 * Fetches the shifts available for a booking's journey and returns only those with free seats.
 * execute reformats the journey date and wraps it, together with the booking and location ids, in
 * a ShiftsRequest for the repository. A failed result, or a successful one where no shift has a
 * free seat, is thrown as the result's exception.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.request.ShiftsDataRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.ShiftsRequest
import com.ralrivio.zig_around_data.model.ShiftDetail
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository
import com.ralrivio.core.util.result.toException
import timber.log.Timber

class GetAvailableShiftsUseCase(
    private val repository: BookingRepository,
    coroutineDispatcher: CoroutineDispatcher
) : CoroutineUseCase<GetAvailableShiftsUseCase.ShiftsParams, List<ShiftDetail>>(
    coroutineDispatcher
) {

    data class ShiftsParams(
        val bookingReference: String,
        val pickupLocationId: Int,
        val dropOffLocationId: Int,
        val dateOfJourney: String
    ) {
        override fun toString(): String =
            "Params(bookingReference=$bookingReference, pickupLocationId=$pickupLocationId, " +
                "dropOffLocationId=$dropOffLocationId, dateOfJourney=$dateOfJourney)"
    }

    override suspend fun execute(parameters: ShiftsParams): List<ShiftDetail> {
        // Reformat the journey date from "dd MMM yy" to ISO; an unparsable date is sent as an empty string
        val dateToReform =
            try {
                val locale = Locale.US
                // Locale.US makes the MMM month abbreviation parse as English names whatever the
                // device locale is, and the yy pattern maps the two-digit year into 2000–2099.
                LocalDate.parse(parameters.dateOfJourney, DateTimeFormatter.ofPattern("dd MMM yy", locale))
                    .format(DateTimeFormatter.ISO_LOCAL_DATE.withLocale(locale))
            } catch (e: Exception) {
                // The parse error is only logged. The request still goes out with an empty date,
                // and the repository decides what that means.
                Timber.e(e)
                ""
            }
        // The let chain builds ShiftsDataRequest, wraps it in ShiftsRequest and calls the
        // repository in order. It behaves the same as three plain assignments.
        val result = dateToReform.let { dateOfJourney ->
            ShiftsDataRequest(
                bookingReference = parameters.bookingReference,
                pickupLocationId = parameters.pickupLocationId,
                dropOffLocationId = parameters.dropOffLocationId,
                dateOfJourney = dateOfJourney
            )
        }.let { ShiftsRequest(dataRequest = it) }.let { repository.getAvailableShifts(it) }

        when (result) {
            is Result.Success -> {
                // Only shifts with at least one free seat are returned. An empty list after
                // filtering throws result.toException(), the same as a failed result, so callers never
                // receive an empty list.
                result.data.filter { it.availableSeatingCapacity > 0 }.takeIf { it.isNotEmpty() }
                    ?.let { return@execute it }
                    ?: throw result.toException()
            }

            else -> throw result.toException()
        }
    }

}
