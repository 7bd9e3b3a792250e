/*
 * Saves a payment locally through the repository, using the device verification delegate to decide
 * whether the default payment may also change.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository

internal class AddOrUpdatePaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate
) : AddOrUpdatePaymentUseCase {
    override suspend fun invoke(payment: PaymentDomain): Result<PaymentDomain> {
        // The default is updated only while the account security feature is off, and the
        // repository's Result is returned unchanged.
        return paymentRepository.addOrUpdatePaymentLocally(
            payment = payment,
            shouldUpdateDefault = !deviceVerificationDelegate.shouldUseAccountSecurityFeature()
        )
    }
}
