/*
 * Holds the pickup/dropoff screen state in a private MutableStateFlow and exposes it read-only.
 * loadLocations sets the loading flag, then calls the use case with a location type derived from
 * isPickup. It then writes either the loaded list or the error into the state. The screen calls
 * consumeErrorState after it copies an error, so each error is shown once.
 */
package com.ralrivio.zig_around_ui.screens.pudo

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.usecase.GetLocationsUseCase
import com.ralrivio.zig_around_data.utils.LocationType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PudoScreenViewModel(
    private val getLocationsUseCase: GetLocationsUseCase,
) : BaseComposeViewModel() {
    /**
     * Starts from the default PudoUiState until loadLocations writes to it.
     */
    private val mutableState = MutableStateFlow(PudoUiState())
    val state = mutableState.asStateFlow()

    fun loadLocations(
        isPickup: Boolean,
        bookingRefId: String,
        routeId: Long,
    ) {
        // Each call starts a new coroutine without cancelling an earlier one; viewModelScope ends
        // them when the view model is cleared.
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val result = getLocationsUseCase(
                GetLocationsUseCase.Param(
                    bookingRefId = bookingRefId,
                    routeId = routeId,
                    locationType = if (isPickup) LocationType.PICKUP else LocationType.DROPOFF
                )
            )
            if (result is Result.Success) {
                val locations = result.data
                // A null data value yields null locations, while isLoaded still becomes true.
                mutableState.update { it.copy(isLoading = false, isLoaded = true, locations = locations?.toImmutableList()) }
            }
            // A failure clears isLoading and sets error but leaves isLoaded and any earlier
            // locations unchanged.
            result.exceptionOrNull()?.let { throwable ->
                mutableState.update { it.copy(error = throwable, isLoading = false) }
            }
        }
    }

    fun consumeErrorState() {
        mutableState.update { it.copy(error = null) }
    }
}
