package com.ralrivio.payment.data.repository.cardonfile

import com.ralrivio.core.model.taxi.payment.CreditCardDomain

/**
 * Repository interface for Card on File (COF) operations.
 */
interface CardOnFileRepository {
    /**
     * Get all credit cards from database
     */
    suspend fun getCreditCards(): List<CreditCardDomain>

}
