/*
 * Defines the NETS fund-check contract: a suspend invoke takes Params and returns a Result holding
 * a FundDomain. Params joins the card, fare and NETS fields with the shared pre-auth fields, and
 * toMap flattens them all into one mutable map.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.FundDomain

interface CheckNETSFundUseCase {

    suspend operator fun invoke(
        params: Params
    ): Result<FundDomain>

    data class Params(
        val cardRegRef: String,
        val fareInCents: String,
        val netsData: String,
        val fareType: String,
        override val refID: String,
        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        override val deviceUDID: String,
        override val jobType: String,
        override val advPickupTime: String?,
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?,
    ) : PreAuthBaseParam, PreAuthBaseCPParam, PreAuthParamsConverter {
        override fun toMap(): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>(
                "cardRegRef" to cardRegRef,
                "fareInCents" to fareInCents,
                "netsData" to netsData,
                "fareType" to fareType,
            )

            // Entries go in this order: the four NETS keys, then the base map, then the CP map. A
            // key returned by a later builder overwrites the same key set earlier.
            map.putAll(buildBaseMap())
            map.putAll(buildBaseCPMap())
            return map
        }
    }
}
