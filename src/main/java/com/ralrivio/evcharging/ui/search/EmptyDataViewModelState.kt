package com.ralrivio.evcharging.ui.search

import com.ralrivio.evcharging_data.cms.ErrorResponse2 as ErrorResponse

/**
 * View model state for the empty-data view, mapped to [EmptyDataState] for the UI.
 */
internal data class EmptyDataViewModelState(
    val errorNoDataResponse: ErrorResponse? = null,
) {

    /**
     * Passes the same ErrorResponse reference through; nothing is copied or transformed.
     */
    fun toUiState(): EmptyDataState = EmptyDataState(
        errorNoDataResponse = errorNoDataResponse,
    )
}
