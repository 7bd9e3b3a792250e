/*
 * Declares a suspending call that returns a list of NgpExclusions wrapped in a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case.exclution

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions

interface NgpGetExclutionUseCase {
    suspend operator fun invoke(): Result<List<NgpExclusions>>
}
