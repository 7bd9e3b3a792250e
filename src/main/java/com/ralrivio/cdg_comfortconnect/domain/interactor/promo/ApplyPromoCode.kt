/*
 * Applies a promo code by handing the given params unchanged to PromoRepository.applyPromoCode as
 * a suspending interactor with no result.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.promo

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.domain.model.promo.ApplyPromoParams
import com.ralrivio.cdg_comfortconnect.domain.repository.PromoRepository

class ApplyPromoCode(
    private val repository: PromoRepository,
    private val provider: CoroutineDispatcherProvider,
    private val dispatcher: CoroutineDispatcher = provider.io
) : SuspendingInteractor<ApplyPromoParams, Unit>() {

    /**
     * Returns the constructor dispatcher, which is provider.io unless a caller passes another.
     */
    override fun getDispatcher() = dispatcher
    override suspend fun doWork(params: ApplyPromoParams) {
        repository.applyPromoCode(params)
    }
}
