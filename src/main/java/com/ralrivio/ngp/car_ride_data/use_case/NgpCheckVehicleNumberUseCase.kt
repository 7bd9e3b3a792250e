/*
 * Declares a callable check of a vehicle number, flagged for the pair street hail case, that
 * yields a String Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

interface NgpCheckVehicleNumberUseCase {
    suspend operator fun invoke(vehicleNumber: String, isPairStreetHail: Boolean): Result<String>
}
