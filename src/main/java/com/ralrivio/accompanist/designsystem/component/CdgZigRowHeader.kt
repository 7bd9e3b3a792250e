/*
 * Draws a full-width section header with a title at the start of a row, an optional clickable
 * action group at the end, and an optional subtitle underneath. The action group is built only
 * when a label or an arrow is requested. When no test tags are passed, the title and the label
 * each get a tag built from their own text. Colours and text styles come from the design theme,
 * and the corner radius and spacing come from composition locals.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.shared.bus.R.drawable as DrawableIds

/**
 * Only title is required. If actionText is null and showArrow is false, no action group is drawn,
 * whatever onActionClick is.
 */
@Composable
fun CdgZigRowHeader(
    modifier: Modifier = Modifier,
    title: String,
    actionText: String? = null,
    subtitle: String? = null,
    showArrow: Boolean = false,
    testTag: String? = null,
    actionTestTag: String? = null,
    onActionClick: (() -> Unit)? = null
) {
    // The column stacks the title row above the subtitle. Both start at the leading edge.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween keeps the title at the start and pushes the action group to the far end of
        // the row, however short the title is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no testTag, the tag comes from StringUtils.camelCaseWithAffixes applied to the
            // title with the suffix "Header". Two headers with the same title therefore get the
            // same default tag.
            Text(
                text = title,
                modifier = Modifier.testIdTag(testTag ?: with(StringUtils) { title.camelCaseWithAffixes(suffix = "Header") }),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleSmall
            )

            // Either condition alone is enough, so the arrow can show with no label. Passing only
            // onActionClick shows nothing clickable.
            if (actionText != null || showArrow) {
                // Clip comes before the click so the click feedback stays inside the rounded
                // corners. Padding comes after it, so the padded area is clickable too. A null
                // onActionClick still makes the group clickable; clicking then does nothing.
                Row(
                    modifier = Modifier
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(LocalCorner.current.medium))
                        .clickableWithBlueRippleEffect(onClick = { onActionClick?.invoke() })
                        .padding(horizontal = LocalSpacing.current.medium),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The label's 4.dp top and bottom padding adds to the height of the group, and
                    // so to the clickable area.
                    if (actionText != null) {
                        // The action label shows actionText, which also feeds the default test tag
                        Text(
                            text = actionText,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 8.dp, top = 4.dp, bottom = 4.dp)
                                .testIdTag(actionTestTag ?: with(StringUtils) { actionText.camelCaseWithAffixes("btn", "") }),
                            color = CdgZigColor.color02,
                            style = CdgZigTextStyle.labelLargeBold
                        )
                    }

                    // The arrow has a null contentDescription, so accessibility services only hear
                    // the label's text, if there is a label.
                    if (showArrow) {
                        // The icon box is 20.dp tall: 16.dp plus 4.dp of bottom padding. Under
                        // CenterVertically the icon sits in the top 16.dp, so its centre is 2.dp
                        // above the row's centre.
                        Icon(
                            painter = painterResource(id = DrawableIds.arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp, bottom = 4.dp)
                                .size(16.dp),
                            tint = CdgZigColor.color02
                        )
                    }
                }
            }
        }

        // A null subtitle adds no element at all, so the header's height is just the title row.
        if (subtitle != null) {
            // The subtitle fills the column's width, so long text wraps under both the title and
            // the action group.
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium
            )
        }

    }
}
