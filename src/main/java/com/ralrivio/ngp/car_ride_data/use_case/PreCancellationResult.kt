/*
 * Models three pre-cancellation outcomes: failure, success carrying PreCancellation data, or
 * already cancelled.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

sealed class PreCancellationResult {
    data object Fail : PreCancellationResult()
    data class Success(val preCancellation: PreCancellation) : PreCancellationResult()
    data object AlreadyCancelled : PreCancellationResult()
}
