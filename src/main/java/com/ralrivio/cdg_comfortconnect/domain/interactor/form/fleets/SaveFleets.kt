/*
 * Saves a fleet list against a reference id by forwarding both values from SaveFleetsParams to
 * FleetsRepository in one suspending call. getDispatcher returns the provider's IO dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.domain.repository.FleetsRepository
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.SaveFleetsParams

class SaveFleets(
    private val repository: FleetsRepository,
    provider: CoroutineDispatcherProvider
) : SuspendingInteractor<SaveFleetsParams, Unit>() {

    /**
     * The dispatcher is captured once here, so later calls never go back to the provider.
     */
    private val ioDispatcher = provider.io

    override suspend fun doWork(params: SaveFleetsParams) {
        repository.saveFleets(params.referenceId, params.fleets)
    }

    override fun getDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }
}
