/*
 * Converts a shifts response into the available-shifts use case's result by filtering the shifts
 * and renaming each shift's fields.
 */
package com.ralrivio.airport_shuttle_data.usecases.shifts

import com.ralrivio.airport_shuttle_data.api.response.ClusterAdShiftsResponse
import com.ralrivio.airport_shuttle_data.model.uidata.ShiftSelectionDomain

/** The shifts of an answer as the selection list shows them, without full ones when asked, with the booking reference. */
fun mapToShiftsResult(
    viewData: ClusterAdShiftsResponse,
    filterOutEmptyShift: Boolean,
): GetAvailableShiftsUseCase.ReturnResult =
    GetAvailableShiftsUseCase.ReturnResult(
        shiftsDetails = viewData.response.shiftDetails
            .filter { !filterOutEmptyShift || it.availableSeatingCapacity > 0 }
            .map {
                // With filterOutEmptyShift false, every shift is kept; with true, seat counts of
                // 3, 0 and 2 give two items. Fields are renamed here: for example, waitTimePax
                // becomes waitUpTime and shiftTime becomes pickUpTime.
                ShiftSelectionDomain(
                    waitUpTime = it.waitTimePax,
                    availableSeat = it.availableSeatingCapacity,
                    availableBaggage = it.availableBaggageCapacity,
                    pickUpTime = it.shiftTime,
                    dropOffTime = it.estimatedDropOffTime,
                    id = it.shiftId,
                )
            },
        bookingReference = viewData.response.bookingReference.toString(),
    )
