/*
 * Loads the terms-and-conditions and FAQ texts from the CMS repository and exposes each as screen
 * state. Each public flow mirrors a private MutableStateFlow through toUiState, so writers update
 * only the private state. Nothing is fetched until call or callFAQ runs.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.evcharging_data.cms.getContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TermsAndConditionViewModel(
    private val cmsRepository: CmsRepository
) : ViewModel() {

    private val termsContentState = MutableStateFlow(TermsModelState())
    private val faqContentState = MutableStateFlow(FAQModelState())

    /**
     * Eagerly starts mapping at construction and is seeded with the mapped default, so before any
     * fetch the empty content yields TermsState.NoAPIData.
     */
    val uiState = termsContentState
        .map(TermsModelState::toUiState)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            termsContentState.value.toUiState()
        )
    val faqState = faqContentState
        .map(FAQModelState::toUiState)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            faqContentState.value.toUiState()
        )

    fun call(
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response is stored as an empty string, which toUiState turns into NoAPIData.
            // The coroutine keeps collecting, so every later emission replaces the stored content.
            cmsRepository.getContent("ev-terms-and-conditions").collectLatest { response ->
                termsContentState.update { it.copy(response ?: "") }
            }
        }
    }

    fun callFAQ(
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            cmsRepository.getContent("electric-vehicle-faq").collectLatest { response ->
                faqContentState.update { it.copy(response ?: "") }
            }
        }
    }

}
