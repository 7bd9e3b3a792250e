package com.ralrivio.evcharging.ui.home

import unnamed.ErrorResponse2

private data class ErrorViewModelState(
    val errorNoDataResponse: ErrorResponse2? = null
) {

    /**
     * Passes the response through unchanged, so null stays null.
     */
    fun toUiState(): EmptyDataState =
        EmptyDataState(
            errorNoDataResponse = errorNoDataResponse
        )
}
