/*
 * Models the three screens the sheet renders: waiting, a loaded item, or no item found.
 */
package com.obsatix.comfort.shopfront.promptpanel

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem

sealed interface PromptPanelUiState {
    object Loading : PromptPanelUiState

    data class Success(
        val data: ShopFrontUIGroupItem,
    ) : PromptPanelUiState

    object Empty : PromptPanelUiState
}
