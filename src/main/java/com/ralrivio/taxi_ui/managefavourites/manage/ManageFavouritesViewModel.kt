/*
 * Keeps the favourites screen's state in one MutableStateFlow, exposed read-only as viewState,
 * while errors go out separately through errorState. Loading and deleting run Rx calls through
 * performOnBackOutOnMain, and each subscription is held in compositeDisposable until onCleared
 * disposes it. Fetched and post-delete lists are normalized by FavouriteListUtils, stored as
 * favourites and mapped into uiItems with the state's displayLimit. The source-screen checks and
 * the analytics event read values that setArgs stores. Location cache calls are forwarded to the
 * injected delegate.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.repository.favourite.FavouriteDataContract
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent
import unnamed.FavouriteListUtils
import unnamed.ManageFavouritesState
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesUiMapper
import unnamed.SourceTypeMapper

class ManageFavouritesViewModel(
    private val favouriteRepository: FavouriteDataContract.Repository,
    private val comfortDb: ComfortDb,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val uiMapper: ManageFavouritesUiMapper,
    private val homeRepository: HomeDataContract.Repository,
    private val locationCacheDelegate: LocationCacheDelegate
) : BaseComposeViewModel(), LocationCacheDelegate {

    /**
     * Every change goes through state.update, which retries on contention, so a copy built from a
     * stale value does not overwrite a concurrent change.
     */
    private val state = MutableStateFlow(createInitialState())
    val viewState: StateFlow<ManageFavouritesState> = state.asStateFlow()

    /**
     * With no replay or buffer, an error emitted while nothing is collecting is dropped, not
     * delivered later.
     */
    private val errorChannel = MutableSharedFlow<Throwable>()
    val errorState = errorChannel.asSharedFlow()

    private fun createInitialState(): ManageFavouritesState {
        // The first uiItems come from an empty list with a fixed limit of 15, while later mappings
        // use the state's displayLimit.
        return ManageFavouritesState(
            uiItems = uiMapper(emptyList(), 15)
        )
    }

    fun isCarRideSourceScreen() =
        state.value.sourceType == ManageFavoritesSourceType.CAR_RIDE_SCREEN

    fun isPUDOSourceScreen() =
        state.value.sourceType == ManageFavoritesSourceType.PUDO_SCREEN

    private fun fetchFavoritePlaces() {
        // Both outcomes finish by clearing isLoading; a failure also reaches errorState through
        // onError.
        favouriteRepository.fetchFavourites(true)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { handleFetchedFavourites(it) },
                { handleFetchError(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun handleFetchedFavourites(list: List<FavouriteEntity>) {
        // The same normalized list feeds favourites and uiItems, so lookups by id and the rendered
        // items stay in step.
        val normalized = FavouriteListUtils.normalize(list)
        state.update { current ->
            current.copy(
                uiItems = uiMapper(normalized, current.displayLimit),
                favourites = normalized
            )
        }
        hideLoading()
    }

    private fun handleFetchError(error: Throwable) {
        onError(error)
        hideLoading()
    }

    // Resolves to null when coordinates are missing, the lookup fails or the address has no reference.
    private suspend fun fetchAddressByLatitudeLongitude(latitude: Double?, longitude: Double?): AddressDomain? =
        suspendCoroutine { action ->
            if (latitude != null && longitude != null) {
                // Each branch resumes exactly once, which suspendCoroutine requires; a second
                // resume would throw.
                homeRepository
                    .fetchAddressByLatLng(latitude, longitude)
                    .performOnBackOutOnMain(scheduler)
                    .subscribe(
                        {
                            if (it.selectedAddressRef.isEmpty()) {
                                action.resume(null)
                            } else {
                                action.resume(it)
                            }
                        },
                        {
                            // Lookup errors are not sent to errorState, so callers only see a null
                            // address.
                            action.resume(null)
                        }
                    )
                    .addTo(compositeDisposable)
            } else {
                action.resume(null)
            }
        }

    /**
     * A cached taxi pickup address is returned at once without a lookup or loading flag; otherwise
     * loading is shown only around the coordinate lookup. For example, with no cached address and
     * both coordinates present, isLoading goes true, the lookup runs, and it goes false before the
     * result returns.
     */
    suspend fun getPickupAddress(lat: Double?, lng: Double?): AddressDomain? {
        val pickupAddressForTaxi = getPickupAddressForTaxi()
        if (pickupAddressForTaxi != null)
            return pickupAddressForTaxi
        showLoading()
        val result = fetchAddressByLatitudeLongitude(lat, lng)
        hideLoading()
        return result
    }

    fun onChangeMode() {
        // NORMAL switches to DELETE; any other mode switches back to NORMAL.
        val newMode = if (state.value.mode == SavedPlaceMode.NORMAL) {
            SavedPlaceMode.DELETE
        } else {
            SavedPlaceMode.NORMAL
        }
        state.update { it.copy(mode = newMode) }
    }

    /**
     * Searches the stored normalized list; gives null when no id matches and the first match if
     * ids repeat.
     */
    fun findFavouriteById(id: String) =
        state.value.favourites.find { it.id == id }

    fun loadFavourites() {
        fetchFavoritePlaces()
    }

    fun deleteFavourite(address: AddressDomain) {
        // Loading is raised before the request, and both the success and the error handler lower
        // it again.
        showLoading()
        favouriteRepository.deleteFavourite(address)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { handleDeleteSuccess(address, it) },
                { handleDeleteError(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun handleDeleteSuccess(address: AddressDomain, success: Boolean) {
        // A false result leaves the list, mode and analytics untouched.
        if (!success) {
            hideLoading()
            return
        }
        // The event is tracked before the local list changes and after the repository reports
        // success.
        trackEvent(getAnalyticsEvent())
        // The entry is removed locally by matching its id to address.favouriteId instead of
        // fetching again; every entry with that id is dropped.
        val updatedList = state.value.favourites
            .filter { it.id != address.favouriteId }
        val normalized = FavouriteListUtils.normalize(updatedList)
        val isEmpty = FavouriteListUtils.isEmptyList(normalized)
        // When nothing is left to delete, the screen is forced back to NORMAL; otherwise the
        // current mode is kept.
        val mode = if (isEmpty) SavedPlaceMode.NORMAL else state.value.mode
        state.update { current ->
            current.copy(
                uiItems = uiMapper(normalized, current.displayLimit),
                favourites = normalized,
                mode = mode
            )
        }
        hideLoading()
    }

    private fun getAnalyticsEvent(): AnalyticsEvent =
        AnalyticsEvent(state.value.eventName ?: "savedPlaces", "Remove", "Other")

    private fun handleDeleteError(error: Throwable) {
        onError(error)
        hideLoading()
    }

    private fun showLoading() {
        state.update { it.copy(isLoading = true) }
    }

    private fun hideLoading() {
        state.update { it.copy(isLoading = false) }
    }

    private fun onError(ex: Throwable) {
        // emit is a suspend call and the Rx callbacks are not coroutines, so it is launched in
        // viewModelScope.
        viewModelScope.launch {
            errorChannel.emit(ex)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops any pending Rx callback from updating state after the view model is
        // cleared.
        compositeDisposable.dispose()
    }

    fun setArgs(eventName: String?, sourceValue: String?, key: SelectAddressFromManageFavouriteKey?) {
        // All three values are replaced together; sourceType drives isCarRideSourceScreen and
        // isPUDOSourceScreen.
        state.update {
            it.copy(
                sourceType = SourceTypeMapper.fromString(sourceValue),
                eventName = eventName,
                selectAddressKey = key
            )
        }
    }

    fun updateSelectedAddress(address: AddressDomain?) {
        state.update { it.copy(selectedAddress = address) }
    }

    fun getSelectAddressFromManageFavouriteKey() =
        state.value.selectAddressKey ?: SelectAddressFromManageFavouriteKey()
    /**
     * The LocationCacheDelegate members below forward to the injected delegate, so
     * getPickupAddress reads the same cache that other holders of that delegate change.
     */
    override fun getSelectedLocationAddress(): StateFlow<AddressDomain> = locationCacheDelegate.getSelectedLocationAddress()
    override fun getMainPickupAddress(): AddressDomain? = locationCacheDelegate.getMainPickupAddress()
    override fun changeMainPickupAddress(selectedAddress: AddressDomain?, source: CacheAddressSource) {
        locationCacheDelegate.changeMainPickupAddress(selectedAddress, source)
    }
    override fun clearLocationCache() = locationCacheDelegate.clearLocationCache()
    override fun setCurrentFeatureMode(featureType: FeatureType) = locationCacheDelegate.setCurrentFeatureMode(featureType)
    override fun getCurrentLocationSource(): CacheAddressSource = locationCacheDelegate.getCurrentLocationSource()
    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?)
            = locationCacheDelegate.changePickupAddressForTaxi(selectedAddress)
    override fun getPickupAddressForTaxi(): AddressDomain?
            = locationCacheDelegate.getPickupAddressForTaxi()
    override fun changePickupAddressForDeals(selectedAddress: AddressDomain?)
            = locationCacheDelegate.changePickupAddressForDeals(selectedAddress)
    override fun getPickupAddressForDeals(): AddressDomain?
            = locationCacheDelegate.getPickupAddressForDeals()
    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?)
            = locationCacheDelegate.changePickupAddressForMarketplace(selectedAddress)
    override fun getPickupAddressForMarketplace(): AddressDomain?
            = locationCacheDelegate.getPickupAddressForMarketplace()
}
