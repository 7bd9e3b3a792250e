/*
 * Contract for loading the user's policy history and wrapping it in a Result.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory

interface GetPolicyHistoryUseCase {
    suspend operator fun invoke(): Result<NgpPolicyHistory>
}
