package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase

import timber.log.Timber

internal suspend fun PickupDropOffViewModel.runFirstDestinationSearch(input: String) {
    Timber.d("Calling searchDestinationAddresses: $input")
    // The search is fixed to the Google type within a 1000 m radius and reuses the current session
    // token.
    val params = NgpSearchDestinationAddressUseCase.Params(
        searchStr = input,
        sessionToken = viewState.value.sessionToken,
        source = "GOOGLE",
        radius = 1000L
    )
    val result = destinationUseCase(params)

    if (result is Result.Success) {
        val data = result.data
        // A success stores the input as the search text and clears the offline flag (the state
        // holds no separate no-result or error flags: an empty list is the no-result case).
        updateState {
            copy(
                suggestedLocation = mapCustomName(data),
                isLoading = false,
                searchString = input,
                isOffline = false
            )
        }
    }

    // Failure is checked separately from success, and loading is turned off before the error is
    // handled.
    result.exceptionOrNull()?.let { throwable ->
        setLoading(false)
        handleSearchError(throwable)
    }
}
