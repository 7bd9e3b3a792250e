/*
 * Contract for building a checkout for a list of outstanding fee ids.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout

interface GetOutstandingFeeCheckoutUseCase {
    suspend operator fun invoke(feeIds: List<String>): Result<OutstandingFeeCheckout>
}
