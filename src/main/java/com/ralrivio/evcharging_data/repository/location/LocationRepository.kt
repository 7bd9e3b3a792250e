/*
 * Station search: address suggestions, the details of a picked place, nearby stations as paged
 * data, and a search history kept on the device. The history calls are separate suspend steps, so
 * a caller that wants no duplicates and a capped list runs the check, save and trim itself.
 */
package com.ralrivio.evcharging_data.repository.location

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.location.GeoLocation
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.local.entity.RecentKeyword
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.flow.Flow

/** The station search: address suggestions, a picked place's stations, and the recent searches. */
interface LocationRepository {
    fun autoComplete(query: String, location: String?, components: String?): Flow<Result<List<AutoCompleteLocation>>>
    fun getLocationDetail(placeId: String): Flow<Result<GeoLocation>>
    /**
     * The coordinates are nullable, so a search can run before a place has been resolved.
     */
    fun getStations(latitude: Double?, longitude: Double?): Flow<PagingData<Station>>
    suspend fun getSearchHistory(): List<RecentKeyword>
    /**
     * Pair this with saveSearch to skip keywords already stored, because saving does not check for
     * duplicates.
     */
    suspend fun isSearchHistoryExisting(keyword: String): Boolean
    suspend fun saveSearch(keyword: String, placeId: String)
    /**
     * Call this after saving to keep the history capped; nothing removes entries automatically.
     */
    suspend fun removeOldestSearch()
    suspend fun clearSearchHistory()
}
