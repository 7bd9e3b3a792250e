/*
 * Maps a CancelBookingResponse into a BookingCancellation, replacing missing values with defaults.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation

fun CancelBookingResponse.toDomain(): BookingCancellation {
    return BookingCancellation(
        responseCode = responseCode ?: 0,
        header = header ?: "",
        content = content ?: "",
        message = message.orEmpty(),
        additionalFees = additionalFees?.map { it.toDomain() } ?: emptyList(),
        cancellationFee = cancellationFee?.toDomain(),
        cancelDue = cancelDue.orFalse()
    )
}
