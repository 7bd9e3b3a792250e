/*
 * Contract for loading the user's device info as a suspending Result.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.domain.UserDeviceInfo
import com.ralrivio.core.util.result.Result

interface GetUserDeviceInfoUseCase {
    suspend operator fun invoke(): Result<UserDeviceInfo>
}
