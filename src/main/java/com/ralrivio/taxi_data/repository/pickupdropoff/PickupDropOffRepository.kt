/*
 * Combines remote address lookups with a local store behind the repository contract. Destination
 * suggestions are saved locally as they arrive. refreshSuggestions fetches and stores destination
 * suggestions, then pickup suggestions, in that order. Recent addresses and calendar events come
 * from the local store, and reading recent addresses depends on a config flag.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Repository for Pickup Drop Off
 */
class PickupDropOffRepository(
    private val remote: PickupDropOffDataContract.Remote,
    private val local: PickupDropOffDataContract.Local,
    private val configRepository: ConfigDataContract.Repository
) : PickupDropOffDataContract.Repository {

    override fun getDestinationSuggestions(
        latitude: String?,
        longitude: String?
    ): Observable<List<AddressDomain>> {
        // Each emitted list is saved locally under the same coordinates before it passes
        // downstream, so the cache write happens as a side effect of subscribing.
        return remote.fetchDestinationSuggestions(latitude, longitude)
            .doOnNext {
                if (it != null) {
                    local.setDestSuggestions(latitude, longitude, it)
                }
            }
    }

    override fun getPickupSuggestions(
        latitude: String?,
        longitude: String?
    ): Observable<List<AddressDomain>> {
        // defer delays the remote call until subscription, so each subscriber triggers its own
        // remote.fetchPickupSuggestions request.
        return Observable.defer { fetchPickupSuggestions(latitude, longitude) }
    }

    private fun fetchPickupSuggestions(
        latitude: String?,
        longitude: String?
    ): Observable<List<AddressDomain>> {
        return remote.fetchPickupSuggestions(latitude, longitude)
    }

    override fun searchPickupAddresses(
        input: String,
        latitude: String?,
        longitude: String?,
        sessionToken: String
    ): Observable<List<AddressDomain>> {
        return remote.searchPickupAddresses(input, latitude, longitude, sessionToken)
    }

    override fun searchDestinationAddresses(
        input: String,
        sessionToken: String
    ): Observable<List<AddressDomain>> {
        return remote.searchDestinationAddresses(input, sessionToken)
    }

    override fun getFrequentlyUsedAddresses(): Observable<List<AddressDomain>> {
        return remote.getDestinationsFrequentlyUsed()
    }

    override suspend fun getUpcomingCalendarEvents(
        currentTime: Long,
        futureTime: Long
    ): List<AddressDomain> {
        // The local result passes through AddressMapper.mapList to produce AddressDomain values.
        return local.getUpcomingCalendarEvents(currentTime, futureTime).let {
            AddressMapper.mapList(it)
        }
    }

    /**
     * single(emptyList()) takes the one emitted list, or an empty list if the source completes
     * without emitting, and signals an error if more than one list is emitted. The Completable
     * completes only after both local writes. An error in the destination fetch stops the chain
     * before the pickup fetch runs, leaving pickup suggestions unrefreshed.
     */
    override fun refreshSuggestions(latitude: String?, longitude: String?): Completable {
        return remote.fetchDestinationSuggestions(latitude, longitude)
            .single(emptyList())
            .map { result -> local.setDestSuggestions(latitude, longitude, result)}
            .flatMapObservable { remote.fetchPickupSuggestions(latitude, longitude) }
            .single(emptyList())
            .map { result -> local.setPickupSuggestions(latitude, longitude, result) }
            .ignoreElement()
    }

    override suspend fun getRecentAddresses(): List<AddressDomain> {
        // When displayPUDOSuggestionsCache is false, the local store is not read and an empty list
        // is returned, while the stored entries stay as they are.
        return if (configRepository.displayPUDOSuggestionsCache)
            local.getRecentAddresses()
        else {
            emptyList()
        }
    }

    override suspend fun addRecentAddress(address: AddressDomain) {
        local.addRecentAddress(address)
    }

    override suspend fun clearRecentAddresses() {
        local.clearRecentAddresses()
    }

}
