/*
 * Holds the location search state. getPudoLocations streams results from the use case into a
 * cached full list, and onTextChange filters that cache by trade name, ignoring case. Both paths
 * write through mutableUiState, so the shown addresses follow the latest list and search text.
 * Typing before the first success filters an empty list.
 */
package com.ralrivio.airport_shuttle_ui.screens.pudo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.airport_shuttle_data.usecases.locations.GetLocationsUseCase
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.util.result.Result

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class PudoViewModel(private val getPUDOLocationsUseCase: GetLocationsUseCase) : ViewModel() {

    private val mutableUiState = MutableStateFlow(PudoUiState())
    val uiState: StateFlow<PudoUiState> = mutableUiState.asStateFlow()

    private var pudoList: List<AddressDomain> = emptyList()

    fun getPudoLocations(isAirportLocation: Boolean) {
        viewModelScope.launch {
            // When a newer emission arrives, collectLatest cancels the handling of the older one.
            // Each call to this method starts one more collector.
            getPUDOLocationsUseCase.invoke(GetLocationsUseCase.Params(isAirportLocation)).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Each success replaces both the full list and the shown addresses, filtered by
                        // the current search text.
                        pudoList = result.data.toAddressDomains()
                        mutableUiState.update { it.copy(
                            addresses = if (it.searchText.isBlank()) pudoList else pudoList.filter { address ->
                                address.tradeName.contains(it.searchText, ignoreCase = true)
                            },
                        ) }
                    }

                    is Result.Error -> {
                        // Errors are only logged, and the state keeps its previous addresses.
                        Timber.e(result.throwable)
                    }

                    else -> Unit
                }
            }
        }
    }

    fun onTextChange(newText: String) {
        // Blank text such as "  " shows the full list, even though filtering by it would only
        // match names that contain two spaces.
        val searchTextEmpty = newText.isBlank()
        val matchedPudoList = pudoList.filter {
            it.tradeName.contains(newText, ignoreCase = true)
        }

        mutableUiState.update { uiState ->
            uiState.copy(
                addresses = if (searchTextEmpty) pudoList else matchedPudoList,
                searchText = newText,
                isSearchEmpty = searchTextEmpty,
            )
        }
    }
}
