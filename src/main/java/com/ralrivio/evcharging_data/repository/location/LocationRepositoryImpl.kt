/*
 * Adds no logic of its own. Address suggestions and place details go to the shared
 * LocationSearchRepository, station paging goes to StationsRepository, and the search history uses
 * the Room DAO from EVDatabase. It keeps no state apart from these three dependencies, and each
 * history call gets the DAO again from the database.
 */
package com.ralrivio.evcharging_data.repository.location

import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.ralrivio.core.marketplace.data.repositories.location.LocationSearchRepository
import com.ralrivio.evcharging_data.local.database.EVDatabase
import com.ralrivio.evcharging_data.local.entity.RecentKeyword
import com.ralrivio.evcharging_data.repository.stations.StationsRepository

class LocationRepositoryImpl(
    private val locationService: LocationSearchRepository,
    private val stationsRepository: StationsRepository,
    private val evDatabase: EVDatabase,
) : LocationRepository {
    /**
     * The query becomes the params' input field; location and components pass through as they are,
     * null included.
     */
    override fun autoComplete(query: String, location: String?, components: String?) =
        locationService.searchAutocompleteLocation(AutoCompleteLocationParams(input = query, location = location, components = components))

    override fun getLocationDetail(placeId: String) =
        locationService.getPlaceDetails(GetPlaceDetailsParams(placeId = placeId))

    override fun getStations(latitude: Double?, longitude: Double?) = stationsRepository.getStations(latitude, longitude)

    override suspend fun getSearchHistory() = evDatabase.evDao().getRecentKeywords()

    /**
     * True for one or more stored rows, so a keyword saved twice counts 2 and still gives true.
     */
    override suspend fun isSearchHistoryExisting(keyword: String) = evDatabase.evDao().countKeyword(keyword) > 0

    /**
     * An id of 0 lets Room generate the key, so every call adds a new row, even for a keyword
     * already stored. The timestamp is the wall-clock time of the call.
     */
    override suspend fun saveSearch(keyword: String, placeId: String) =
        evDatabase.evDao().insert(RecentKeyword(keyword = keyword, placeId = placeId, timestamp = System.currentTimeMillis()))

    /**
     * The timestamp set in saveSearch is the only time a row carries.
     */
    override suspend fun removeOldestSearch() = evDatabase.evDao().deleteOldest()

    override suspend fun clearSearchHistory() = evDatabase.evDao().deleteAll()
}
