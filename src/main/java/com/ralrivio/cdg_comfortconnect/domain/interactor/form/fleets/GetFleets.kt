/*
 * Fetches the fleet list for one reference id as a flow that emits a single value. Callers build
 * FleetsParams, createFlow asks FleetsRepository for the list when the flow is collected, and
 * getDispatcher returns the provider's IO dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.domain.repository.FleetsRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class GetFleets(
    private val repository: FleetsRepository,
    dispatcherProvider: CoroutineDispatcherProvider
) : FlowInteractor<GetFleets.FleetsParams, List<FleetsDm>>() {

    /**
     * The dispatcher is read from the provider once, at construction, so every call reuses it.
     */
    private val ioDispatcher = dispatcherProvider.io

    /**
     * The repository call sits inside the flow builder, so it runs again on each collection and
     * never at creation.
     */
    override fun createFlow(params: FleetsParams): Flow<List<FleetsDm>> = flow {
        emit(repository.getFleets(params.referenceId))
    }

    override fun getDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }

    class FleetsParams(
        val referenceId: String,
    ) : InteractorParams
}
