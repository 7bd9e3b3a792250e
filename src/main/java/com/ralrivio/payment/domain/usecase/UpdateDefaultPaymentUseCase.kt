/*
 * Declares a suspendable call that makes the given payment the default and returns a Result.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface UpdateDefaultPaymentUseCase {
    suspend operator fun invoke(payment: PaymentDomain): Result<Unit>
}
