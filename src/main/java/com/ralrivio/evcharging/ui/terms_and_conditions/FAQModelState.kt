/*
 * Converts the FAQ content string into a FAQState, treating empty content as NoAPIData.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

internal data class FAQModelState(
    val content: String = "",
) {
    fun toUiState(): FAQState = if (content.isEmpty()) {
        FAQState.NoAPIData
    } else {
        FAQState.APITermData(content)
    }
}
