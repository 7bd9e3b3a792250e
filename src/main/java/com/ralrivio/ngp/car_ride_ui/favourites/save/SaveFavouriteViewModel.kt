/*
 * Backs a screen that creates, edits or removes one saved favourite place. initialArgs seeds the
 * state with an existing or empty favourite, onAddressChanged and onNameChanged edit the copy in
 * editedAddress, and savePlace or forceReplaceFavourite turn it into a save request through
 * prepareSaveRequest. Outcomes are reported as one-off events on saveState, removeState and
 * errorState, while viewState holds the form. At construction the favourites list is fetched once
 * to count the user's non-home, non-work favourites.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.lifecycle.viewModelScope

import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyHomeFavourite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyJourneyFavourite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyWorkFavourite
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveFavouriteResult
import com.ralrivio.ngp.car_ride_data.use_case.favourite.toSaveFavouriteParams

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

// Maximum length of a favourite's display name.
private const val NAME_MAX_LENGTH = 50

class SaveFavouriteViewModel(
    private val getFavouritesUseCase: NgpGetFavouritesUseCase,
    private val saveFavouriteUseCase: NgpSaveFavoriteUseCase,
    private val removeFavouriteUseCase: NgpRemoveFavoriteUseCase
) : BaseComposeViewModel() {
    private val _viewState = MutableStateFlow(SaveFavouriteState())
    val viewState = _viewState.asStateFlow()

    /**
     * Event streams with no replay, so a value emitted while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val _removeState = MutableSharedFlow<Boolean>()
    val removeState = _removeState.asSharedFlow()

    private val _errorState = MutableSharedFlow<Throwable>()
    val errorState = _errorState.asSharedFlow()

    private val _saveState = MutableSharedFlow<Boolean>()
    val saveState = _saveState.asSharedFlow()

    /**
     * Stays -1 until the fetch reports, becomes 0 on any failure, otherwise counts favourites that
     * are neither home nor work, e.g. five favourites including one home and one work give 3.
     */
    private val _favouritesLengthState = MutableStateFlow(-1)

    init {
        fetchFavouritesList()
    }

    private fun fetchFavouritesList() {
        viewModelScope.launch {
            val getListFav = getFavouritesUseCase()
            if (getListFav is Result.Success) {
                // A failing flow is replaced by an empty list and a count of 0. collect keeps
                // running while the flow emits, so the check below runs only once collection ends.
                getListFav.data.catch {
                    _favouritesLengthState.value = 0
                    emit(emptyList())
                }.collect { data ->
                    _favouritesLengthState.value =
                        data.filterNot { it.isHome || it.isWork }.size
                }
            }

            if (getListFav.exceptionOrNull() != null) {
                _favouritesLengthState.value = 0
            }
        }
    }

    /**
     * Returns null when there is no edited favourite. Outside edit mode favID is cleared to "" and
     * addNew is true, so a new favourite never carries over an existing id.
     */
    private fun prepareSaveRequest(force: Boolean): NgpSaveFavoriteUseCase.Param? {
        val editData = viewState.value.editedAddress
        return editData?.let {
            val isNew = !viewState.value.isEditMode
            val editedAddress = if (viewState.value.isEditMode) {
                editData
            } else {
                editData.copy(favID = "")
            }
            editedAddress.toSaveFavouriteParams(
                addNew = isNew,
                force = force
            )
        }
    }

    /**
     * Saves with force set. On success the list is reloaded with forceRefresh before the save
     * event, and only OtherError reaches errorState, so DuplicationName and ExceedLimit emit
     * nothing here.
     */
    fun forceReplaceFavourite() {
        viewModelScope.launch {
            val request = prepareSaveRequest(force = true)
            val result = request?.let { saveFavouriteUseCase.invoke(it) } ?: return@launch
            if (result is SaveFavouriteResult.Success) {
                getFavouritesUseCase.invoke(forceRefresh = true)
                _saveState.emit(true)
            } else if (result is SaveFavouriteResult.OtherError) {
                _errorState.emit(Throwable(result.message))
            }
        }
    }

    /**
     * A null pickup is ignored, as is any call before editedAddress exists. Missing name, address
     * or root ref become "", while missing coordinates keep the previous lat and lng.
     */
    fun onAddressChanged(pickup: NgpAddress?) {
        pickup?.let {
            _viewState.update { state ->
                state.copy(
                    editedAddress = state.editedAddress?.let { address ->
                        address.copy(
                            name = pickup.name ?: "",
                            address = pickup.address ?: "",
                            addrRef = pickup.getRootAddressRef() ?: "",
                            lat = pickup.addrLat ?: address.lat,
                            lng = pickup.addrLng ?: address.lng
                        )
                    }
                )
            }
        }
    }

    /**
     * An over-long name is rejected whole, not cut, so pasting 51 characters leaves the previous
     * name in place.
     */
    fun onNameChanged(editedName: String) {
        if (editedName.length > NAME_MAX_LENGTH) return
        _viewState.update { state ->
            state.copy(
                editedAddress = state.editedAddress?.copy(
                    displayName = editedName
                )
            )
        }
    }

    fun removeSavedPlace() {
        viewModelScope.launch {
            // A favourite that was never saved has nothing to delete, so removal is reported as
            // done without calling the use case.
            if (viewState.value.originAddress == null) {
                _removeState.emit(true)
                return@launch
            }
            val result =
                removeFavouriteUseCase.invoke(viewState.value.originAddress?.favID ?: return@launch)
            if (result is Result.Success) {
                _removeState.emit(true)
            }
            // Any failure from the remove call is passed to errorState as is.
            result.exceptionOrNull()?.let {
                _errorState.emit(it)
            }
        }
    }

    /**
     * Non-forced save. Each result type maps to exactly one event, with name clashes and the limit
     * reported as their own exception types.
     */
    fun savePlace() {
        viewModelScope.launch {
            val request = prepareSaveRequest(force = false)
            val result = request?.let { saveFavouriteUseCase.invoke(it) } ?: return@launch

            when (result) {
                is SaveFavouriteResult.Success -> _saveState.emit(true)
                is SaveFavouriteResult.DuplicationName -> _errorState.emit( DuplicateNameException())
                is SaveFavouriteResult.ExceedLimit -> _errorState.emit( LimitExceededException())
                is SaveFavouriteResult.OtherError -> _errorState.emit( Throwable(result.message))
            }
        }
    }

    /**
     * editedAdd wins over originAdd, and either has its display name cut to 50 characters, e.g. 60
     * become the first 50. With neither, isHome is checked before isWork, then a journey favourite
     * is used. originAddress is stored untruncated and supplies the favID for removal.
     */
    fun initialArgs(
        originAdd: NgpFavorite?,
        editedAdd: NgpFavorite?,
        isHome: Boolean,
        isWork: Boolean
    ) {
        // The state is set inside a coroutine, so it may not yet be updated when this call
        // returns.
        viewModelScope.launch {
            val editedViewModel = when {
                originAdd != null && editedAdd == null -> originAdd.copy(
                    displayName = originAdd.displayName.takeIf { it.length <= NAME_MAX_LENGTH }
                        ?: originAdd.displayName.substring(0, NAME_MAX_LENGTH)
                )

                editedAdd != null -> editedAdd.copy(
                    displayName = editedAdd.displayName.takeIf { it.length <= NAME_MAX_LENGTH }
                        ?: editedAdd.displayName.substring(0, NAME_MAX_LENGTH)
                )

                isHome -> initializeEmptyHomeFavourite()
                isWork -> initializeEmptyWorkFavourite()
                else -> initializeEmptyJourneyFavourite()
            }
            _viewState.update { state ->
                state.copy(
                    originAddress = originAdd,
                    editedAddress = editedViewModel,
                    isHome = isHome,
                    isWork = isWork
                )
            }
        }
    }
}
