/*
 * Either a default state or a list of entries. getLabelFor returns the value of the last entry
 * whose key matches, or null when none matches or in the default state.
 */
package com.ralrivio.evcharging.ui.registration

import com.ralrivio.evcharging_data.cms.ErrorResponse2

sealed class LabelUIState {
    object DefaultLabelUIState: LabelUIState()
    data class APILabelData(
        val content: List<ErrorResponse2>
    ): LabelUIState()

    fun getLabelFor(key: String): String? {
        return when(this) {
            is APILabelData -> {
                this.content.findLast {
                    it.key == key
                }?.value
            }
            DefaultLabelUIState -> null
        }
    }
}
