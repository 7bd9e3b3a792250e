/*
 * Registers the device token with no arguments and reports success or failure as a Result.
 */
package com.ralrivio.ngp.common_data.use_case

interface RegisterDeviceTokenUseCase {
    suspend operator fun invoke(): Result<Unit>
}
