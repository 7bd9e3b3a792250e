/*
 * Two interactors for recent locations, both sending their repository call to the io dispatcher:
 * one saves the addresses it is given and the other clears every saved address.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.recent

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.cdg_comfortconnect.domain.model.AppDispatchers
import com.ralrivio.cdg_comfortconnect.domain.repository.RecentRepository
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.coroutines.CoroutineDispatcher

/** Remembers the locations a charter was booked with; blank addresses are not kept. */
class SaveRecentLocations(
    private val repository: RecentRepository,
    private val dispatchers: AppDispatchers,
) : SuspendingInteractor<SaveRecentLocations.Params, Unit>() {

    /**
     * Repository work runs on the io dispatcher instead of the caller's dispatcher.
     */
    override fun getDispatcher(): CoroutineDispatcher = dispatchers.io

    /**
     * Addresses whose addressString is empty or only whitespace are dropped first, so an all-blank
     * list still reaches the repository as an empty list.
     */
    override suspend fun doWork(params: Params) =
        repository.saveRecentLocations(params.locations.filter { it.addressString.isNotBlank() })

    class Params(val locations: List<AddressDomain>) : InteractorParams
}

class ClearRecentLocations(
    private val repository: RecentRepository,
    private val dispatchers: AppDispatchers,
) : SuspendingInteractor<ClearRecentLocations.Params, Unit>() {

    override fun getDispatcher(): CoroutineDispatcher = dispatchers.io

    override suspend fun doWork(params: Params) = repository.clearRecentLocations()

    /**
     * Clearing needs no input, so Params is an object that callers pass as
     * ClearRecentLocations.Params.
     */
    object Params : InteractorParams
}
