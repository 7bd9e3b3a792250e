/*
 * UI state holding an optional no-data error response, passed to HomeScreen as errorState.
 */
package com.ralrivio.evcharging.ui.home

import com.ralrivio.evcharging_data.cms.ErrorResponse2

data class EmptyDataState(
    val errorNoDataResponse: ErrorResponse2?
)
