/*
 * Contract for loading the saved credit cards as domain models.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

interface GetCreditCardListUseCase {
    suspend operator fun invoke(): List<CreditCardDomain>
}
