/*
 * Contract for loading the e-receipt detail of a reference id.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain

interface EReceiptDetailUseCase {
    /**
     * The month and year are optional and default to null.
     */
    data class EReceipDetailParam(
        val refId: String,
        val month: Int? = null,
        val year: Int? = null
    )

    suspend operator fun invoke(param: EReceipDetailParam): Result<NgpEReceiptDetailDomain>
}
