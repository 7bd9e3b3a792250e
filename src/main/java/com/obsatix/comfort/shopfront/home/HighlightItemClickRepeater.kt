/*
 * Runs the highlight tooltip handler each time the view lifecycle reaches the given state, so it
 * fires again on every re-entry with the tooltip captured at call time.
 */
package com.obsatix.comfort.shopfront.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.shopfront.home.state.TooltipUiState

internal suspend fun repeatHighlightItemClick(
    fragment: Fragment,
    state: Lifecycle.State,
    tooltip: TooltipUiState.Tooltip?,
    shopfront: ShopfrontFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        handleHighlightItemClickTooltip(tooltip, shopfront)
    }
}
