/*
 * Contract for listing the vehicle type ids available at a pickup address, optionally narrowed by
 * job type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

interface NgpGetPossibleVehicleTypeUseCase {
    suspend operator fun invoke(pickupAddrRef: String, jobType: String? = null): Result<List<Int>>
}
