/*
 * Implements the payment method list contract by handing the call straight to PaymentRepository.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.payment_data.domain.PaymentMethodListDomain
import com.ralrivio.ngp.payment_data.repository.PaymentRepository

class GetPaymentMethodListUseCaseImpl(
    private val paymentRepository: PaymentRepository
) : GetPaymentMethodListUseCase {
    /**
     * runCatching catches any throwable from the repository, cancellation included, and returns it
     * as a failed kotlin.Result.
     */
    override suspend operator fun invoke(): Result<PaymentMethodListDomain> = runCatching {
        paymentRepository.getPaymentMethodList()
    }
}
