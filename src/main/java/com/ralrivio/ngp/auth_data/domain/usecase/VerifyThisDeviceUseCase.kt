/*
 * Single-method contract for verifying the current device with a payload, returning a Unit result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.VerifyThisDevicePayload
import com.ralrivio.core.util.result.Result

fun interface VerifyThisDeviceUseCase {
    suspend operator fun invoke(params: VerifyThisDevicePayload): Result<Unit>
}
