/*
 * Contract for looking up a driver's photo string by reference id.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

interface NgpGetDriverPhotoUseCase {
    suspend operator fun invoke(refId: String): Result<String>
}
