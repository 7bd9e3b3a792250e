/*
 * UI states for the FAQ screen: loading, API-provided content, or no data.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

sealed class FAQState {
    object Loading : FAQState()
    data class APITermData(val content: String) : FAQState()
    object NoAPIData : FAQState()
}
