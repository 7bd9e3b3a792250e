/*
 * Draws a rounded, bordered row of tabs kept in step with a Compose pager. The pager's current
 * page is the only selection state. Tapping a tab starts an animated scroll on the caller's
 * coroutine scope, and the page change then recomposes the row with the new highlight.
 * PaymentTabItem creates one PaymentTab per title, and PaymentTab draws the selected background
 * and centres the label.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PaymentTabItem(
    modifier: Modifier,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    tabTitles: List<String>,
    selectedTextStyle: TextStyle = CdgZigTextStyle.titleSmall,
    selectedColor: Color = CdgZigColor.color17,
    unselectedTextStyle: TextStyle = CdgZigTextStyle.labelLarge,
    unselectedColor: Color = CdgZigColor.color15
) {
    // The indicator and divider are empty, so selection shows only through the tab background and
    // the text colour and style. Clip and border use the same 10dp shape so the outline follows
    // the rounded corners.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, CdgZigColor.color13, RoundedCornerShape(10.dp)),
        containerColor = CdgZigColor.color17,
        indicator = {},
        divider = { }) {
        // A title's position in the list is used as its page index, so titles must be in page
        // order.
        tabTitles.forEachIndexed { index, title ->
            PaymentTab(
                onClick = {
                    coroutineScope.launch(Dispatchers.Main) {
                        // animateScrollToPage is a suspend function, so it needs a coroutine. The
                        // highlight moves only when pagerState.currentPage changes, not at the
                        // moment of the tap.
                        pagerState.animateScrollToPage(index)
                    }
                },
                selected = index == pagerState.currentPage
            ) {
                // The explicit style given here replaces the text style that PaymentTab provides,
                // so the label font follows the selected and unselected parameters.
                Text(
                    text = title,
                    color = if (index == pagerState.currentPage) selectedColor else unselectedColor,
                    maxLines = 1,
                    style = if (index == pagerState.currentPage) selectedTextStyle else unselectedTextStyle
                )
            }

        }

    }
}

@Composable
private fun PaymentTab(
    onClick: () -> Unit,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    // Padding is applied before background, so the selected 6dp background sits inset inside the
    // rounded row.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .padding(MaterialTheme.spacing.tabPadding)
            .background(
                if (selected) CdgZigColor.color02 else Color.Transparent,
                RoundedCornerShape(6.dp)
            ),
        text = {
            ProvideTextStyle(value = CdgZigTextStyle.labelLargeBold.copy(textAlign = TextAlign.Center)) {
                // The Box centres the content inside the tab's text slot.
                Box(contentAlignment = Alignment.Center) {
                    content.invoke()
                }
            }
        }
    )
}
