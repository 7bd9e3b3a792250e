/*
 * Defines how a promo code is verified: the caller gives the code, job, fare and payment mode,
 * plus optional time, address and card fields, and gets a VerifyPromoResult.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.domain.PaymentMode

interface VerifyPromoCodeUseCase {

    data class Params(
        val promoCode: String,
        val jobType: String,
        val fareType: String,
        val paymentAppCode: PaymentMode,
        val pickupTime: String? = null,
        val pickupAddrRef: String? = null,
        val destAddrRef: String? = null,
        val intermediateAddrRef: String? = null,
        val bookingChannel: String = "ANDROID",
        val maskedCardNo: String? = null,
        val cardRegRef: String? = null
    )

    suspend operator fun invoke(params: Params): VerifyPromoResult
}
