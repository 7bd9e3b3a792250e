/*
 * Reads a security prompt config from the settings repository, and a failed or empty read yields a
 * fixed default that is enabled with a one-day remind interval.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

import java.util.concurrent.CancellationException

class GetSecurityPromptConfigUseCaseImpl(

    private val settingRepository: NgpSettingRepository
) : GetSecurityPromptConfigUseCase {

    /**
     * Returned whenever the repository throws or yields null; its key is
     * SecurityPromptKey.Default, not the requested key.
     */
    private val defaultConfig = SecurityPromptConfig(
        key = SecurityPromptKey.Default,
        enabled = true,
        remindIntervalDays = 1L
    )

    override suspend fun invoke(key: SecurityPromptKey, forceRemote: Boolean): SecurityPromptConfig {
        // Cancellation is propagated; any other failure falls back to the default config
        val result = try {
            Result.Success(settingRepository.getSecurityPromptConfigByKey(key, forceRemote))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        // A success with null data still falls back to the default.
        return if (result.exceptionOrNull() == null) {
            result.data ?: defaultConfig
        } else {
            defaultConfig
        }
    }
}
