/*
 * Draws the tab row's selection indicator as a 2dp-high accent bar with corners clipped to a 4dp
 * radius. pagerTabIndicatorOffset places and sizes the bar from the pager state and the given tab
 * bounds, so the bar tracks the pager as it scrolls between pages.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import unnamed.DimenUnits
import unnamed.ShapeClipping
import unnamed.TabBounds

internal class TabRowContent(
    private val pagerState: PagerState
) {

    @Composable
    fun renderTabRow(tabs: List<TabBounds>) {
        TabRowDefaults.Indicator(
            modifier = ShapeClipping.clip(
                Modifier.pagerTabIndicatorOffset(pagerState, tabs),
                CornerShapes.rounded(DimenUnits.dp(4f))
            ),
            height = DimenUnits.dp(2f),
            color = ColorPalette.accent()
        )
    }

}
