/*
 * Contract for Google Pay: pre-authorising a payment, and requesting the amount to charge from
 * fare, promotion, insurance and job details.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.PreAuthGooglePayUseCase

interface GooglePayRepository {
    suspend fun preAuth(params: PreAuthGooglePayUseCase.Params): BaseSuccess
    /**
     * The promotionCode and destAddressRef arguments may be null.
     */
    suspend fun requestGooglePay(
        preauthAmt: Double,
        fareAmt: Double,
        promotionCode: String?,
        fareType: String,
        freeInsurance: Int,
        insuranceActivated: Int,
        userEligibility: Int,
        jobType: String,
        destAddressRef: String?
    ): Double
}
