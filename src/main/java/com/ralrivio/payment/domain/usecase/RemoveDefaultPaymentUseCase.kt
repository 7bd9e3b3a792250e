/*
 * Contract for clearing a payment's default status, returning a Unit success or a failure.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface RemoveDefaultPaymentUseCase {
    suspend operator fun invoke(payment: PaymentDomain): Result<Unit>
}
