/*
 * Fetches the configuration detail for one category as a flow that emits a single ConfigDetail.
 * ConfigDetailParams carries the category, createFlow queries ConfigRepository when the flow is
 * collected, and getDispatcher returns the IO dispatcher taken from the provider at construction.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.misc

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.repository.ConfigRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class GetConfigDetail(
    private val repository: ConfigRepository,
    dispatcherProvider: CoroutineDispatcherProvider,
) : FlowInteractor<GetConfigDetail.ConfigDetailParams, ConfigDetail>() {

    private val ioDispatcher = dispatcherProvider.io

    override fun createFlow(params: ConfigDetailParams): Flow<ConfigDetail> = flow {
        // Nothing is emitted until the repository call returns, and each new collection makes the
        // call again.
        emit(repository.getConfigDetails(params.category))
    }

    override fun getDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }

    class ConfigDetailParams(
        val category: String,
    ) : InteractorParams
}
