package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.ngp.account_data.repository.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Clears the locally stored profile on the given dispatcher and reports the outcome as a [Result].
 */
class NgpClearProfileDatabaseUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val dispatcher: CoroutineDispatcher
) : NgpClearProfileDatabaseUseCase {

    /**
     * Uses kotlin.Result, not the core Result type the other profile use cases return. The
     * repository clear runs on the dispatcher.
     */
    override suspend operator fun invoke(): Result<Unit> = withContext(dispatcher) {
        try {
            profileRepository.clearDatabase()
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
