/*
 * Fetches a prompt panel item by key through the delegate and exposes the outcome as a read-only
 * state flow.
 */
package com.obsatix.comfort.shopfront.promptpanel

import androidx.lifecycle.viewModelScope
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.core.base.BaseComposeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PromptPanelViewModel(
    private val shopfrontUIDelegate: ShopFrontUIDelegate,
) : BaseComposeViewModel() {
    private val _uiState = MutableStateFlow<PromptPanelUiState>(PromptPanelUiState.Loading)
    val uiState: StateFlow<PromptPanelUiState> = _uiState.asStateFlow()

    fun load(key: String) {
        // Each call launches a new coroutine that sets Success when an item is returned and Empty
        // on null. Nothing here sets Loading again, so a repeated call shows the previous state
        // until it finishes.
        viewModelScope.launch {
            val item = shopfrontUIDelegate.getPromptPanel(key)
            _uiState.value =
                if (item != null) {
                    PromptPanelUiState.Success(item)
                } else {
                    PromptPanelUiState.Empty
                }
        }
    }
}
