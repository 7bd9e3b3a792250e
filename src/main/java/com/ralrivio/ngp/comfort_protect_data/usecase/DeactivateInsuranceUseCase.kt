/*
 * Contract for turning insurance off and reporting the outcome as a Result.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result

interface DeactivateInsuranceUseCase {
    suspend operator fun invoke(): Result<Unit>
}
