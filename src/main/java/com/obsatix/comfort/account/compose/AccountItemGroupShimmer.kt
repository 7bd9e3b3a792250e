/*
 * Draws a loading placeholder for a grouped account list: a short header bar, a spacer, then
 * itemCount placeholder rows with dividers between them. One rounded shape, built from the theme
 * corner radius, is passed to the header bar and to every row, so all bars clip the same way. Each
 * row is a padded, full-width Row that holds one bar.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.shopfront.home.compose.CdgZigShimmerItem
import com.ralrivio.accompanist.designsystem.theme.getSpacing

@Composable
fun AccountItemGroupShimmer(
    modifier: Modifier = Modifier,
    itemCount: Int = 3
) {
    // The shape is created here and passed down, so the header and all rows use the same corner
    // radius.
    val shape = RoundedCornerShape(MaterialTheme.getSpacing().cornerRadius)

    Column(modifier = modifier) {
        // The header bar is a fixed 96x18dp bar. It uses the same horizontal padding as the rows,
        // so it lines up with their bars.
        CdgZigShimmerItem(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.getSpacing().horizontalPadding)
                .width(96.dp)
                .height(18.dp)
                .clip(shape)
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacerHeight))

        // With itemCount 3 this draws three rows and two dividers. With zero or a negative count,
        // repeat runs no iterations, so only the header bar and spacer appear.
        repeat(itemCount) { index ->
            AccountItemShimmerRow(shape = shape)
            // No divider after the last row
            if (index != itemCount - 1) {
                AccountItemDivider()
            }
        }
    }
}

@Composable
private fun AccountItemShimmerRow(
    shape: Shape
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getSpacing().horizontalPadding,
                vertical = MaterialTheme.getSpacing().verticalPadding
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fraction 0.4 applies to the width left after the row's horizontal padding. For
        // example, a 328dp inner width gives a bar about 131dp wide.
        CdgZigShimmerItem(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(16.dp)
                .clip(shape)
        )
    }
}
