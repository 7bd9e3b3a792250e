/*
 * Renders a grouped account menu in Jetpack Compose: a group heading followed by one tappable row
 * per item, with dividers between rows. AccountItemGroup lays out the heading and passes each item
 * to AccountItem, along with the group-wide enable flag. Only the ZigPoints item also gets a tier
 * badge from ZigRewardTierView as trailing content. AccountItem uses the key and the flag to
 * decide whether a row is clickable or shows a not-available label. A click reports only the item
 * key back to the caller.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_data.local.entities.CabMemberTier

import unnamed.AccountGroup
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
/**
 * The spacers, heading and rows are emitted as siblings with no container of their own, so the
 * caller's parent layout decides how they are arranged.
 */
@Composable
fun AccountItemGroup(
    groupData: AccountGroup,
    enable: Boolean = true,
    onClickItem: (ItemKey) -> Unit
) {
    val spacing = CdgTheme.getSpacing()

    Spacer(modifier = Modifier.height(spacing.normalSpacing))

    // A null group label gives an empty test tag rather than no tag.
    Text(
        modifier = Modifier.testIdTag(groupData.label ?: "")
            .padding(horizontal = spacing.mediumSpacing),
        text = groupData.title,
        style = AppTypography.titleBold,
        color = AppColors.Text
    )

    Spacer(modifier = Modifier.height(spacing.normalSpacing))
    groupData.items.forEachIndexed { index, item ->
        AccountItem(
            key = item.key,
            title = item.title,
            subtitle = item.label,
            available = enable,
            trailingContent = {
                if (item.key == ItemKey.ZigPoints) {
                    // The item value is turned into text for the badge. A null value passes null,
                    // which the badge replaces with the VIP label.
                    ZigRewardTierView(item.value?.toString())
                }
            },
            onClick = { onClickItem(item.key) }
        )

        // Dividers appear only between rows. With three items, indices 0 and 1 get a divider and
        // index 2 does not, and a single item gets none.
        if (index != groupData.items.lastIndex) {
            AccountItemDivider()
        }
    }
}

@Composable
private fun AccountItem(
    key: ItemKey,
    title: String,
    subtitle: String? = null,
    available: Boolean = true,
    trailingContent: @Composable (() -> Unit)? = null,
    onClick: () -> Unit
) {
    val spacing = CdgTheme.getSpacing()
    // Zig points are shown as not available and cannot be clicked while the items are disabled
    val isMyAddress = key == ItemKey.ZigPoints && !available
    Row(
        modifier = Modifier.fillMaxWidth().clickableNoEffect(enabled = !isMyAddress, onClick = { onClick() })
            .padding(horizontal = spacing.mediumSpacing, vertical = spacing.verticalSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the title take the width left over, so the trailing content and arrow
        // stay at the row's end while a long title is cut to one ellipsized line.
        Text(
            modifier = Modifier.testIdTag(subtitle ?: "").weight(1f),
            text = title,
            style = AppTypography.body,
            color = if (isMyAddress) AppColors.LabelText else AppColors.Text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // For a disabled ZigPoints row, the not-available text takes the place of the trailing
        // content, so the tier badge is not shown.
        if (isMyAddress) {
            Text(
                text = stringResource(id = R.string.not_available_zig_point),
                style = AppTypography.body,
                color = AppColors.LabelText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            // The gap before the trailing content is added only when there is content to show. The
            // gap before the arrow is always added.
            if(trailingContent != null) {
                Spacer(modifier = Modifier.width(spacing.normalSpacing))
                trailingContent()
            }
        }
        Spacer(modifier = Modifier.width(spacing.normalSpacing))
        // The left-pointing drawable is rotated 180 degrees so it works as a forward chevron.
        Icon(
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_img_next))
                .size(16.dp)
                .rotate(180F),
            painter = painterResource(R.drawable.cdg_ic_left),
            contentDescription = null,
            tint = AppColors.LabelText
        )
    }
}

@Composable
private fun ZigRewardTierView(
    tier: String? = null
) {
    // Spacing is read from the LocalSpacing composition local.
    val spacing = LocalSpacing.current
    Row(
        modifier = Modifier
            .testIdTag(stringResource(R.string.test_id_lbl_tier_lvl))
            .background(
                color = AppColors.TierBackground, shape = RoundedCornerShape(66.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.padding(
                start = spacing.edgeSpacing,
                top = 5.dp,
                end = spacing.iconSpacing,
                bottom = 5.dp
            ).size(spacing.mediumSpacing),
            painter = painterResource(R.drawable.ic_crown),
            contentDescription = null,
            tint = AppColors.AccentYellowText
        )

        Text(
            modifier = Modifier.padding(end = spacing.edgeSpacing),
            text = if(tier.isNullOrEmpty()) CabMemberTier.VIP.label else tier,
            color = AppColors.AccentYellowText,
            style = AppTypography.boldSmall
        )
    }
}

/**
 * The one-dp line is inset by the same mediumSpacing as the rows' horizontal padding, so it lines
 * up with the row text.
 */
@Composable
fun AccountItemDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CdgTheme.getSpacing().mediumSpacing)
            .height(1.dp)
            .background(AppColors.Divider)
    )
}
