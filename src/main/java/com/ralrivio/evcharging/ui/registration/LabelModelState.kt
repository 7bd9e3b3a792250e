/*
 * Converts the list of entries to a LabelUIState: an empty list yields DefaultLabelUIState, and
 * any other list is wrapped as APILabelData.
 */
package com.ralrivio.evcharging.ui.registration

import com.ralrivio.evcharging_data.cms.ErrorResponse2

data class LabelModelState(
    val content: List<ErrorResponse2> = arrayListOf()
) {
    fun toUiState(): LabelUIState = if(content.isEmpty()) {
        LabelUIState.DefaultLabelUIState
    } else {
        LabelUIState.APILabelData(content)
    }
}
