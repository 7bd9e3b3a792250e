package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository

class RemoveDefaultPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate
) : RemoveDefaultPaymentUseCase {
    override suspend fun invoke(payment: PaymentDomain): Result<Unit> {
        // With the account security feature on, the payment is kept and only its default flag is
        // cleared on the server; otherwise only the local default is cleared.
        return if (deviceVerificationDelegate.shouldUseAccountSecurityFeature()) {
            paymentRepository.updateDefaultPaymentMethodToServer(payment, false)
        } else {
            paymentRepository.removeDefaultPayment(payment)
        }
    }
}
