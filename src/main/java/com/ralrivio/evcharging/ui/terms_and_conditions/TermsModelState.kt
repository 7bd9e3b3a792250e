/*
 * Maps raw terms text to a screen state: empty text, which is the default, gives NoAPIData, and
 * any other text gives APITermData.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

data class TermsModelState(
    val content: String = ""
) {
    fun toUiState(): TermsState =
        if (content.isEmpty()) {
            TermsState.NoAPIData
        } else {
            TermsState.APITermData(content = content)
        }
}
