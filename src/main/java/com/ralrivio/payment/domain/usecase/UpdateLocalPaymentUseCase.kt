/*
 * Declares a suspendable call that replaces one stored payment with another locally and returns a
 * Result.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface UpdateLocalPaymentUseCase {
    suspend operator fun invoke(
        oldPayment: PaymentDomain,
        newPayment: PaymentDomain
    ): Result<Unit>
}
