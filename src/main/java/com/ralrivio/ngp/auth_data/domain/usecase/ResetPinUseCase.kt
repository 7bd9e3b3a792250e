/*
 * Declares the PIN reset operation, which takes a payload and returns Unit wrapped in Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.domain.payload.ResetPinPayload

interface ResetPinUseCase {
    suspend operator fun invoke(payload: ResetPinPayload): Result<Unit>
}
