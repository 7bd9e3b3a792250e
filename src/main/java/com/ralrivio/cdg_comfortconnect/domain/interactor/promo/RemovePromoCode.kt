package com.ralrivio.cdg_comfortconnect.domain.interactor.promo

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.domain.repository.PromoRepository
import com.ralrivio.cdg_comfortconnect.domain.model.promo.RemovePromoParams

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
     * The copy is built from referenceId and bookingId only, so the repository is handed just those
     * two values.
     */
    override suspend fun doWork(params: RemovePromoParams) {
        // The repository receives a fresh copy of the params
        repository.removePromoCode(RemovePromoParams(params.referenceId, params.bookingId))
    }

}
