/*
 * Contract for removing a payment, given either the payment itself or its PaymentMode.
 * syncWithServer defaults to false, so server work is opt-in.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result

interface RemovePaymentUseCase {
    suspend operator fun invoke(
        payment: PaymentDomain,
        syncWithServer: Boolean = false
    ): Result<Unit>

    suspend operator fun invoke(
        paymentMode: PaymentMode,
        syncWithServer: Boolean = false
    ): Result<Unit>
}
