/*
 * Contract for a stream of Setting results; currentTime defaults to the current clock time in
 * milliseconds at each call.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Setting

import java.util.Calendar

import kotlinx.coroutines.flow.Flow

interface GetSettingUseCase {
    operator fun invoke(
        forceRefresh: Boolean = false,
        currentTime: Long = Calendar.getInstance().timeInMillis
    ): Flow<Result<Setting>>
}
