/*
 * Internal no-data error state, null by default, mapped by toUiState into the public
 * EmptyDataState.
 */
package com.ralrivio.evcharging.ui.home

import com.ralrivio.evcharging_data.cms.ErrorResponse2

internal data class ErrorViewModelState(
    val errorNoDataResponse: ErrorResponse2? = null
) {

    fun toUiState(): EmptyDataState =
        EmptyDataState(
            errorNoDataResponse = errorNoDataResponse
        )
}
