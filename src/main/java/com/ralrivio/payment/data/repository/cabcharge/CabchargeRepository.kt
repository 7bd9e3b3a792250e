/*
 * Declares how cabcharge cards are registered, read, updated, counted and deleted, mixing suspend
 * functions with RxJava streams for the reads.
 */
package com.ralrivio.payment.data.repository.cabcharge

import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.local.entities.CardRefEntity
import io.reactivex.Observable
import io.reactivex.Single

interface CabchargeRepository {
    /**
     * Reports failure as Result.Error rather than throwing, unlike deleteCabcharge, which throws
     * on a nonzero server code.
     */
    suspend fun getRegisteredCabchargeCard(cardRegRef: String): Result<CabchargeDomain>

    suspend fun getCabchargesDirect(): List<CabchargeDomain>

    /** The stored cabcharges, read on subscription. */
    val cabcharges: Observable<List<CabchargeDomain>>

    suspend fun updateCabcharge(cabcharge: CabchargeDomain)

    suspend fun updateCabcharges(cabcharges: List<CabchargeDomain>)

    fun getCabchargeCount(): Single<Int>

    suspend fun deleteCabcharge(cabcharge: CabchargeDomain): Boolean

    suspend fun getCardRegRefs(): List<CardRefEntity>
}
