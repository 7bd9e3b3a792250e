/*
 * Defines the contract for paying with PayLah: a suspend call that takes Param and yields
 * Result<Unit>, so a success carries no payload, unlike the NETS variant.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseCPParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseParam

interface PayWithPaylahUseCase {

    /**
     * As a suspend operator it is called as useCase(param) from within a coroutine.
     */
    suspend operator fun invoke(param: Param): Result<Unit>

    /**
     * Implements both pre-auth parameter interfaces; paymentMode defaults to PaymentMode.PayLah
     * and amt to the string "15", so a caller that omits them sends those values rather than
     * failing to compile.
     */
    data class Param(
        val cardRegRef: String,
        override val refID: String,
        val pdtId: String,
        val paymentMode: PaymentMode = PaymentMode.PayLah,
        val amt: String = "15",
        override val deviceUDID: String,

        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        override val jobType: String,
        override val advPickupTime: String?,
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?,
    ) : PreAuthBaseParam, PreAuthBaseCPParam
}
