/*
 * Finds one stored payment method that matches the search parameters. It loads every payment of
 * the requested mode from the repository, then returns the first one whose identifying fields
 * match, using rules that differ by mode. Credit cards match by registration reference, then by
 * masked number with expiry, then by masked number alone. Corporate billing matches by
 * registration reference, cabcharge by part of the masked number, and the other listed modes by
 * mode alone. It returns null when nothing matches or the mode is not handled.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.payment.data.repository.payment.PaymentRepository

class SearchPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository
) : SearchPaymentUseCase {

    override suspend fun invoke(param: SearchPaymentUseCase.Param): PaymentDomain? {
        val payments = paymentRepository.getAllPayments(listOf(param.paymentMode))

        return when (param.paymentMode) {
            PaymentMode.CreditCard -> {
                payments.filterIsInstance<CreditCardDomain>()
                    .find { payment ->
                        when {
                            // The reference takes precedence: once it is given, a card with the
                            // same masked number but a different reference is not returned.
                            !param.cardRegRef.isNullOrEmpty() -> {
                                payment.cardRegRef == param.cardRegRef
                            }

                            // If expMonth or expYear is empty, this case is skipped and the search
                            // falls through to a match on masked number alone.
                            !param.maskedCardNo.isNullOrEmpty() &&
                                !param.expMonth.isNullOrEmpty() &&
                                !param.expYear.isNullOrEmpty() -> {
                                payment.maskedCardNo == param.maskedCardNo &&
                                    payment.expMonth == param.expMonth &&
                                    payment.expYear == param.expYear
                            }

                            !param.maskedCardNo.isNullOrEmpty() -> {
                                payment.maskedCardNo == param.maskedCardNo
                            }

                            else -> false
                        }
                    }
            }

            PaymentMode.CorpBilling -> {
                // Unlike the credit card branch, the reference is compared directly, with no empty
                // check first.
                payments.filterIsInstance<ZigBizDomain>()
                    .find { payment ->
                        payment.cardRegRef == param.cardRegRef
                    }
            }

            PaymentMode.CabCharge -> {
                // The blank check is needed because contains with an empty string is true for
                // every non-null masked number, so the first cabcharge would always match.
                if(param.maskedCardNo.isNullOrBlank()){
                    return null
                }
                // The search uses contains rather than equality, so the parameter may be a
                // fragment of the stored masked number.
                payments.filterIsInstance<CabchargeDomain>()
                    .find { payment ->
                        payment.maskCardNo?.contains(param.maskedCardNo) == true
                    }
            }

            // These modes hold no card details, so the first payment of the same mode is returned.
            PaymentMode.Nets, PaymentMode.PayLah -> {
                payments.find { payment ->
                    payment.paymentMode == param.paymentMode
                }
            }

            PaymentMode.Cash,
            PaymentMode.PayOnboard,
            PaymentMode.GooglePay -> {
                payments.find { payment ->
                    payment.paymentMode == param.paymentMode
                }
            }

            else -> null
        }
    }
}
