/*
 * Represents tooltip state as either nothing shown or one keyed tooltip carrying text, a next-step
 * flag and an optional anchor position.
 */
package com.obsatix.comfort.shopfront.home.state

import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition

sealed interface TooltipUiState {
    data object Hidden : TooltipUiState

    data class Tooltip(
        val key: String,
        val title: String,
        val description: String,
        val hasNext: Boolean = false,
        val tooltipAnchorPosition: CdgTooltipPosition? = null,
    ) : TooltipUiState
}
