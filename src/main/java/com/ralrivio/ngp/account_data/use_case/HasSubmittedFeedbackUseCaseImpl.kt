/*
 * Finds earlier feedback by sending a probe submission with type TYPE_CHECK_FEEDBACK_SUBMISSION
 * and the current deviceInfo to FeedbackRepository. ERROR_ALREADY_SUBMITTED counts as true whether
 * it comes back as the returned value or as an NGPApiError response code. Any other returned value
 * means false.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.deviceInfo
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.FeedbackRepository

class HasSubmittedFeedbackUseCaseImpl(
    private val repository: FeedbackRepository
) : HasSubmittedFeedbackUseCase {

    companion object {
        private const val TYPE_CHECK_FEEDBACK_SUBMISSION = 0
        private const val ERROR_ALREADY_SUBMITTED = 4
    }

    /**
     * Only the job number, the probe type and the device fields are filled; the remaining
     * positional arguments are null or empty.
     */
    private fun prepareParams(jobNo: String): SubmitUserFeedbackFeedbackUseCase.Params {
        val deviceInfo = deviceInfo

        return SubmitUserFeedbackFeedbackUseCase.Params(
            jobNo,
            null,
            TYPE_CHECK_FEEDBACK_SUBMISSION,
            null,
            "",
            deviceInfo.buildVersion,
            deviceInfo.osVersion,
            deviceInfo.appVersion,
            deviceInfo.deviceModel,
            null
        )
    }

    override suspend operator fun invoke(jobNo: String): Result<Boolean> {
        return try {
            val feedbackResult =
                repository.submitUserFeedback(prepareParams(jobNo))
            Result.Success(feedbackResult == ERROR_ALREADY_SUBMITTED)
        } catch (ex: NGPApiError) {
            // For example, response code 4 yields Success(true), while any other code, such as
            // 500, yields Result.Error.
            if (ex.responseCode == ERROR_ALREADY_SUBMITTED) Result.Success(true) else Result.Error(ex)
        } catch (ex: Throwable) {
            Result.Error(ex)
        }
    }
}
