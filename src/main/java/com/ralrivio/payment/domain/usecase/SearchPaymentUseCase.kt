package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain

/**
 * Use case for searching for a specific payment.
 */
interface SearchPaymentUseCase {
    /**
     * Parameters for searching a payment.
     */
    data class Param(
        val paymentMode: PaymentMode,
        val cardRegRef: String? = null,
        val maskedCardNo: String? = null,
        val expMonth: String? = null,
        val expYear: String? = null
    ) {
        /**
         * Only paymentMode is required. forCreditCard leaves cardRegRef null, so card lookups go
         * by masked number, with expiry month and year optional.
         */
        companion object {
            /**
             * Creates parameters for searching a credit card.
             */
            fun forCreditCard(
                maskedCardNo: String,
                expMonth: String? = null,
                expYear: String? = null
            ) = Param(
                paymentMode = PaymentMode.CreditCard,
                maskedCardNo = maskedCardNo,
                expMonth = expMonth,
                expYear = expYear
            )
        }
    }

    /**
     * Searches for a payment matching the given criteria.
     * @param param Search criteria
     * @return Found payment or null
     */
    suspend operator fun invoke(param: Param): PaymentDomain?
}
