/*
 * The states a terms screen can show: loaded text, loading, or no data.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

sealed class TermsState {
    data class APITermData(val content: String) : TermsState()
    object Loading : TermsState()
    object NoAPIData : TermsState()
}
