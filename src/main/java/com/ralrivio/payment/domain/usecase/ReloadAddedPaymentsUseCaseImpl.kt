/*
 * Gates the reload of added payments on the account security feature. With the feature off, an
 * empty successful list comes back and the repository is never called. With it on, the
 * repository's reload result passes through after its size is logged.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import timber.log.Timber

class ReloadAddedPaymentsUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate
) : ReloadAddedPaymentsUseCase {
    override suspend fun invoke(): Result<List<PaymentDomain>> {
        if (deviceVerificationDelegate.shouldUseAccountSecurityFeature().not()) {
            // A disabled feature counts as success, not failure.
            return Result.success(listOf())
        }

        // The reloadAddedPayments result is returned unchanged; the log prints null when it carries no
        // data.
        val result = paymentRepository.reloadAddedPayments()
        Timber.tag("PaymentDebug").d("ReloadAddedPayments size: ${result.data?.size}")
        return result
    }
}
