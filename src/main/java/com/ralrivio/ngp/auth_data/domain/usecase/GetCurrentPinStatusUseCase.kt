/*
 * Contract for fetching PIN status and config as a Result; forcedRemote defaults to false.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.PinStatusAndConfig
import com.ralrivio.core.util.result.Result

interface GetCurrentPinStatusUseCase {
    suspend operator fun invoke(forcedRemote: Boolean = false): Result<PinStatusAndConfig>
}
