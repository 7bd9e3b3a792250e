/*
 * Draws a horizontal tab row from a list of titles. The caller owns the selected index and must
 * update it from onTabClick, which receives the tapped tab's position. The indicator is a 2 dp
 * primary bar placed under the selected tab, inset by the theme spacing, and the default divider
 * is removed.
 */
package com.obsatix.comfort.tierbenefits.compose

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
import com.ralrivio.accompanist.designsystem.theme.getSpacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
/**
 * Suppresses the "DesignSystem" lint check, which would otherwise report this direct use of the
 * Material3 TabRow.
 */
@SuppressLint("DesignSystem")
@Composable
fun TierBenefitsTabRow(
    tabs: List<String> = emptyList(),
    selectedIndex: Int,
    onTabClick: (Int) -> Unit
) {
    // Precondition: selectedIndex must be a valid index into tabs, because the indicator reads
    // tabPositions[selectedIndex].
    TabRow(
        selectedTabIndex = selectedIndex,
        containerColor = AppColors.surface,
        contentColor = AppColors.primary,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTabPosition = tabPositions[selectedIndex]) }
                    .padding(horizontal = CdgTheme.getSpacing().horizontal, vertical = CdgTheme.getSpacing().vertical)
                    .clip(RoundedCornerShape(2.dp)),
                height = 2.dp,
                color = AppColors.primary
            )
        },
        divider = {}
    ) {
        // Each tab reports its own list index on click; for example, tapping the third title calls
        // onTabClick(2). Each title is limited to one line.
        tabs.forEachIndexed { index, title ->
            CdgZigTabV2(
                selected = index == selectedIndex,
                onClick = { onTabClick(index) },
                enabled = true,
                text = {
                    Text(
                        text = title,
                        style = AppTypography.TextSBold,
                        maxLines = 1
                    )
                }
            )
        }
    }
}
