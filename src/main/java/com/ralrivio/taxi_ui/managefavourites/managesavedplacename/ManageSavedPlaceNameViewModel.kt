/*
 * View model for a screen that edits one saved place's name and address, then saves, replaces or
 * removes it through the favourites repository. On creation it fetches the favourites through an
 * Rx chain and counts the ones that are neither home nor work; savePlace checks that count against
 * a limit. initialArgs seeds the view state's entity, and the edit and save methods act on that
 * entity, leaving the state unchanged or doing nothing while it is null. Results reach the UI
 * through three event flows: save success, removal success and errors.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.repository.favourite.FavouriteDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ManageSavedPlaceNameState

internal class ManageSavedPlaceNameViewModel(
    private val repository: FavouriteDataContract.Repository,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : BaseComposeViewModel() {

    private val mutableViewState = MutableStateFlow(ManageSavedPlaceNameState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * These shared flows have no replay and no buffer, so an event emitted while nothing is
     * collecting is dropped rather than delivered later.
     */
    private val removeChannel = MutableSharedFlow<Boolean>()
    val removeState = removeChannel.asSharedFlow()

    private val errorChannel = MutableSharedFlow<Throwable>()
    val errorState = errorChannel.asSharedFlow()

    private val saveChannel = MutableSharedFlow<Boolean>()
    val saveState = saveChannel.asSharedFlow()

    init {
        fetchFavouritesList()
    }

    /**
     * A value of -1 means the count has not arrived yet; since -1 is below 15, savePlace does not
     * block saving during that time.
     */
    private val mutableFavouriteCount = MutableStateFlow(-1)
    internal val favouriteCount = mutableFavouriteCount.asStateFlow()

    // Counts the saved places that are neither home nor work
    private fun countOtherPlaces(favourites: List<FavouriteEntity>) {
        // Example: favourites marked home, work, gym and cafe, where only the first two carry the
        // home or work flag, give a count of 2.
        mutableFavouriteCount.value = favourites.count {
            !it.home && !it.work
        }
    }

    private fun fetchFavouritesList() {
        repository.fetchFavourites(true)
            .performOnBackOutOnMain(scheduler)
            .subscribe(::countOtherPlaces) {
                Logger.error(it)
                // On a failed fetch the count becomes 0, so the limit in savePlace never blocks
                // after an error.
                mutableFavouriteCount.value = 0
            }
            .addTo(compositeDisposable)
    }

    internal fun initialArgs(
        savedPlace: FavouriteEntity?,
        entity: FavouriteEntity?,
        defaultHomeType: Boolean,
        defaultWorkType: Boolean
    ) {
        viewModelScope.launch {
            // An explicit entity wins over savedPlace when both are given, and savedPlace is used
            // only when entity is null; with neither, a new entity with an empty location is built
            // from the home and work flags. A null customName becomes an empty string, and a
            // 60-character name keeps only its first 50 characters, matching the 50-character cap
            // in onNameChanged.
            val regeneratedEntity = when {
                savedPlace != null && entity == null -> {
                    savedPlace.customName.orEmpty().let { name ->
                        when {
                            name.length > 50 -> savedPlace.copy(customName = name.take(50))
                            else -> savedPlace.copy(customName = name)
                        }
                    }
                }

                entity != null -> {
                    entity.customName.orEmpty().let { name ->
                        when {
                            name.length > 50 -> entity.copy(customName = name.take(50))
                            else -> entity.copy(customName = name)
                        }
                    }
                }

                else -> {
                    FavouriteEntity.ModelMapper.createWithEmptyLocation(
                        defaultHomeType,
                        defaultWorkType
                    )
                }
            }

            mutableViewState.update { it.copy(savedPlace, regeneratedEntity, defaultHomeType, defaultWorkType) }
        }
    }

    internal fun onAddressChanged(item: FavouriteEntity?) {
        Logger.debug("onAddressChanged: addressString = ${item?.pickupAddressString}")
        Logger.debug("onAddressChanged: selectedAddressLng = ${item?.pickupAddressLng}")
        Logger.debug("onAddressChanged: selectedAddressLat = ${item?.pickupAddressLat}")

        // Only the address fields, name and customName are taken from the picked item; the current
        // entity's id and other fields stay as they are.
        fun copyNotNull(item: FavouriteEntity) {
            mutableViewState.update { state ->
                state.copy(
                    entity = state.entity?.copy(
                        name = item.name,
                        pickupAddressString = item.pickupAddressString,
                        pickupAddressRefId = item.pickupAddressRefId,
                        pickupAddressLat = item.pickupAddressLat,
                        pickupAddressLng = item.pickupAddressLng,
                        pickupTradeName = item.pickupTradeName,
                        customName = item.customName
                    )
                )
            }
        }

        // A null item leaves the state untouched.
        item?.let {
            copyNotNull(it)
        }
    }

    internal fun replacePlaceWithId(refId: String) {
        viewModelScope.launch {
            // Without an entity the call ends silently and emits no event.
            val entity = mutableViewState.value.entity ?: return@launch

            // The entity is saved under the given id, such as the one carried by a
            // DuplicateNameException from savePlace. A response code of 0 counts as success; any
            // other code becomes an Exception with the response message.
            repository.saveFavourite(
                entity.copy(id = refId)
            ).let { result ->
                result.getOrNull()?.let { response ->
                    if (response.responseCode == 0) {
                        saveChannel.emit(true)
                    } else {
                        errorChannel.emit(Exception(response.message))
                    }
                }

                result.exceptionOrNull()?.let { throwable ->
                    errorChannel.emit(throwable)
                }
            }
        }
    }

    internal fun savePlace(force: Boolean) {
        viewModelScope.launch {
            // At most 15 other places may be saved unless the state is exempt from the limit
            if (mutableFavouriteCount.value >= 15
                && mutableViewState.value.type == TypeOfSavedPlace.OTHER
                && !mutableViewState.value.isLimitExempt
            ) {
                errorChannel.emit(LimitExceededException())
                return@launch
            }

            // When force is true, the id is replaced with an empty string before saving; otherwise
            // the entity keeps its current id.
            mutableViewState.value.entity?.let { it.copy(id = if (force) "" else it.id) }?.let {
                repository.saveFavourite(it).let { result ->
                    result.getOrNull()?.let { response ->
                        when (response.responseCode) {
                            0 -> saveChannel.emit(true)
                            // Code 4 marks a duplicate name. The first listed place's id, or an
                            // empty string when the list is empty, travels in the
                            // DuplicateNameException, and replacePlaceWithId accepts that id.
                            4 -> {
                                val refId = response.list.firstOrNull()?.id ?: ""
                                errorChannel.emit(DuplicateNameException(refId))
                            }

                            else -> errorChannel.emit(Exception(response.message))
                        }
                    }

                    result.exceptionOrNull()?.let { throwable ->
                        errorChannel.emit(throwable)
                    }
                }
            }
        }
    }

    fun onNameChanged(editedName: String) {
        // A name longer than 50 characters is ignored rather than truncated. For example, a
        // 51-character edit leaves the previous name in the state.
        if (editedName.length <= 50) {
            mutableViewState.update { state ->
                state.copy(
                    entity = state.entity?.copy(
                        customName = editedName
                    )
                )
            }
        }
    }

    fun removeSavedPlace() {
        viewModelScope.launch {
            val savedPlace = mutableViewState.value.savedPlace
            // With no stored place to delete, removal is reported as successful without calling
            // the repository.
            if (savedPlace == null) {
                removeChannel.emit(true)
                return@launch
            }
            repository.removeFavourite(
                savedPlace.id
            ).let { result ->
                result.getOrNull()?.let { response ->
                    if (response.responseCode == 0) {
                        removeChannel.emit(true)
                    } else {
                        errorChannel.emit(Exception(response.message))
                    }
                }
                // A failed call emits its throwable as an error, just as a non-zero response code
                // emits its message.
                result.exceptionOrNull()?.let { throwable ->
                    errorChannel.emit(throwable)
                }
            }
        }
    }

}
