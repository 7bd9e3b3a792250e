/*
 * Single-method contract for observing the trip reason list as a Flow.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.TripReason
import kotlinx.coroutines.flow.Flow

fun interface NgpGetTripReasonUseCase {
    operator fun invoke(): Flow<List<TripReason>>
}
