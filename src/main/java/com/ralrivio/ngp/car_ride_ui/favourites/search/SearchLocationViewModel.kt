/*
 * Backs a location search screen for picking and saving favourite places. Typed text is debounced
 * into pickup or drop-off address searches, and empty text falls back to frequently used
 * addresses; all results go to one view-state flow. Call setArgs first, because the home and work
 * flags and the event name it stores decide the saved favourite's display name and the analytics
 * action and label. Saving or removing a favourite updates the matching list rows in place, while
 * errors and save confirmations go out on separate shared flows.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.taxi.AnalyticsSavedPlacesEvent
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.asAirportDropOff
import com.ralrivio.core.ngp.model.asAirportPickup
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.onFailure
import com.ralrivio.core.util.result.onSuccess
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.NgpFrequentlyUsedUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetHomeOrWorkUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveFavouriteResult
import com.ralrivio.ngp.car_ride_ui.favourites.save.DuplicateNameException
import com.ralrivio.ngp.car_ride_ui.favourites.save.LimitExceededException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Members of AirportRestrictionDelegate are forwarded to the injected delegate, so this view model
 * can be used wherever that interface is expected.
 */
class SearchLocationViewModel(
    private val getHomeOrWorkUseCase: NgpGetHomeOrWorkUseCase,
    private val getFrequentlyUsedUseCase: NgpFrequentlyUsedUseCase,
    private val searchPickupUseCase: NgpSearchPickupUseCase,
    private val searchDestinationAddressUseCase: NgpSearchDestinationAddressUseCase,
    private val saveFavouriteUseCase: NgpSaveFavoriteUseCase,
    private val removeFavoriteUseCase: NgpRemoveFavoriteUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate
) : BaseComposeViewModel(), AirportRestrictionDelegate by airportRestrictionDelegate {
    private val _viewState = MutableStateFlow(SearchLocationViewState())
    val viewState: StateFlow<SearchLocationViewState> = _viewState.asStateFlow()

    /**
     * No replay is configured, so an error emitted while nothing is collecting is not kept for
     * later collectors.
     */
    private val _errorState = MutableSharedFlow<Throwable>()
    val errorState = _errorState.asSharedFlow()

    private val _saveSuccess = MutableSharedFlow<Boolean>()
    val saveSuccess = _saveSuccess.asSharedFlow()

    private var home: Boolean = false
    private var work: Boolean = false
    private var eventName:String? = null
    /**
     * Holds the running debounced search so that each new input can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Recomputed on each read from the current flags and the original address. hasFavId is true
     * when an original address exists and its name is not empty, and a null name also counts as
     * true. With home set and an original named "Home", the event is Edit/Home; with neither flag
     * set, the action is Add and the label Other.
     */
    private val analyticsEvent: AnalyticsSavedPlacesEvent get() {
        val originalAddress = viewState.value.originalFavouriteAddress
        val hasFavId = originalAddress != null && originalAddress.name?.isEmpty() != true
        val action = if ((home || work) && hasFavId) "Edit" else "Add"
        val label = if (home) "Home" else if (work) "Work" else "Other"
        return getAnalyticsEvent(action, label)
    }

    private fun getAnalyticsEvent(action: String, label: String): AnalyticsSavedPlacesEvent =
        AnalyticsSavedPlacesEvent(eventName ?: "savedPlaces", action, label)

    /**
     * Sets the original and current address to the same value; the flags stay as set here until
     * this is called again.
     */
    fun setArgs(address: NgpAddress?, home: Boolean, work: Boolean, eventName: String?) {
        this.home = home
        this.work = work
        this.eventName = eventName
        _viewState.update { it.copy(originalFavouriteAddress = address, currentAddress = address) }
    }

    fun setCurrentAddress(address: NgpAddress?) {
        _viewState.update { it.copy(currentAddress = address) }
    }

    /**
     * Each call clears the selected address and cancels the pending search before starting
     * another, so only the newest text can produce a list. Empty text shows frequently used
     * addresses instead. Other text waits 200 ms, so keystrokes typed faster than that never reach
     * the use case, because the next call cancels the job during the delay.
     */
    fun searchAddresses(input: String, shouldIncludeGoogleSource: Boolean = true, searchLocationType: SearchLocationType) {
        _viewState.update { it.copy(currentSearch = input, currentAddress = null) }
        searchJob?.cancel()
        if (input.isEmpty()) {
            _viewState.update { it.copy(isSearching = false, addressList = null) }
            fetchFrequentlyUsedAddressList()
        } else {
            searchJob = viewModelScope.launch {
                _viewState.update { it.copy(isSearching = true) }
                delay(200)
                val result = searchAddresses(shouldIncludeGoogleSource = shouldIncludeGoogleSource, searchLocationType = searchLocationType)
                // Throws if a newer input cancelled this job while the request was running, so a
                // stale result never overwrites isSearching or the list for newer text.
                ensureActive()
                _viewState.update { it.copy(isSearching = false) }
                if (result.isSuccess) {
                    val list = result.getOrNull().orEmpty().map { address ->
                        if (isAtAirportTerminal(address.postcode)) {
                            when (searchLocationType) {
                                SearchLocationType.PICKUP -> address.asAirportPickup()
                                SearchLocationType.DROP_OFF -> address.asAirportDropOff()
                                else -> address
                            }
                        } else {
                            address
                        }
                    }
                    _viewState.update { it.copy(addressList = list) }
                } else {
                    result.exceptionOrNull()?.let { onError(it) }
                }
            }
        }
    }

    /**
     * Reads the query from view state rather than taking a parameter, relying on the public caller
     * having stored the input there first. Drop-off searches get a fresh random session token on
     * every request. Pickup searches pass the "GOOGLE" source only when it is wanted. A failure
     * without an exception becomes a bare Throwable, so callers always receive one.
     */
    private suspend fun searchAddresses(shouldIncludeGoogleSource: Boolean, searchLocationType: SearchLocationType): Result<List<NgpAddress>> {
        val currentSearch = viewState.value.currentSearch
        val result = when (searchLocationType) {
            SearchLocationType.DROP_OFF -> {
                searchDestinationAddressUseCase.invoke(
                    NgpSearchDestinationAddressUseCase.Params(
                        searchStr = currentSearch,
                        sessionToken = generateNewSessionToken()
                    )
                )
            }
            else -> {
                searchPickupUseCase.invoke(
                    NgpSearchPickupUseCase.Params(
                        searchString = currentSearch,
                        source = if (shouldIncludeGoogleSource) "GOOGLE" else null
                    )
                )
            }
        }
        return if (result is Result.Success) {
            Result.success(result.data.toList())
        } else {
            Result.failure(result.exceptionOrNull() ?: Throwable())
        }
    }


    private fun generateNewSessionToken() = UUID.randomUUID().toString()

    private fun onError(error: Throwable) {
        viewModelScope.launch {
            _errorState.emit(error)
        }
    }

    /**
     * Clears favId on every row carrying the removed id, so those rows no longer appear as
     * favourites.
     */
    private fun onRemoveSuccess(favId: String) {
        val newList = _viewState.value.addressList?.map { address ->
            if (address.favId == favId) {
                address.copy(favId = null)
            } else {
                address
            }
        }
        _viewState.update { it.copy(addressList = newList?.toList()) }
    }

    /**
     * The confirmation is emitted even when no favourite is passed; in that case the rows are left
     * unchanged. A row is marked only when both its root address reference and its name match the
     * saved favourite.
     */
    private fun onSaveSuccess(favourite: NgpFavorite?) {
        viewModelScope.launch {
            _saveSuccess.emit(true)
        }
        favourite?.let { newFav ->
            val newList = _viewState.value.addressList?.map {
                if (it.getRootAddressRef() == newFav.addrRef && it.name == newFav.name) {
                    it.copy(favId = newFav.favID)
                } else {
                    it
                }
            }
            _viewState.update { it.copy(addressList = newList?.toList()) }
        }
    }

    /**
     * isSaving is reset in both branches before the outcome is reported.
     */
    private fun removeFavourite(favId: String) {
        viewModelScope.launch {
            _viewState.update { it.copy(isSaving = true) }
            removeFavoriteUseCase(favId).onSuccess {
                _viewState.update { it.copy(isSaving = false) }
                onRemoveSuccess(favId)
            }.onFailure { error ->
                _viewState.update { it.copy(isSaving = false) }
                onError(error)
            }
        }
    }

    /**
     * The default argument is read at call time, so a call without an argument saves the currently
     * selected address; a null address does nothing.
     */
    private fun saveOtherFavourite(address: NgpAddress? = viewState.value.currentAddress) {
        if (address == null) return
        // An address that already carries a non-blank favId is reported as an error and is not
        // sent again.
        if (!address.favId.isNullOrBlank()) {
            onError(Throwable("This address already exists in the favourite list!"))
        } else {
            viewModelScope.launch {
                _viewState.update { it.copy(isSaving = true) }
                // Home and work use the capitalised type value as the display name; others use the
                // address name, or an empty string when it is null.
                val favoriteName = when {
                    home -> FavType.Home.value.capitalizeSentence()
                    work -> FavType.Work.value.capitalizeSentence()
                    else -> address.name.orEmpty()
                }
                val param = NgpSaveFavoriteUseCase.Param.AddNew(
                    favType = FavType.Other,
                    dispName = favoriteName,
                    addrRef = address.getRootAddressRef().orEmpty(),
                    name = address.name.orEmpty()
                )
                val result = saveFavouriteUseCase(param)
                when (result) {
                    is SaveFavouriteResult.Success ->{
                        // Tracking happens only on success, using the flags stored by setArgs.
                        trackEvent(this@SearchLocationViewModel.analyticsEvent)
                        // The saved entry is looked up in the first group of the returned
                        // favourites by root address reference. If none is found, onSaveSuccess
                        // only emits the confirmation.
                        val favourite = result.favourites.firstOrNull()
                            ?.firstOrNull { it.addrRef == address.getRootAddressRef() }
                        onSaveSuccess(favourite)
                    }

                    is SaveFavouriteResult.OtherError ->_errorState.emit(Throwable(result.message))
                    SaveFavouriteResult.DuplicationName -> _errorState.emit(
                        DuplicateNameException()
                    )
                    SaveFavouriteResult.ExceedLimit -> _errorState.emit(
                        LimitExceededException()
                    )
                }
                // Runs after each result branch, so isSaving is cleared once the use case has
                // returned.
                _viewState.update { it.copy(isSaving = false) }
            }
        }
    }


    /**
     * Replaces the whole list on success; failures go to the error flow.
     */
    fun fetchFrequentlyUsedAddressList() {
        viewModelScope.launch {
            getFrequentlyUsedUseCase().onSuccess { result ->
                val list = result.toList()
                _viewState.update { it.copy(addressList = list) }
            }.onFailure(::onError)
        }
    }

    fun fetchHomeOrWorkAddress(isHome: Boolean) {
        viewModelScope.launch {
            getHomeOrWorkUseCase(isHome).onSuccess {
                // The favourite is kept unless its favID is "-1" for home or "-2" for work. In
                // that case, or when no favourite is returned, both the original and current
                // address are cleared.
                val address = if (isHome && it?.favID != "-1" ||
                    !isHome && it?.favID != "-2"
                ) {
                    it?.asPickUpAddress()
                } else {
                    null
                }

                _viewState.update { it.copy(originalFavouriteAddress = address, currentAddress = address) }
            }
        }
    }

    /**
     * Unfavouriting an address that has no favId does nothing.
     */
    fun handleOnClickFavourite(address: NgpAddress, isFavourite: Boolean) {
        if (isFavourite) saveOtherFavourite(address)
        else address.favId?.let { removeFavourite(it) }
    }
}
