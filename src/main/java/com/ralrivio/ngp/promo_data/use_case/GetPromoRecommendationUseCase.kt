/*
 * Contract for fetching a recommended promo code for a planned job, possibly none, wrapped in the
 * core Result type.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

interface GetPromoRecommendationUseCase {
    /**
     * Only jobType and paymentAppCode lack defaults; bookingChannel defaults to ANDROID.
     */
    data class Params(
        val jobType: String,
        val advPickupTime: String? = null,
        val paymentAppCode: PaymentMode,
        val pickupAddrRef: String? = null,
        val destAddrRef: String? = null,
        val intermediateAddrRef: String? = null,
        val bookingChannel: String = "ANDROID",
        val maskedCardNo: String? = null,
        val cardRegRef: String? = null
    )

    suspend operator fun invoke(params: Params): Result<NgpPromoCode?>
}
