/*
 * Declares a callable contract that checks the pair street hail status for a booking reference ID.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface NgpCheckPairStreetHailStatusUseCase {
    suspend operator fun invoke(refId: String): Result<BaseSuccess>
}
