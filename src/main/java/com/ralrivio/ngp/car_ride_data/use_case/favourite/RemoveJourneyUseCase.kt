/*
 * Deletes a saved journey by id and reports the outcome as a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result

interface RemoveJourneyUseCase {
    suspend operator fun invoke(favId: Int): Result<Unit>
}
