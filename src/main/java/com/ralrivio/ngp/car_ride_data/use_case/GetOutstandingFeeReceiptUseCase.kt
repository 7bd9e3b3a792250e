/*
 * Contract for fetching an outstanding fee receipt by reference, returned as checkout data.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout

interface GetOutstandingFeeReceiptUseCase {
    suspend operator fun invoke(refId: String): Result<OutstandingFeeCheckout>
}
