/*
 * Single-method contract for persisting a Setting, reporting the outcome as a kotlin Result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.Setting

fun interface NgpSaveSettingUseCase {
    suspend operator fun invoke(setting: Setting): Result<Unit>
}
