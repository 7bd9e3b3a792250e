/*
 * Backs a manage-favourites screen with a saved-places tab and a journeys tab, keeping everything
 * in one immutable ManageFavouritesScreenState that is replaced through updateState and copy.
 * setArgs seeds the arguments and starts loading the list limits; switching tabs loads a list only
 * when it is still empty. Fetches collect flows from use cases into state, and favourites are
 * deduplicated before they are mapped to UI state. Removal takes two steps: a request method
 * records the pending item, then a remove call asks the use case and filters the local list
 * instead of refetching. Failures go out as AddJourneyViewEvent.Error events, and the isLoading
 * flag is toggled around the calls.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.taxi.AnalyticsSavedPlacesEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.AddJourneyViewEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Pickup-cache and app-config members are delegated to the injected delegates, so calls such as
 * getPickupAddressForTaxi resolve through them and not through this class.
 */
class ManageFavouritesViewModel(
    private val savedPlacesUiMapper: ManageFavouritesUiMapper,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val getFavoritesUseCase: NgpGetFavouritesUseCase,
    private val getJourneysUseCase: GetJourneysUseCase,
    private val removeJourneyUseCase: RemoveJourneyUseCase,
    private val removeFavoriteUseCase: NgpRemoveFavoriteUseCase,
    private val ralriVioAnalytics: RalriVioAnalytics,
    private val appConfigDelegate: AppConfigDelegate,
    private val settingDelegate: SettingDelegate,
) : BaseViewModel<ManageFavouritesScreenState, AddJourneyViewEvent>(),
    LocationCacheDelegate by locationCacheDelegate,
    AppConfigDelegate by appConfigDelegate {

    override fun initState(): ManageFavouritesScreenState {
        return ManageFavouritesScreenState()
    }

    /**
     * A new event is built on every read so that it picks up the current eventName, falling back
     * to SCREEN_NAME when no name was passed to setArgs.
     */
    private val analyticsEvent: AnalyticsSavedPlacesEvent
        get() {
            return AnalyticsSavedPlacesEvent(
                eventName = viewState.value.eventName ?: SCREEN_NAME,
                eventAction = "Remove",
                eventLabel = "Other",
            )
        }

    /**
     * The limits are written from a coroutine, so they reach state only after getSetting returns;
     * any mapper call before then reads whatever maxSavedOtherPlacesCount already holds.
     */
    private fun getMaxFavoriteCount() {
        viewModelScope.launch {
            val setting = settingDelegate.getSetting()
            // Two slots of the setting's favourite count are reserved, so the "other places" limit is two less
            updateState {
                copy(
                    maxSavedOtherPlacesCount = setting?.maxFavCnt?.minus(2) ?: DEFAULT_MAX_SAVED_PLACES_MINUS_TWO,
                    maxJourneysCount = setting?.paxJourneyAddressMax ?: DEFAULT_PAX_JOURNEY_COUNT,
                )
            }
        }
    }

    fun setArgs(eventName: String?, sourceValue: String?, key: SelectAddressFromManageFavouriteKey?) {
        getMaxFavoriteCount()

        updateState {
            copy(
                eventName = eventName,
                sourceValue = sourceValue.toManageFavoritesDestinationType(),
                favouritePlacesUiState = savedPlacesUiMapper.invoke(emptyList(), viewStateValue.maxSavedOtherPlacesCount),
                selectAddressFromManageFavouriteKey = key,
            )
        }
    }

    fun fetchFavoritePlaces() {
        viewModelScope.launch {
            val result = getFavoritesUseCase.invoke(false, true)
            if (result is Result.Success) {
                // An exception thrown by the upstream flow is reported and clears loading, and
                // collection then ends without rethrowing.
                val flow = result.data.catch {
                    onErrorUpdate(it)
                    hideLoading()
                }
                // collectLatest suspends this coroutine for as long as the flow stays active, and
                // it cancels an unfinished block when a newer list arrives; each emission fully
                // replaces favouritePlaces and its UI state.
                flow.collectLatest { favourites ->
                    val distinctFavourites = favourites.removeDuplicate()
                    updateState {
                        copy(favouritePlaces = distinctFavourites, favouritePlacesUiState = savedPlacesUiMapper.invoke(distinctFavourites, viewStateValue.maxSavedOtherPlacesCount))
                    }
                    hideLoading()
                }
            }
            // Runs only after collection finishes, and reports a result that was not a success.
            result.exceptionOrNull()?.let {
                onErrorUpdate(it)
                hideLoading()
            }
        }
    }

    fun onTabSelected(tab: FavouriteType) {
        // Reselecting the current tab does nothing, and a real switch always drops delete mode
        // first.
        if (viewState.value.selectedTab != tab) {
            onResetMode()
            updateState {
                copy(selectedTab = tab)
            }

            if (tab == FavouriteType.SAVED_PLACES) {
                // A list that is still empty is refetched on every switch back to its tab, so an
                // account with no entries triggers a new request each time.
                if (viewState.value.favouritePlaces.isEmpty()) {
                    fetchFavoritePlaces()
                }
            } else if (tab == FavouriteType.JOURNEY) {
                if (viewState.value.journeyList.isEmpty()) {
                    fetchJourney()
                }
            }
        }
    }

    fun fetchJourney() {
        showLoading()
        viewModelScope.launch {
            val result = getJourneysUseCase.invoke(true)
            if (result is Result.Success) {
                val flow = result.data.catch {
                    onErrorUpdate(it)
                    hideLoading()
                }
                flow.collectLatest { journeys ->
                    onUpdateJourneys(journeys)
                    hideLoading()
                }
            }
            result.exceptionOrNull()?.let {
                // Journey failures ask for a friendly message, while favourite failures use the
                // default of false.
                onErrorUpdate(it, true)
                hideLoading()
            }
        }
    }

    fun onChangeMode() {
        updateState {
            copy(mode = if (viewState.value.mode == SavedPlaceMode.NORMAL) SavedPlaceMode.DELETE else SavedPlaceMode.NORMAL)
        }
    }

    private fun onResetMode() {
        updateState {
            copy(mode = SavedPlaceMode.NORMAL)
        }
    }

    /**
     * Only records which place is pending removal; unFavouriteAddress performs the actual
     * deletion.
     */
    fun onRemoveFavoritePlace(place: NgpAddress?) {
        updateState {
            copy(placeRemoved = place)
        }
    }

    fun onRequestRemoveJourney(journey: Journey?) {
        updateState {
            copy(journeyRemoved = journey)
        }
    }
    fun onResetRemoveJourney() {
        updateState {
            copy(journeyRemoved = null)
        }
    }

    fun unFavouriteAddress(address: NgpAddress) {
        viewModelScope.launch {
            // An address without a favId is ignored, with no loading, no request and no error.
            address.favId?.let { favId ->
                showLoading()
                val result = removeFavoriteUseCase.invoke(favId)
                if (result is Result.Success) {
                    ralriVioAnalytics.trackEvent(analyticsEvent)
                    // The remaining favourites are filtered locally by favID, so the list is not
                    // fetched again after a removal.
                    val favorites = viewState.value.favouritePlaces.filter {
                        it.favID != address.favId
                    }
                    val distinctFavourite = favorites.removeDuplicate()
                    updateState {
                        copy(
                            favouritePlaces = distinctFavourite,
                            favouritePlacesUiState = savedPlacesUiMapper.invoke(distinctFavourite, viewStateValue.maxSavedOtherPlacesCount),
                            mode = if (distinctFavourite.isEmptySavedPlace()) SavedPlaceMode.NORMAL else viewState.value.mode,
                        )
                    }
                }
                result.exceptionOrNull()?.let {
                    onErrorUpdate(it)
                }
                // Loading is cleared on success and on failure alike.
                hideLoading()
            }
        }
    }

    fun onRemoveJourney(journey: Journey) {
        viewModelScope.launch {
            val journeyID = journey.id
            showLoading()
            val result = removeJourneyUseCase.invoke(journeyID)
            if (result is Result.Success) {
                // After a success the journey leaves the local list, the pending journeyRemoved is
                // cleared and RemoveSuccess is emitted, in that order.
                val journeys = viewState.value.journeyList.filter {
                    return@filter it.id != journey.id
                }
                onUpdateJourneys(journeys)
                onResetRemoveJourney()
                onUpdateAddJourneyViewEvent(AddJourneyViewEvent.RemoveSuccess)
            }
            result.exceptionOrNull()?.let {
                onErrorUpdate(it, true)
            }
            hideLoading()
        }
    }

    private fun onErrorUpdate(throwable: Throwable?, friendlyErrorMsg: Boolean = false) {
        // A null throwable becomes a generic Throwable, so the Error event always carries one.
        emitEvent(AddJourneyViewEvent.Error(throwable ?: Throwable("Unknown Error"), friendlyErrorMsg))
    }

    fun onUpdateAddJourneyViewEvent(status: AddJourneyViewEvent) {
        emitEvent(status)
    }

    private fun onUpdateJourneys(journeys: List<Journey>) {
        updateState {
            copy(
                journeyList = journeys,
            )
        }
    }

    private fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    private fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    fun getPlace(id: String): NgpFavorite? {
        // Returns the first favourite whose favID matches, or null when there is none.
        return viewState.value.favouritePlaces.firstOrNull { it.favID == id }
    }

    /**
     * Falls back to a default-constructed key when setArgs stored none.
     */
    fun getSelectAddressFromManageFavouriteKey() = viewState.value.selectAddressFromManageFavouriteKey ?: SelectAddressFromManageFavouriteKey()

    suspend fun getPickupAddress(currentLatitude: Double? = null, currentLongitude: Double? = null): NgpAddress? {
        // A cached taxi pickup is returned straight away, without touching the loading flag.
        getPickupAddressForTaxi()?.let {
            return it.toNgp()
        }

        showLoading()

        // Both coordinates are needed; if either is null the lookup is skipped and the result is
        // null.
        if (currentLongitude == null || currentLatitude == null) {
            hideLoading()
            return null
        }

        // Null data or an empty address list both give null, and otherwise the first address found
        // is returned.
        val address = getNearestLocationUseCase.invoke(GetNearestLocationUseCase.Params(currentLatitude, currentLongitude)).data?.address?.firstOrNull()
        hideLoading()
        return address
    }

    /**
     * sourceValue is set only in setArgs, so these flags stay false until setArgs has been called
     * with a matching source.
     */
    val isPUDOSourceScreen: Boolean
        get() = viewState.value.sourceValue == ManageFavoritesSourceType.PUDO_SCREEN

    val isCarRideSourceScreen: Boolean
        get() = viewState.value.sourceValue == ManageFavoritesSourceType.CAR_RIDE_SCREEN

    private companion object {
        const val SCREEN_NAME = "savedPlaces"
        /**
         * Evaluates to 15, the limit used when no setting or no maxFavCnt is available.
         */
        const val DEFAULT_MAX_SAVED_PLACES_MINUS_TWO = 17 - 2
        const val DEFAULT_PAX_JOURNEY_COUNT = 10
    }
}
