/*
 * Declares a suspending call that returns one nullable favorite, chosen by a boolean flag, wrapped
 * in a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

interface NgpGetHomeOrWorkUseCase {
    suspend operator fun invoke(isHome: Boolean = true): Result<NgpFavorite?>
}
