package com.ralrivio.cdg_comfortconnect.domain.interactor.recent

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.cdg_comfortconnect.domain.repository.RecentRepository
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.core.usecases.NoParams

class GetRecentLocation(
    // the charter's own recent locations (the taxi pick-up/drop-off repository is left out of the build)
    private val repository: RecentRepository,
    provider: CoroutineDispatcherProvider
) : FlowInteractor<NoParams, List<AddressDomain>>() {
    private val dispatcher = provider.io
    override fun getDispatcher() = dispatcher

    /**
     * Cold flow: each collection reads the repository again and emits exactly one list.
     */
    override fun createFlow(params: NoParams) = flow {
        // distinctBy keeps the first address for each reference, in original order; an empty list
        // is emitted unchanged.
        val raw = repository.getRecentLocations()
        // Deduplicate by selected address reference
        emit(raw.distinctBy { it.selectedAddressRef })
    }
}
