/*
 * Renders a titled group of account menu rows as a Compose column, with dividers between rows and
 * an optional log-out row at the end. AccountItemGroup walks the group's items and emits one
 * AccountItem per item, choosing per row whether the animated new badge shows. AccountItem lays
 * out a one-line label, the optional badge, a flexible gap and an optional trailing arrow.
 * AccountLogOutItem reuses the same row with another color and neither arrow nor badge. Taps leave
 * through onClickItem with the tapped item, or through onLogOut.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.obsatix.comfort.account.AccountGroupData
import com.obsatix.comfort.account.AccountMenuItemData
import com.ralrivio.accompanist.designsystem.component.CdgZigAnimatedNewBadge as animatedNewBadge
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.rememberDebouncedClick

/**
 * Shared row layout; its click handler is passed through rememberDebouncedClick before it reaches
 * clickableNoEffect.
 */
@Composable
private fun AccountItem(
    text: String,
    color: Color,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
    showNewBadge: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableNoEffect(
                onClick = rememberDebouncedClick(onClick),
            )
            .padding(
                horizontal = MaterialTheme.getSpacing().horizontal,
                vertical = MaterialTheme.getSpacing().vertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.testIdTag(testTag),
            color = color,
            style = CdgZigTextStyle.bodyMediumSemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The badge sits right after the label, before the flexible gap, so it follows the text
        // rather than the arrow.
        if (showNewBadge) {
            animatedNewBadge()
        }

        // The weighted Box takes whatever width the label and badge leave, which pushes the arrow
        // to the row's right edge.
        Box(Modifier.weight(1f))

        if (showArrow) {
            Spacer(Modifier.width(MaterialTheme.getSpacing().gap))
            // The arrow is the cdg_ic_left drawable turned 180 degrees.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_left),
                contentDescription = null,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_img_next))
                    .size(16.dp)
                    .rotate(180f),
                tint = CdgZigColor.color14,
            )
        }
    }
}

@Composable
fun AccountItemDivider() {
    // A 1dp line inset by the same horizontal spacing as the rows, so it lines up with their text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.getSpacing().horizontal)
            .height(1.dp)
            .background(CdgZigColor.color13),
    )
}

@Composable
fun AccountItemGroup(
    groupData: AccountGroupData,
    modifier: Modifier = Modifier,
    hiddenKeys: Set<String> = emptySet(),
    onClickItem: (AccountMenuItemData) -> Unit,
    onLogOut: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The group title gets only horizontal padding; the spacer below separates it from the
        // first row.
        Text(
            text = groupData.title,
            modifier = Modifier
                .testIdTag(groupData.testTag)
                .padding(
                    horizontal = MaterialTheme.getSpacing().horizontal,
                ),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.titleLarge,
        )
        Spacer(Modifier.height(MaterialTheme.getSpacing().gap))

        groupData.items.forEachIndexed { index, item ->
            val isNew by remember(item, hiddenKeys) {
                derivedStateOf { item.shouldShowNew && item.cmsItemKey !in hiddenKeys }
            }
            AccountItem(
                text = item.name,
                color = CdgZigColor.color10,
                testTag = item.testTag,
                onClick = { onClickItem(item) },
                showNewBadge = isNew,
            )
            // With three items and no onLogOut, dividers follow indexes 0 and 1 only. With
            // onLogOut set, a third divider also separates the last item from the log-out row.
            if (index != groupData.items.lastIndex || onLogOut != null) {
                AccountItemDivider()
            }
        }
        // The log-out row is appended only when a handler is given, which matches the divider rule
        // above.
        if (onLogOut != null) {
            AccountLogOutItem(
                onClick = onLogOut,
            )
        }
    }
}

@Composable
fun AccountLogOutItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same row layout as menu items, but with the color20 tint and no arrow or new badge.
    AccountItem(
        text = stringResource(R.string.account_log_out_button),
        modifier = modifier,
        color = CdgZigColor.color20,
        testTag = stringResource(id = R.string.test_id_lbl_logout),
        onClick = onClick,
        showArrow = false,
        showNewBadge = false,
    )
}
