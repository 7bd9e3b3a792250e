/*
 * Reads and writes stored credit cards through the local database's credit card DAO, converting
 * entities to domain cards on reads and domain cards to entities on writes. The suspend methods
 * run on the injected dispatcher, while the Rx property defers its query until subscription.
 */
package com.ralrivio.payment.data.repository.cardonfile

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.local.entities.toEntity
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Open
class CardOnFileRepositoryImpl(
    private val db: ComfortDb,
    private val dispatcher: CoroutineDispatcher,
) : CardOnFileRepository {

    override suspend fun getCreditCards(): List<CreditCardDomain> = withContext(dispatcher) {
        db.creditCardDao().getCreditCardsDirect().map { it.toDomain() }
    }

    /**
     * Each access builds a new Single, and its query runs on whatever scheduler the subscriber
     * uses, not on the injected dispatcher.
     */
    override val creditCards: Single<List<CreditCardDomain>>
        get() = Single.fromCallable { db.creditCardDao().getCreditCardsDirect().map { it.toDomain() } }

    override suspend fun updateCreditCard(creditCard: CreditCardDomain) = withContext(dispatcher) {
        db.creditCardDao().updateCreditCard(creditCard.toEntity())
    }

    override suspend fun saveCreditCard(creditCard: CreditCardDomain) = withContext(dispatcher) {
        // The trailing Unit discards the DAO's result so the body matches the declared Unit
        // return.
        db.creditCardDao().saveCreditCard(creditCard.toEntity()); Unit
    }
}
