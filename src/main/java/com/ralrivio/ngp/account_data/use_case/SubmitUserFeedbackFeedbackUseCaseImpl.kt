/*
 * Forwards the feedback params to the repository and turns the outcome into a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.FeedbackRepository

class SubmitUserFeedbackFeedbackUseCaseImpl(
    private val repository: FeedbackRepository
) : SubmitUserFeedbackFeedbackUseCase {
    override suspend fun invoke(params: SubmitUserFeedbackFeedbackUseCase.Params): Result<Unit> =
        try {
            repository.submitUserFeedback(params)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Error(e)
        }
}
