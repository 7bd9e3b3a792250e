/*
 * Builds a ticket-shaped card as a column of a top section, a dashed divider and a bottom section.
 * The caller's modifier applies only to the outer column. Each section clips and fills itself with
 * backgroundColor. cornerRadius sets both the rounded corners that face the divider and the
 * divider's side inset. dividerColor defaults to the same colour token as backgroundColor, so by
 * default the strip behind the dashes matches the sections.
 */
package com.ralrivio.shared.bus.ui.common.ticketcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
@Composable
fun TicketComponent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.colors.ticketBackground(),
    dividerColor: Color = AppColors.colors.ticketBackground(),
    cornerRadius: Dp = 10.dp,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this box's bottom corners are rounded. wrapContentSize sizes the box to its
        // content, so the section can be narrower than the full-width divider.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(
                    shape = RoundedCornerShape(
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
                .background(color = backgroundColor)
        ) {
            // With null topContent the box has no children and measures to zero, so the divider
            // sits at the top of the column.
            topContent?.invoke()
        }

        // The divider starts from a fresh Modifier, so the caller's modifier applies only to the
        // column. Padding of cornerRadius keeps dashes off the corners, and height(1.dp) precedes
        // the inner height(2.dp), so the divider is 1dp tall.
        DottedLineOnDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = cornerRadius)
                .background(color = dividerColor)
                .height(1.dp)
        )
        // Only this box's top corners are rounded, mirroring the upper box, so both halves curve
        // away from the divider.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = cornerRadius
                    )
                )
                .background(color = backgroundColor)
        ) {
            // With null bottomContent this box measures to zero and the divider ends the column.
            bottomContent?.invoke()
        }
    }
}
