/*
 * Draws a single tab's caption: the pair's second value, with vertical padding from the spacing
 * tokens. It uses the selected text style while the pager's current page equals this tab's index
 * and the unselected style otherwise.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.core.domain.RewardStatus
import com.google.accompanist.pager.PagerState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.TabContentScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
internal class TabLabel(
    private val spacing: SpacingTokens,
    private val tab: Pair<RewardStatus, String>,
    private val index: Int,
    private val pagerState: PagerState
) {

    /**
     * As an extension on TabContentScope, this can only be called where such a receiver is
     * available, which is why the caller invokes it inside apply.
     */
    @Composable
    fun TabContentScope.renderLabel() {
        // Only the label string is shown; the RewardStatus in the pair does not affect the
        // caption.
        Text(
            text = tab.second,
            modifier = Modifier.padding(vertical = spacing.tabPaddingVertical()),
            style = if (index == pagerState.currentPage) TypographyTokens.tabSelected() else TypographyTokens.tabUnselected()
        )
    }

}
