package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PreAuthPayLahUseCase {
    /**
     * Executes the use case.
     *
     * @return A [Result] holding the pre-auth outcome.
     */
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    /**
     * Parameters for executing the PreAuthPayLahUseCase.
     *
     * @property cardRegRef The card registration reference.
     * @property paymentMode The payment mode.
     * @property amt The amount.
     */
    data class Params(
        val cardRegRef: String,
        val pdtId: String,
        val paymentMode: PaymentMode = PaymentMode.PayLah,
        val amt: String = "15",
        override val refID: String,
        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        override val deviceUDID: String,
        override val jobType: String,
        override val advPickupTime: String?,
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?
    ) : PreAuthBaseCPParam,
        PreAuthBaseParam,
        PreAuthParamsConverter {

        // Later puts replace earlier ones on the same key, so the base maps added below win over
        // these own fields.
        override fun toMap(): Map<String, Any> = buildMap {
            // Own request fields first
            put("cardRegRef", cardRegRef)
            put("pdtId", pdtId)
            put("paymentMode", paymentMode)
            put("amt", amt)

            // Overlay the fields from the parent type
            putAll(buildBaseMap("bookingRefNum"))
            // Added last, so on any shared key these values override both the own fields and
            // buildBaseMap.
            putAll(buildBaseCPMap(true))
        }
    }
}
