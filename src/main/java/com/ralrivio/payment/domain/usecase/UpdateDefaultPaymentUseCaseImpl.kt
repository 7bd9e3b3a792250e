/*
 * Makes a payment the default by delegating to the repository. The device verification delegate
 * chooses between two calls on each invocation, and the repository's Result is returned unchanged.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository

class UpdateDefaultPaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : UpdateDefaultPaymentUseCase {
    override suspend fun invoke(payment: PaymentDomain): Result<Unit> {
        // The account security feature decides the path: off calls updateDefaultPayment, on sets
        // the isDefault flag through updateDefaultPaymentMethodToServer.
        return if (!deviceVerificationDelegate.shouldUseAccountSecurityFeature()) {
            paymentRepository.updateDefaultPayment(payment = payment)
        } else {
            // isDefault is always true here, so this use case only sets the flag and never clears
            // it.
            paymentRepository.updateDefaultPaymentMethodToServer(payment = payment, isDefault = true)
        }
    }
}
