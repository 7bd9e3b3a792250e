/*
 * Contract for fetching a SingPass detail item from an authCode and state pair, returned inside a
 * Result.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem

interface GetSingPassDetailUseCase {
    data class Param(val authCode: String, val state: String)
    suspend operator fun invoke(param: Param): Result<SingPassDetailItem>
}
