/*
 * Contract for starting PayLah EC for a cardRegRef, using the given payLahMobile and cdgDeepLink,
 * with a Result of BaseSuccess as the outcome.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface InitPayLahECUseCase {
    class Params(
        val cardRegRef: String,
        val payLahMobile: String,
        val cdgDeepLink: String,
    )

    suspend fun invoke(params: Params): Result<BaseSuccess>
}
