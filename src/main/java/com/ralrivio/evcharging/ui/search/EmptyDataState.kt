/*
 * Holds a nullable no-data error response for the UI.
 */
package com.ralrivio.evcharging.ui.search

import com.ralrivio.evcharging_data.cms.ErrorResponse2 as ErrorResponse

data class EmptyDataState(
    val errorNoDataResponse: ErrorResponse?,
)
