/*
 * Defines the contract for paying with NETS: a suspend call that takes Params and yields a Result
 * holding FundDomain.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseCPParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseParam

interface PayWithNETSUseCase {

    /**
     * Because it is a suspend operator, callers invoke it as useCase(params) from within a
     * coroutine.
     */
    suspend operator fun invoke(params: Params): Result<FundDomain>

    /**
     * The overridden fields satisfy both pre-auth parameter interfaces, so Params can be passed
     * wherever either type is expected; fareType, discFareAmt and cardRegRef are the fields added
     * here beyond those interfaces.
     */
    data class Params(
        val fareType: String,
        val discFareAmt: Double,
        val cardRegRef: String,
        override val fareAmt: Double?,
        override val refID: String,
        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        override val jobType: String,
        override val deviceUDID: String,
        override val advPickupTime: String?,
        override val additionalFeeIds: String?,
        override val promotionCode: String?
    ) : PreAuthBaseParam, PreAuthBaseCPParam

}
