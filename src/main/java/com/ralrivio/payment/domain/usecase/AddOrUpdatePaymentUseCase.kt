/*
 * Contract for saving a payment, returning the saved payment wrapped in a Result.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface AddOrUpdatePaymentUseCase {
    suspend operator fun invoke(payment: PaymentDomain): Result<PaymentDomain>
}
