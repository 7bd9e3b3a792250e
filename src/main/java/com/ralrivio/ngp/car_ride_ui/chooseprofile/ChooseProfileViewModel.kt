/*
 * Tracks required-field errors for a trip tag and loads the names of available trip purposes.
 * Construction starts two collectors that watch the tag's purpose and description and write either
 * a string resource id or null into the shared error map. fetchTripPurposeList fills purposeList
 * separately and must be called by the screen.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.common_data.use_case.NgpGetTripReasonUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChooseProfileViewModel(
    private val getTripReasonUseCase: NgpGetTripReasonUseCase
) : BaseComposeViewModel() {

    val viewState = ChooseProfileViewState()

    val errorChannel = Channel<Throwable>()
    init {
        validateFields()
    }

    /**
     * Each field has its own coroutine, and distinctUntilChanged means only a change to that field
     * rewrites its entry; editing the description alone leaves the purpose error untouched.
     */
    private fun validateFields() {
        viewModelScope.launch {
            viewState.tripTag
                .map { it.purpose }
                .distinctUntilChanged()
                .collect { purpose ->

                    viewState.tripTagError.update {
                        // The map is copied because mutating it in place would leave the new value
                        // equal to the old one, so the state flow would not emit.
                        it.toMutableMap().apply {
                            // Entries are keyed by property reference, and null marks the field as
                            // valid.
                            this[TripTag::purpose] = if (purpose.isEmpty()) {
                                R.string.choose_profile_trip_purpose_required
                            } else {
                                null
                            }
                        }
                    }
                }
        }
        viewModelScope.launch {
            viewState.tripTag
                .map { it.description }
                .distinctUntilChanged()
                .collect { description ->

                    viewState.tripTagError.update {
                        it.toMutableMap().apply {
                            this[TripTag::description] = if (description.isEmpty()) {
                                R.string.choose_profile_trip_description_required
                            } else {
                                null
                            }
                        }
                    }
                }
        }
    }

    fun fetchTripPurposeList() {
        viewModelScope.launch {
            // Each emission replaces purposeList with just the reason names, and every call starts
            // another collector.
            getTripReasonUseCase.invoke().collectLatest {
                viewState.purposeList.value = it.map { reason -> reason.name }
            }
        }
    }
}
