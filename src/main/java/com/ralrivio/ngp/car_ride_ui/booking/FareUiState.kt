/*
 * Fare screen states: not loaded, loading, loaded content, or a failure whose error code may be
 * left out.
 */
package com.ralrivio.ngp.car_ride_ui.booking

sealed interface FareUiState {
    object NotLoaded : FareUiState
    object Loading : FareUiState
    data class Content(val content: FareContent) : FareUiState
    data class Error(
        val error: Throwable,
        val errorCode: String = "",
    ) : FareUiState
}
