/*
 * Declares the location contract. onLocationUpdate feeds the device location, and suspend calls
 * fill flows for autocomplete suggestions, place details, the current address and recently
 * searched locations kept in a database. The clear methods go with the autocomplete and
 * place-details flows, and saved searches are written without suspending but read back through a
 * suspend call.
 */
package com.ralrivio.marketplace.ui.home.delegation

import android.location.Location
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.util.UiResource
import kotlinx.coroutines.flow.StateFlow

interface UserLocationDelegate {
    val userLocationStateFlow: StateFlow<Location?>
    val searchLocationStateFlow: StateFlow<UiResource<SearchLocationState>>

    val placeDetailsStateFlow: StateFlow<PlaceDetailsState>

    val currentAddressStateFlow: StateFlow<CurrentAddressState>

    val recentSearchedLocationsFromDBFlowState: StateFlow<UiResource<List<SearchLocation>>>
    /**
     * Null, like userLocationStateFlow's value, until a location arrives. Callers must handle
     * missing coordinates.
     */
    val latitude: Double?
    val longitude: Double?
    fun onLocationUpdate(location: Location?)
    suspend fun autoCompleteLocationSearch(input: String, components: String)
    fun clearAutoCompleteResult()
    suspend fun getCurrentAddress()
    suspend fun getPlaceDetails(placeId: String?, fields: String?, location: SearchLocation)
    fun clearPlaceDetails()
    fun saveSearchedLocationToDB(recentLocation: SearchLocation)
    suspend fun getRecentSearchedLocationsFromDB()
}
