/*
 * Describes feedback submission: a flat Params record of report details with an optional nested
 * address block. It also declares a suspending call that reports success or failure as a Result.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result

interface SubmitUserFeedbackFeedbackUseCase {
    data class Params(
        val jobNo: String?,
        val promoCode: String?,
        val issueType: Int,
        val itxbLog: String?,
        val feedbackDescription: String?,
        val buildVersion: String?,
        val osVersion: String?,
        val appVersion: String?,
        val phoneDeviceModel: String?,
        val addressDetails: AddressDetailParam?
    )

    /**
     * Only address is required; the other fields, and the whole block in Params, may be null.
     */
    data class AddressDetailParam(
        val address: String,
        val nameOfLocation: String?,
        val addressType: String?,
        val feedback: String?,
        val remarks: String?
    )

    suspend operator fun invoke(params: Params): Result<Unit>
}
