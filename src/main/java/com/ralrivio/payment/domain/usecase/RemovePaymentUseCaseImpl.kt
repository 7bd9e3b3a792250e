package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import timber.log.Timber

class RemovePaymentUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate
) : RemovePaymentUseCase {

    override suspend fun invoke(payment: PaymentDomain, syncWithServer: Boolean): Result<Unit> {
        if (syncWithServer) {
            if (deviceVerificationDelegate.shouldUseAccountSecurityFeature()) {
                // A server failure returns early and skips the local removal below; server work needs
                // both syncWithServer and the security feature.
                removePaymentFromServer(payment).exceptionOrNull()?.let { return Result.failure(it) }
            }
        }

        return paymentRepository.removePaymentLocally(payment)
    }

    override suspend fun invoke(paymentMode: PaymentMode, syncWithServer: Boolean): Result<Unit> {
        if (syncWithServer) {
            if (deviceVerificationDelegate.shouldUseAccountSecurityFeature()) {
                // With no preferred payment for this mode, the server step is skipped and
                // the local removal still runs.
                paymentRepository.getPreferredPayment(paymentMode, false)?.let { payment ->
                    removePaymentFromServer(payment).exceptionOrNull()?.let { return Result.failure(it) }
                }
            }
        }
        return paymentRepository.removePaymentLocally(paymentMode)
    }


    /**
     * Logs only the payment mode name, then returns removePaymentFromServer's result.
     */
    private suspend fun removePaymentFromServer(payment: PaymentDomain): Result<Unit> {
        Timber.tag("AccountSafetyTag").d("Removing ${payment.paymentMode.name} payment from server")
        return paymentRepository.removePaymentFromServer(payment)
    }
}
