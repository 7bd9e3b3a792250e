/*
 * Sends Google Pay calls to the payment service. preAuth builds a preauthorisation request and
 * maps the reply to BaseSuccess. requestGooglePay forwards fare and insurance details and returns
 * the charge amount from the reply. The two methods share only the injected service.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.data_source.remote.request.GooglePayPreauthRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.GooglePayRequestRequest
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.use_case.PreAuthGooglePayUseCase

class GooglePayRepositoryImpl(private val paymentService: PaymentService) : GooglePayRepository {

    override suspend fun preAuth(params: PreAuthGooglePayUseCase.Params): BaseSuccess {
        // The arguments are positional, so their order must match the GooglePayPreauthRequest
        // constructor. A null destAddrRef is sent as an empty string, while the destination
        // coordinates pass through unchanged.
        val response = paymentService.preauthGooglePay(
            GooglePayPreauthRequest(
                params.refID,
                params.paymentToken,
                params.preauthAmt,
                params.jobType,
                params.advPickupTime,
                params.pickupAddrRef,
                params.pickupAddrLat,
                params.pickupAddrLng,
                params.destAddrRef ?: "",
                params.destAddrLat,
                params.destAddrLng
            )
        )
        return response.toBaseSuccess()
    }

    override suspend fun requestGooglePay(
        preauthAmt: Double,
        fareAmt: Double,
        promotionCode: String?,
        fareType: String,
        freeInsurance: Int,
        insuranceActivated: Int,
        userEligibility: Int,
        jobType: String,
        destAddressRef: String?
    ): Double {
        // Every argument is named, and the nullable strings are passed on unchanged, so a null
        // reaches the request as is.
        val res = paymentService.requestGooglePay(
            GooglePayRequestRequest(
                preauthAmt = preauthAmt,
                fareAmt = fareAmt,
                promotionCode = promotionCode,
                fareType = fareType,
                freeInsurance = freeInsurance,
                insuranceActivated = insuranceActivated,
                userEligibility = userEligibility,
                jobType = jobType,
                destAddressRef = destAddressRef
            )
        )
        // A null chargeAmount raises IllegalStateException instead of falling back to a default.
        // Callers get either an amount or an exception.
        return res.chargeAmount ?: error("The Google Pay request response carries no chargeAmount")
    }

}
