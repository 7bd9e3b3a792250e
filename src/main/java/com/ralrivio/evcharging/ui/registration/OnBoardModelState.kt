/*
 * Maps the nullable entry to OnBoardUIState: null gives DefaultOnboardData, and anything else is
 * wrapped in APIOnboardData.
 */
package com.ralrivio.evcharging.ui.registration

import com.ralrivio.evcharging_data.cms.ErrorResponse2

data class OnBoardModelState(
    val content: ErrorResponse2? = null
) {
    fun toUiState(): OnBoardUIState = if(content == null) {
        OnBoardUIState.DefaultOnboardData
    } else {
        OnBoardUIState.APIOnboardData(content)
    }
}
