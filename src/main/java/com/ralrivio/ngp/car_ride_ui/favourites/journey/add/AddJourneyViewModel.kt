/*
 * Holds the add/edit journey screen state: the original journey from the arguments, an edited
 * copy, and flags for saving, loading and the unsaved-changes dialog. initializeArgs has to run
 * first, because edit mode and change detection both compare against the original. Name and
 * location edits update the copy and recompute whether saving is allowed. Save and remove call
 * their use cases in the view model scope and report the outcome as one-off events.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.mapper.toParam
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyResult
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase
import kotlinx.coroutines.launch

class AddJourneyViewModel(
    private val saveJourneyUseCase: SaveJourneyUseCase,
    private val removeJourneyUseCase: RemoveJourneyUseCase
) : BaseViewModel<AddJourneyViewState, AddJourneyViewEvent>() {

    override fun initState(): AddJourneyViewState {
        return AddJourneyViewState()
    }

    /**
     * A null journey means add mode; the editable copy then starts from a default Journey so later
     * edits have something to copy onto.
     */
    fun initializeArgs(journey: Journey?) {
        updateState {
            copy(
                journey = journey,
                journeyUpdated = journey ?: Journey()
            )
        }
    }

    /**
     * Decided by the original journey from the arguments alone, never by the edited copy.
     */
    fun isEditMode(): Boolean {
        return viewState.value.journey != null
    }

    fun updateSearchLocationType(type: SearchLocationType) {
        updateState {
            copy(searchLocationType = type)
        }
    }

    /**
     * The address goes to pickup or drop-off according to the type set by
     * updateSearchLocationType; a null address or any other type changes nothing.
     */
    fun updateJourneyAddress(address: NgpAddress?) {
        address?.let {
            when (viewState.value.searchLocationType) {
                SearchLocationType.PICKUP -> onJourneyPickupLocationChanged(it)
                SearchLocationType.DROP_OFF -> onJourneyDropoffLocationChanged(it)
                else -> {
                    // Ignore
                }
            }
        }
    }

    fun onJourneyNameChanged(name: String) {
        // Over-long names are dropped whole rather than trimmed, so typing a 51st character keeps
        // the previous 50-character name.
        if (name.length > MAX_JOURNEY_NAME_LENGTH) {
            return
        }
        updateState {
            copy(
                journeyUpdated = journeyUpdated.copy(dispName = name)
            )
        }
        checkJourneyChanged()
    }

    private fun onJourneyPickupLocationChanged(pickupLocation: NgpAddress) {
        updateState {
            copy(
                journeyUpdated = journeyUpdated.copy(pickup = pickupLocation)
            )
        }
        checkJourneyChanged()
    }

    private fun onJourneyDropoffLocationChanged(dropoffLocation: NgpAddress) {
        updateState {
            copy(
                journeyUpdated = journeyUpdated.copy(dropoff = dropoffLocation)
            )
        }
        checkJourneyChanged()
    }

    private fun checkJourneyChanged() {
        val isChanged = viewState.value.run {
            // In add mode the original is null, so any valid copy counts as changed; in edit mode,
            // reverting every field to its original value makes the copies equal and disables save
            // again.
            journey != journeyUpdated && journeyUpdated.isJourneyValid()
        }
        updateState {
            copy(isSaveEnable = isChanged)
        }
    }

    private fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    private fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    fun addNewJourney() {
        viewModelScope.launch {
            showLoading()
            // The edited copy is sent for both add and edit; isEditMode only picks which success
            // event follows.
            val request = viewState.value.journeyUpdated.toParam()
            when (val result = saveJourneyUseCase.invoke(request)) {
                is SaveJourneyResult.Success -> {
                    if (isEditMode()) {
                        updatedJourneySuccess()
                    } else {
                        savedJourneySuccess()
                    }
                }
                is SaveJourneyResult.Error -> {
                    onErrorUpdate(Throwable(result.message))
                }
            }
            // Runs after either result branch, so loading is cleared on success and on error
            // alike.
            hideLoading()
        }
    }

    private fun savedJourneySuccess() {
        emitEvent(AddJourneyViewEvent.SaveSuccess)
    }

    private fun updatedJourneySuccess() {
        emitEvent(AddJourneyViewEvent.UpdateSuccess)
    }

    fun onRemoveJourney() {
        // Removal needs the original journey's id, so nothing happens in add mode or when that id
        // is null.
        val id = viewState.value.journey?.id ?: return
        viewModelScope.launch {
            showLoading()
            val result = removeJourneyUseCase.invoke(id)
            if (result is Result.Success) {
                removedJourneySuccess()
            }
            // Errors come from exceptionOrNull, so only a result that exposes an exception
            // produces an Error event.
            result.exceptionOrNull()?.let {
                onErrorUpdate(it)
            }
            hideLoading()
        }
    }

    private fun removedJourneySuccess() {
        emitEvent(AddJourneyViewEvent.RemoveSuccess)
    }

    private fun onErrorUpdate(e: Throwable?) {
        // A null cause is replaced by a generic Throwable so every Error event carries one.
        emitEvent(AddJourneyViewEvent.Error(e ?: Throwable("Unknown Error")))
    }

    fun updateShouldShowUnsavedChangesDialog(shouldShow: Boolean) {
        updateState {
            copy(shouldShowUnsavedChangesDialog = shouldShow)
        }
    }

    /**
     * True only in edit mode while save is enabled; the result is also written to state,
     * overwriting any value set directly through updateShouldShowUnsavedChangesDialog.
     */
    fun shouldShowUnsavedChangesDialog(): Boolean {
        val shouldShow = isEditMode() && viewState.value.isSaveEnable
        updateShouldShowUnsavedChangesDialog(shouldShow)
        return shouldShow
    }
}

private const val MAX_JOURNEY_NAME_LENGTH = 50
