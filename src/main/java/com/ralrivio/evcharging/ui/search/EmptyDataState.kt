package com.ralrivio.evcharging.ui.search

import unnamed.ErrorResponse

/**
 * Immutable UI snapshot built by EmptyDataViewModelState.toUiState; the error may be null.
 */
data class EmptyDataState(
    val errorNoDataResponse: ErrorResponse?,
)
