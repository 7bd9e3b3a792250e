/*
 * Saves the given Setting through the repository inside runCatching, so a thrown exception,
 * cancellation included, comes back as a failed Result instead of propagating.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

internal class NgpSaveSettingUseCaseImpl(
    private val settingRepository: NgpSettingRepository,
) : NgpSaveSettingUseCase {
    override suspend operator fun invoke(setting: Setting) = runCatching {
        settingRepository.saveSetting(setting)
    }
}
