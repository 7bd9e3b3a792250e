/*
 * Holds the user's device location and the state of location search for the home screen, and
 * publishes each piece of state as a StateFlow fed by the location use cases. onLocationUpdate
 * stores the latest Location, and latitude and longitude read it live, so the requests for the
 * current address and for autocomplete use whatever position was pushed last. Most request methods
 * launch into the injected coroutineScope and return at once, so results reach callers only
 * through the flows. Members of LocationCacheDelegate are forwarded to the injected
 * shopFrontLocationDelegate.
 */
package com.ralrivio.marketplace.ui.home.delegation

import android.location.Location
import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.params.AutoCompleteLocationParams
import com.ralrivio.core.marketplace.data.model.params.GetCurrentAddressParams
import com.ralrivio.core.marketplace.data.model.params.GetPlaceDetailsParams
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.usecases.location.RecentlySearchedLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.location.AutoCompleteLocationUseCase
import com.ralrivio.marketplace_data.usecases.location.GetCurrentAddressUseCase
import com.ralrivio.marketplace_data.usecases.location.GetPlaceDetailsUseCase
import com.ralrivio.core.delegate.LocationCacheDelegate as ShopFrontLocationDelegate
import com.ralrivio.marketplace.util.UiResource

class UserShopFrontLocationDelegateImpl(
    private val recentlySearchedLocationUseCase: RecentlySearchedLocationUseCase,
    private val autoCompleteLocationSearchUseCase: AutoCompleteLocationUseCase,
    private val getPlaceDetailsUseCase: GetPlaceDetailsUseCase,
    private val getCurrentAddressUseCase: GetCurrentAddressUseCase,
    private val shopFrontLocationDelegate: ShopFrontLocationDelegate,
    private val coroutineScope: CoroutineScope,
) : UserLocationDelegate, ShopFrontLocationDelegate by shopFrontLocationDelegate {

    /**
     * Starts as null, so latitude and longitude stay null until onLocationUpdate is called for the
     * first time.
     */
    private val _userLocationStateFlow = MutableStateFlow<Location?>(null)
    /**
     * NoNewData means no search has run yet, which is different from an empty successful result.
     */
    private val _searchLocationStateFlow = MutableStateFlow<UiResource<SearchLocationState>>(UiResource.NoNewData)
    private val _recentSearchedLocationsFlowState = MutableStateFlow<UiResource<List<SearchLocation>>>(UiResource.NoNewData)
    private val _placeDetailsStateFlow = MutableStateFlow<PlaceDetailsState>(PlaceDetailsState.Default)
    private val _currentLocationStateFlow = MutableStateFlow<CurrentAddressState>(CurrentAddressState.Default)

    override val latitude: Double?
        get() = _userLocationStateFlow.value?.latitude

    override val longitude: Double?
        get() = _userLocationStateFlow.value?.longitude

    override val currentAddressStateFlow: StateFlow<CurrentAddressState>
        get() = _currentLocationStateFlow

    override val placeDetailsStateFlow: StateFlow<PlaceDetailsState>
        get() = _placeDetailsStateFlow

    override val recentSearchedLocationsFromDBFlowState: StateFlow<UiResource<List<SearchLocation>>>
        get() = _recentSearchedLocationsFlowState

    override val searchLocationStateFlow: StateFlow<UiResource<SearchLocationState>>
        get() = _searchLocationStateFlow

    override val userLocationStateFlow: StateFlow<Location?>
        get() = _userLocationStateFlow.asStateFlow()

    override fun clearPlaceDetails() {
        _placeDetailsStateFlow.value = PlaceDetailsState.Default
    }

    override suspend fun getPlaceDetails(
        placeId: String?,
        fields: String?,
        location: SearchLocation,
    ) {
        // This suspend function does not wait for the request. It launches the work and returns,
        // and each call starts its own collector, so earlier calls keep running.
        coroutineScope.launch {
            getPlaceDetailsUseCase.invoke(
                GetPlaceDetailsParams(
                    fields,
                    placeId,
                )
            )
                .collectLatest {
                    // The caller's SearchLocation is changed in place before the state is set, so
                    // its coordinates are overwritten even when the result is an error.
                    location.latitude = it.data?.lat
                    location.longitude = it.data?.lng
                    _placeDetailsStateFlow.value = when {
                        // Both coordinates must be present. For example, if lat is 12.5 and lng is
                        // null, the state becomes Error while location.latitude still holds 12.5.
                        it.data?.lat == null || it.data?.lng == null -> PlaceDetailsState.Error
                        else -> PlaceDetailsState.Result(location)
                    }
                }
        }
    }

    override fun saveSearchedLocationToDB(location: SearchLocation) {
        // Nothing reports whether the save finished or failed, because no state flow is updated
        // here.
        coroutineScope.launch {
            recentlySearchedLocationUseCase.addSearchedLocation(location)
        }
    }

    override suspend fun getCurrentAddress() {
        coroutineScope.launch {
            getCurrentAddressUseCase.invoke(
                GetCurrentAddressParams(
                    latlng = "$latitude, $longitude",
                )
            ).collectLatest {
                // Any emission whose data is null becomes Error, whatever its Result kind is.
                if (it.data == null)
                    _currentLocationStateFlow.value = CurrentAddressState.Error
                else _currentLocationStateFlow.value = CurrentAddressState.Result(it.data)

            }
        }
    }


    /**
     * Unlike the other requests, this one collects in the caller's coroutine, so it suspends until
     * the use case flow completes.
     */
    override suspend fun getRecentSearchedLocationsFromDB() =
        recentlySearchedLocationUseCase.invoke(Unit)
            .onStart {
                // Loading is published before the first upstream value arrives, so observers see
                // it even when the source is slow to emit.
                _recentSearchedLocationsFlowState.value = UiResource.Loading
            }
            .collectLatest { result ->
                _recentSearchedLocationsFlowState.value = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = result.throwable)
                }
            }


    override fun onLocationUpdate(location: Location?) {
        _userLocationStateFlow.value = location
    }

    override suspend fun autoCompleteLocationSearch(input: String, components: String) {
        coroutineScope.launch {
            autoCompleteLocationSearchUseCase.invoke(
                AutoCompleteLocationParams(
                    input = input,
                    location = "${latitude ?: 0.0}, ${longitude ?: 0.0}",
                    components = components,
                )
            )
                .onStart {
                    _searchLocationStateFlow.value = UiResource.Loading
                }
                .collectLatest {
                    // An empty result is published first and the converted list second. Because a
                    // StateFlow keeps only its latest value, a slow observer may see only the
                    // second one.
                    _searchLocationStateFlow.value = UiResource.Success(
                        SearchLocationState.Result(mutableListOf())
                    )
                    val convertedResult =
                        convertToSearchLocation(it.data ?: mutableListOf())
                    _searchLocationStateFlow.value = UiResource.Success(
                        SearchLocationState.Result(convertedResult)
                    )
                }
        }
    }


    override fun clearAutoCompleteResult() {
        coroutineScope.launch {
            // Resets to an empty successful result instead of NoNewData, so observers see an empty
            // list of suggestions.
            _searchLocationStateFlow.value = UiResource.Success(
                SearchLocationState.Result(mutableListOf())
            )
        }
    }

    /**
     * Keeps the order of the results, with one SearchLocation for each AutoCompleteLocation.
     */
    private fun convertToSearchLocation(results: List<AutoCompleteLocation>): MutableList<SearchLocation> {
        return results.map {
            // Missing fields become empty strings, so a result with no placeId still produces an
            // entry whose placeId is "".
            val mainText = it.structuredFormatting?.mainText ?: ""
            val secondaryText = it.structuredFormatting?.secondaryText ?: ""
            val placeId = it.placeId ?: ""
            SearchLocation(
                name = mainText,
                address = secondaryText,
                placeId = placeId,
            )
        }.toMutableList()
    }
}
