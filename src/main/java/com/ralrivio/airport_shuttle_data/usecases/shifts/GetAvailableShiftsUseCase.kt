/*
 * Turns a pickup location, drop-off location and journey date into a shifts request, sends it
 * through the repository and relays the repository's result flow as ReturnResult results. The date
 * is reformatted before the request is built. Each upstream Success is then mapped with
 * mapToShiftsResult, Error and Loading pass through, and any other result becomes NoNewData.
 */
package com.ralrivio.airport_shuttle_data.usecases.shifts

import com.ralrivio.airport_shuttle_data.api.request.ClusterAdShiftsRequest
import com.ralrivio.airport_shuttle_data.model.ClusterAdShiftsDataRequest
import com.ralrivio.airport_shuttle_data.model.uidata.ShiftSelectionDomain
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.ralrivio.airport_shuttle_data.api.repository.ShiftsDataRepository as ClusterAdShiftsRepository
import timber.log.Timber

/**
 * UseCase to fetch AvailableShifts based on Pickup Location and Drop off Location.
 * The UseCase return flow of [Result] and [ReturnResult]
 */
class GetAvailableShiftsUseCase(
    private val repository: ClusterAdShiftsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetAvailableShiftsUseCase.Params, GetAvailableShiftsUseCase.ReturnResult>(
    coroutineDispatcher,
) {
    override fun execute(parameters: Params): Flow<Result<ReturnResult>> {
        // Converts the journey date from "dd MMM yy" to ISO date; an unparsable date becomes empty
        val dateOfJourney = try {
            // Month abbreviations are read in US English, so "05 Mar 24" parses regardless of the
            // device locale.
            val locale = Locale.US
            // The two-digit "yy" year resolves within 2000 to 2099, so "05 Mar 24" becomes
            // 2024-03-05 and is sent as "2024-03-05".
            val inputFormatter = DateTimeFormatter.ofPattern("dd MMM yy", locale)
            LocalDate.parse(parameters.dateOfJourney, inputFormatter)
                .format(DateTimeFormatter.ISO_LOCAL_DATE.withLocale(locale))
        } catch (e: Exception) {
            // The failure is only logged; the request still goes out, carrying the empty date.
            Timber.e(e)
            ""
        }

        val request = ClusterAdShiftsRequest(
            dataRequest = ClusterAdShiftsDataRequest(
                pickupLocationId = parameters.pickupLocationId,
                dropOffLocationId = parameters.dropOffLocationId,
                dateOfJourney = dateOfJourney,
            ),
        )

        // Each repository emission becomes a one-item inner flow; a newer emission cancels the
        // inner flow of the previous one.
        return repository.fetchClusterAdShifts(request = request).flatMapLatest { result ->
            when (result) {
                is Result.Success -> flow {
                    // The filterOutEmptyShift flag, true unless the caller sets it, is handed to
                    // the mapper together with the repository data.
                    emit(
                        Result.Success(
                            data = mapToShiftsResult(
                                viewData = result.data,
                                filterOutEmptyShift = parameters.filterOutEmptyShift,
                            ),
                        ),
                    )
                }

                is Result.Error -> flow { emit(Result.Error(throwable = result.throwable)) }
                is Result.Loading -> flow { emit(Result.Loading) }
                else -> flow { emit(Result.NoNewData) }
            }
        }
    }

    /**
     * The UseCase Request Parameters
     */
    data class Params(
        val pickupLocationId: Int,
        val dropOffLocationId: Int,
        val dateOfJourney: String,
        val filterOutEmptyShift: Boolean = true,
    )

    /**
     * The UseCase Result
     */
    data class ReturnResult(
        val shiftsDetails: List<ShiftSelectionDomain>,
        val bookingReference: String,
    )
}
