/*
 * Declares a suspending use case mapping a reference id to a String result.
 */
package com.ralrivio.ngp.car_ride_data.usecase

import com.ralrivio.core.util.result.Result

interface NgpGetDriverPhotoUseCase {
    suspend operator fun invoke(refId: String) : Result<String>
}
