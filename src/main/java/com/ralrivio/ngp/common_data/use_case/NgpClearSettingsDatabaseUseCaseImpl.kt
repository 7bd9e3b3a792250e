/*
 * Clears the settings database through the repository; runCatching returns any thrown exception,
 * cancellation included, as a failed Result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

internal class NgpClearSettingsDatabaseUseCaseImpl(
    private val settingRepository: NgpSettingRepository,
) : NgpClearSettingsDatabaseUseCase {
    override suspend operator fun invoke() = runCatching {
        settingRepository.clearDatabase()
    }
}
