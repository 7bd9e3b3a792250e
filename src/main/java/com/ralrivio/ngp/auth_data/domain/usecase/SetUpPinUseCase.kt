/*
 * Sets a PIN code, reporting the outcome as a Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.util.result.Result

interface SetUpPinUseCase {
    suspend operator fun invoke(pinCode: String): Result<Unit>
}
