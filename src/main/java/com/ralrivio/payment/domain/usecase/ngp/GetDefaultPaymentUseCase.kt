/*
 * Contract for reading the default payment method as a domain model.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.PaymentDomain

interface GetDefaultPaymentUseCase {
    suspend operator fun invoke(): PaymentDomain
}
