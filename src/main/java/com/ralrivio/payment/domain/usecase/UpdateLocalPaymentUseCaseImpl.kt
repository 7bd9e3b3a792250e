/*
 * Replaces oldPayment with newPayment by passing both straight to the repository's local update,
 * with no checks of its own. The repository's Result is returned unchanged.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository

class UpdateLocalPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
) : UpdateLocalPaymentUseCase {
    override suspend fun invoke(oldPayment: PaymentDomain, newPayment: PaymentDomain): Result<Unit> {
        return paymentRepository.updatePaymentLocally(oldPayment = oldPayment, newPayment = newPayment)
    }
}
