/*
 * Single-method contract for observing vehicle type lists as a Flow for a given current time.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.VehicleType
import kotlinx.coroutines.flow.Flow

fun interface NgpGetVehicleTypeListUseCase {
    operator fun invoke(currentTime: Long): Flow<List<VehicleType>>
}
