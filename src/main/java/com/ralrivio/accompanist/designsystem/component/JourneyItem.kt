/*
 * A tappable row for one saved journey. The left column holds the title over a journey planner
 * line, and a 16 dp icon at the end has its own tap handler. A null child-point text is dropped,
 * so the location line shows only the main place.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect

/**
 * One saved journey: its name over the pick-up and drop-off (each with its child point, when it
 * has one). A tap on the row calls [onClick]; the trailing icon calls [onSelect].
 */
@Composable
fun JourneyItem(
    modifier: Modifier = Modifier,
    title: String,
    from: String,
    fromDes: String? = null,
    to: String,
    toDes: String? = null,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit = {},
    onSelect: () -> Unit = {},
) {
    // A tap anywhere on the row calls onClick. The row's padding sits inside the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableNoEffect { onClick() }
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.smallMedium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all the width the icon leaves, which keeps the icon
        // at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = CdgZigTextStyle.titleSmall, color = CdgZigColor.color08)
            // listOfNotNull drops a missing child point before joining. For example, from
            // "Terminal 1" with fromDes "Gate A" gives "Terminal 1 - Gate A", and with fromDes
            // null gives just "Terminal 1".
            CdgZigJourneyPlannerWithOutEdit(
                fromLocation = listOfNotNull(from, fromDes).joinToString(" - "),
                toLocation = listOfNotNull(to, toDes).joinToString(" - "),
                showBorder = false,
            )
        }
        // Color.Unspecified keeps the drawable's own colours instead of tinting it. The icon's own
        // tap handler calls onSelect.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .size(16.dp)
                .clickableNoEffect { onSelect() }
        )
    }
}
