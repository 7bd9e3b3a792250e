/*
 * Defines a suspending call that takes a job number, with month and year optional and null by
 * default, and returns a Result of BaseSuccess.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface SendEReceiptUseCase {
    suspend operator fun invoke(param: SendEReceiptParam): Result<BaseSuccess>

    data class SendEReceiptParam(
        val jobNo: String,
        val month: Int? = null,
        val year: Int? = null
    )
}
