/*
 * Contract for fetching the NgpPaylahECStatus that belongs to a cardRegRef, with the outcome given
 * as a Result instead of being thrown.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus

interface GetPayLahECStatusUseCase {
    class Params(val cardRegRef: String)

    suspend fun invoke(params: Params): Result<NgpPaylahECStatus>
}
