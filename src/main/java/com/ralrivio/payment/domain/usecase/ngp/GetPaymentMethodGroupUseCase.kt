/*
 * Contract for fetching the grouped payment methods, with any failure wrapped in a Result.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain

interface GetPaymentMethodGroupUseCase {
    suspend operator fun invoke(): Result<PaymentMethodGroupDomain>
}
