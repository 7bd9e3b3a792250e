/*
 * Contract for loading the insurance menu and wrapping it in a Result.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu

interface GetInsuranceMenuUseCase {
    suspend operator fun invoke(): Result<InsuranceMenu>
}
