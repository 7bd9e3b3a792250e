/*
 * Loads exclusions through the use case and exposes the outcome as a single ViewState StateFlow.
 * Each getExclusionList call first sets loading, then replaces the list and clears loading, or
 * records an error. A successful but empty result counts as an error. resetState clears only the
 * error, so the consumer calls it after showing one.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions
import com.ralrivio.ngp.car_ride_data.use_case.exclution.NgpGetExclutionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExclusionListViewModel(private val getExclutionUseCase: NgpGetExclutionUseCase) :
    ViewModel() {

    private val _state = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = _state.asStateFlow()

    fun getExclusionList() {
        viewModelScope.launch {
            // Loading is set before the suspending use case call, so the progress shows for the
            // whole wait.
            _state.update { it.copy(loading = true) }
            val result = getExclutionUseCase()
            if (result is Result.Success) {
                val exclusionList = result.data
                // An empty success becomes an error with a fixed message, so the screen reports it
                // instead of showing a blank list.
                if (exclusionList.isEmpty()) {
                    _state.update {
                        it.copy(
                            exclutionList = emptyList(),
                            error = Throwable("No exclusion list found"),
                            loading = false
                        )
                    }
                } else {
                    _state.update {
                        it.copy(
                            exclutionList = exclusionList,
                            loading = false
                        )
                    }
                }
            }
            // Whatever throwable the result carries empties the list and is stored as the error,
            // next to the Success branch above.
            result.exceptionOrNull()?.let { throwable ->
                _state.update {
                    it.copy(
                        exclutionList = emptyList(),
                        error = throwable,
                        loading = false
                    )
                }
            }
        }
    }

    fun resetState() {
        // The list and loading flag stay as they are, and only the error is dropped.
        _state.update { it.copy(error = null) }
    }

    /**
     * Each update copies this snapshot. The defaults mean an empty list, no error and no loading
     * before the first call.
     */
    data class ViewState(
        val exclutionList: List<NgpExclusions> = emptyList(),
        val error: Throwable? = null,
        val loading: Boolean = false
    )
}
