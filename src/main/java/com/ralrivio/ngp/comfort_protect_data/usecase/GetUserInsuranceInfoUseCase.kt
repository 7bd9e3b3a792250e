/*
 * Declares the contract for loading a user's insurance info as a Result. Its Param compares and
 * hashes only ptdId, jobType and paymentModeCode, so an implementation can check a request against
 * the previous one to decide whether to refetch.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

interface GetUserInsuranceInfoUseCase {
    suspend operator fun invoke(param: Param): Result<NgpUserInsuranceInfo>

    data class Param(
        val jobType: String,
        val paymentModeCode: PaymentMode,
        val forceRefresh: Boolean = false,
        val ptdId: String? = null
    ) {
        // forceRefresh is not part of equality, so a forced request still matches the last cached one
        override fun equals(other: Any?): Boolean {
            if (other !is Param) return false
            return ptdId == other.ptdId && jobType == other.jobType && paymentModeCode == other.paymentModeCode
        }

        // Hashes the same three fields that equals compares, so equal params get equal hashes; a
        // null ptdId contributes 0.
        override fun hashCode(): Int {
            var result = ptdId?.hashCode() ?: 0
            result = 31 * result + jobType.hashCode()
            result = 31 * result + paymentModeCode.hashCode()
            return result
        }
    }
}
