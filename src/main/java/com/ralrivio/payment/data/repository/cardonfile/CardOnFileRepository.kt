package com.ralrivio.payment.data.repository.cardonfile

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import io.reactivex.Single

/**
 * Repository interface for Card on File (COF) operations.
 */
interface CardOnFileRepository {
    /**
     * Get all credit cards from database
     */
    suspend fun getCreditCards(): List<CreditCardDomain>

    /** The stored credit cards, read once on subscription. */
    val creditCards: Single<List<CreditCardDomain>>

    suspend fun updateCreditCard(creditCard: CreditCardDomain)

    suspend fun saveCreditCard(creditCard: CreditCardDomain)

}
