/*
 * Declares a use case that reports whether feedback for a job number has already been submitted.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result

interface HasSubmittedFeedbackUseCase {
    suspend operator fun invoke(jobNo: String): Result<Boolean>
}
