/*
 * Draws a row of tabs from a list of titles and reports each tap by its index. The component keeps
 * no selection state: the caller passes selectedTabIndex in and must pass a new value after
 * onTabClick for the selection to move. The selected tab is marked by a 2 dp rounded bar, and the
 * default divider is replaced with an empty one.
 */
package com.obsatix.comfort.rewards.pointshistory.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
@SuppressLint("DesignSystem")
@Composable
fun PointHistoryTabRow(
    tabs: List<String> = emptyList(),
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = AppColors.containerColor(),
        contentColor = AppColors.contentColor(),
        indicator = { tabPositions ->
            with(TabRowDefaults) {
                // selectedTabIndex must be a valid index into tabPositions, which has one entry
                // per tab, or this lookup throws.
                val selectedTabPosition = tabPositions[selectedTabIndex]
                // The padding insets the bar within the selected tab's slot, and the clip rounds
                // its corners.
                Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(selectedTabPosition)
                        .padding(
                            vertical = CdgTheme.spacing.verticalSpacing,
                            horizontal = CdgTheme.spacing.horizontalSpacing
                        )
                        .clip(RoundedCornerShape(2.dp)),
                    height = 2.dp,
                    color = AppColors.contentColor()
                )
            }
        },
        divider = {},
    ) {
        // Each tab's click passes its own position in tabs, so tapping the third title calls
        // onTabClick(2). Long titles are cut to one line.
        tabs.forEachIndexed { index, title ->
            CdgZigTabV2(
                selected = index == selectedTabIndex,
                onClick = { onTabClick(index) },
                text = {
                    Text(
                        text = title,
                        maxLines = 1,
                        style = AppTypography.tabTextStyle()
                    )
                },
                enabled = true
            )
        }
    }
}
