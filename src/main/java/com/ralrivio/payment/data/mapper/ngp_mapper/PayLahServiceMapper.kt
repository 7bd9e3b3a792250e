/*
 * Maps PayLah replies from the payment service onto the app's PayLah response models. It uses -1
 * for a missing response code and "" for a missing message or setup status.
 */
package com.ralrivio.payment.data.mapper.ngp_mapper

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus
import com.ralrivio.payment.data.remote.response.paylah.PayLahECStatusResponse
import com.ralrivio.payment.data.remote.response.paylah.PayLahResponse

object PayLahServiceMapper {
    fun toPayLahECStatusResponse(response: NgpPaylahECStatus): PayLahECStatusResponse {
        return PayLahECStatusResponse(
            message = response.message ?: "",
            responseCode = response.responseCode ?: -1,
            setupStatus = response.setupStatus ?: ""
        )
    }

    /**
     * Accepts any BaseSuccess and keeps only its message and response code.
     */
    fun toPayLahResponse(response: BaseSuccess): PayLahResponse {
        return PayLahResponse(
            message = response.message ?: "",
            responseCode = response.responseCode ?: -1
        )
    }
}
