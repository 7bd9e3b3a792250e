/*
 * Contract that picks a PaymentDomain from the current payment and a Feature, both bundled in
 * Param.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.base.Feature
import com.ralrivio.core.model.taxi.payment.PaymentDomain

interface ResolvePaymentForBookingTypeUseCase {
    data class Param(val currentPayment: PaymentDomain, val feature: Feature)

    suspend operator fun invoke(param: Param): PaymentDomain
}
