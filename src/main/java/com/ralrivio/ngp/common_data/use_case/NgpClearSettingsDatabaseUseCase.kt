/*
 * Contract for wiping stored settings, reporting the outcome as a kotlin Result.
 */
package com.ralrivio.ngp.common_data.use_case

interface NgpClearSettingsDatabaseUseCase {
    suspend operator fun invoke(): Result<Unit>
}
