/*
 * Wraps each Setting from the repository stream in Result.Success. On a JsonDataException or
 * RetryException the stream restarts up to twice, and other failures, or a third one, end as a
 * single emitted Result.Error.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

internal class GetSettingUseCaseImpl(
    private val settingRepository: NgpSettingRepository,
) : GetSettingUseCase {

    override fun invoke(
        forceRefresh: Boolean,
        currentTime: Long,
    ): Flow<Result<Setting>> {
        // Retries re-collect this call with the caller's original forceRefresh; only the extra
        // load inside retryWhen is forced.
        return settingRepository.getSetting(
            forceRefresh,
            currentTime
        ).map<Setting, Result<Setting>> {
            Result.Success(it)
        }.retryWhen { cause, attempt ->
            val shouldRetry = attempt < 2 &&
                    (cause is JsonDataException ||
                            cause is RetryException)
            // attempt counts from 0, so attempts 0 and 1 retry, and attempt 2 falls through to
            // catch.
            if (shouldRetry) {
                // From the second retry on, force a fresh load before retrying
                if (attempt > 0) {
                    settingRepository.getSetting(true, currentTime).collect()
                }
            }
            shouldRetry
        }.catch {
            emit(Result.Error(it))
        }
    }
}
