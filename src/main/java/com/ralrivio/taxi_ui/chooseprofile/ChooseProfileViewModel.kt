/*
 * Holds a trip form's state, keeps per-field errors for the trip tag's purpose and description,
 * and loads trip reasons. At construction two coroutines watch the form's trip tag and write or
 * clear one entry each in a shared error map. Trip reasons come from the settings repository
 * through an Rx stream; their names fill the form's reason list, and failures go to errorChannel.
 * Rx subscriptions are held in the injected disposable bag, which is cleared when the view model
 * is cleared.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChooseProfileViewModel(
    private val settingRepository: SettingRepository,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
) : BaseComposeViewModel() {

    private val formState = TripFormState()
    val errorChannel = Channel<Throwable>()

    init {
        // Started in init, so both validators live as long as viewModelScope and are cancelled
        // with it.
        validateFields()
    }

    private fun validateFields() {
        // Validate purpose
        viewModelScope.launch {
            getFormState().tripTag
                .map { it.purpose }
                .distinctUntilChanged() // Avoid updating if there's no change
                .collect { purpose ->
                    getFormState().fieldErrors.update { errors ->
                        errors.toMutableMap().apply {
                            // Keyed by property reference; text of length zero stores the error
                            // id, any other text stores null, leaving the key present rather than
                            // removed.
                            this[TripTag::purpose] = if (purpose.isEmpty()) {
                                AppStringIds.emptyPurposeError
                            } else {
                                null
                            }
                        }
                    }
                }
        }

        // Validate description
        viewModelScope.launch {
            getFormState().tripTag
                .map { it.description }
                .distinctUntilChanged()
                .collect { description ->
                    getFormState().fieldErrors.update { errors ->
                        errors.toMutableMap().apply {
                            this[TripTag::description] = if (description.isEmpty()) {
                                AppStringIds.emptyDescriptionError
                            } else {
                                null
                            }
                        }
                    }
                }
        }
    }

    fun getFormState(): TripFormState {
        return formState
    }

    /**
     * Each call adds one subscription and replaces the whole reason list with the names only.
     */
    fun fetchTripPurposeList() {
        performOnBackOutOnMain(settingRepository.getTripReasons(), scheduler)
            .subscribe(
                { tripReasonsList: List<TripReasonEntity> ->
                    formState.tripReasons.value = tripReasonsList.map { it.name }
                },
                { error ->
                    errorChannel.trySend(error)
                }
            ).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending fetches so their callbacks stop writing to the form.
        compositeDisposable.clear()
    }
}
