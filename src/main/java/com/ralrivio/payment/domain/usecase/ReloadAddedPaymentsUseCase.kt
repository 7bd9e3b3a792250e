/*
 * Contract for a suspending call returning added PaymentDomain entries wrapped in Result.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface ReloadAddedPaymentsUseCase {
    suspend operator fun invoke(): Result<List<PaymentDomain>>
}
