/*
 * Returns whatever default payment the payment repository reports, with no extra logic.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.payment.data.repository.payment.PaymentRepository

internal class GetDefaultPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository
) : GetDefaultPaymentUseCase {
    override suspend operator fun invoke(): PaymentDomain {
        return paymentRepository.getDefaultPayment()
    }
}
