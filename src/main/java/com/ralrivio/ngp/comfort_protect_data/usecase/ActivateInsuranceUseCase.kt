/*
 * Declares a suspending, parameterless action whose outcome comes back as Result<Unit>.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import kotlin.Unit

interface ActivateInsuranceUseCase {
    suspend operator fun invoke(): Result<Unit>
}
