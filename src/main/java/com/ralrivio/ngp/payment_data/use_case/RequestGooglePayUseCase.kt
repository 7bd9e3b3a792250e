/*
 * Contract for requesting Google Pay. Params bundles the amounts, promotion, fare, job type and
 * insurance details, and a success yields a Double.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result

interface RequestGooglePayUseCase {
    /**
     * promotionCode is nullable, and destAddressRef defaults to null so callers may omit it.
     */
    data class Params(
        val preauthAmt: Double,
        val fareAmt: Double,
        val promotionCode: String?,
        val fareType: String,
        val freeInsurance: Boolean,
        val insuranceActivated: Boolean,
        val userEligibility: Boolean,
        val jobType: String,
        val destAddressRef: String? = null
    )

    suspend operator fun invoke(params: Params): Result<Double>
}
