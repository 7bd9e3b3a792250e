/*
 * Contract for reading security prompt settings for a key, with forceRemote defaulting to false.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey

interface GetSecurityPromptConfigUseCase {
    suspend operator fun invoke(key: SecurityPromptKey, forceRemote: Boolean = false): SecurityPromptConfig
}
