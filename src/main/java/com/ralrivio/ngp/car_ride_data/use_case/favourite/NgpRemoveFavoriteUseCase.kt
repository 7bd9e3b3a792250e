/*
 * Declares a suspending removal of one favorite by id, reporting only completion.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result

interface NgpRemoveFavoriteUseCase {
    suspend operator fun invoke(favId: String): Result<Unit>
}
