/*
 * Defines the contract for getting NETS fund details from a fare type, an amount and insurance
 * flags. Params turns these into a map through toMap.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.FundDomain

interface GetNETSFundUseCase {

    suspend operator fun invoke(
        params: Params
    ): Result<FundDomain>

    data class Params(
        val fareType: String,
        val fareAmt: Double,
        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        val additionalFeeIds: String?
    ) : PreAuthParamsConverter, PreAuthBaseCPParam {
        override fun toMap(): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>(
                "fareType" to fareType,
                "fareAmt" to fareAmt
            )
            // The map's values are non-null Any, so a null additionalFeeIds leaves the key out
            // instead of storing null.
            additionalFeeIds?.let { map["additionalFeeIds"] = additionalFeeIds }
            // The CP entries are added last, so any of their keys that match fareType, fareAmt or
            // additionalFeeIds overwrite those values.
            map.putAll(buildBaseCPMap())
            return map
        }
    }
}
