package com.ralrivio.ngp.common_data.use_case

/**
 * Removes this device's messaging token on the server, reporting the outcome as Result.
 */
interface DeleteDeviceTokenUseCase {
    suspend operator fun invoke(): Result<Unit>
}
