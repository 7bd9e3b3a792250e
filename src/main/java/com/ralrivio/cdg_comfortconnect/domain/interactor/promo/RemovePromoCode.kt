package com.ralrivio.cdg_comfortconnect.domain.interactor.promo

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import unnamed.RemovePromoParams

/**
 * As with applying a code, the dispatcher defaults to the provider's io dispatcher and can be
 * replaced through the constructor.
 */
class RemovePromoCode(
    private val repository: PromoRepository,
    private val provider: CoroutineDispatcherProvider,
    private val dispatcher: CoroutineDispatcher = provider.io
) : SuspendingInteractor<RemovePromoParams, Unit>() {

    override fun getDispatcher() = dispatcher
    /**
     * The copy is built from promoCode and bookingId only, so the repository is handed just those
     * two values.
     */
    override suspend fun doWork(params: RemovePromoParams) {
        // The repository receives a fresh copy of the params
        repository.removePromoCode(RemovePromoParams(params.promoCode, params.bookingId))
    }

}
