/*
 * Renders one tab per (status, label) pair and marks a tab as selected when its index equals the
 * pager's current page. Selection is read from pagerState rather than stored here. A tap therefore
 * only starts a page animation, and the highlight moves as the pager's current page changes.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import com.ralrivio.core.domain.RewardStatus
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
internal class ScreenTabs(
    private val tabs: List<Pair<RewardStatus, String>>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val spacing: SpacingTokens
) {

    @Composable
    fun renderTabs() {
        // The position of a pair in tabs is used directly as its pager page number, so the list
        // order must match the page order.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = { animateToPage(scope, pagerState, index) },
                selectedContentColor = ColorPalette.accent(),
                unselectedContentColor = ColorPalette.tabUnselected(),
                content = {
                    TabLabel(spacing, tab, index, pagerState).apply { renderLabel() }
                }
            )
        }
    }

    private fun animateToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
        // animateScrollToPage suspends, so it runs in a coroutine on the supplied scope, and the
        // animation lasts only as long as that scope is active.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }

}
