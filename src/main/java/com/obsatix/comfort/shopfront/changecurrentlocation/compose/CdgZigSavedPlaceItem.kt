/*
 * Draws one tappable saved-place row: a 24dp leading icon box, a column of label, address and
 * building name, and a heart when the place is a favourite. The caller supplies the row data, the
 * icon content and an optional click handler that receives the same SavedPlaceItem back. Each text
 * line is drawn only when its value is non-blank. Test tags are picked by comparing the label with
 * three string resources, so the tags follow the device locale.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

@Composable
fun CdgZigSavedPlaceItem(
    modifier: Modifier = Modifier,
    itemData: SavedPlaceItem,
    leadingIcon: @Composable (BoxScope.() -> Unit),
    onClick: ((SavedPlaceItem) -> Unit)? = null
) {
    // The interaction source is remembered so press state survives recomposition and the same
    // source drives the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple(color = AppColors.accent)
    // The row is clickable only when onClick is non-null, so a null handler gives no ripple and no
    // click semantics.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple,
                enabled = onClick != null,
                onClick = {
                    onClick?.invoke(itemData)
                }
            )
            .padding(
                horizontal = MaterialTheme.getSpacing().itemHorizontal,
                vertical = MaterialTheme.getSpacing().itemVerticalPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The box gives leadingIcon a BoxScope receiver, so the caller's icon can align itself
        // inside the 24dp background.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(AppColors.iconBackground, iconBackgroundShape),
            content = leadingIcon
        )
        // weight(1f) makes the text column take all width the icon box and heart leave, which
        // keeps the heart at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = MaterialTheme.getSpacing().itemVerticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank label drops the whole Text, so no label tag is emitted either.
            if (itemData.label.isNotBlank()) {
                Text(
                    text = itemData.label,
                    modifier = Modifier.testIdTag(
                        when (itemData.label) {
                            // The three branches build the same tag, "lbl" plus the trimmed label;
                            // a matching label "X" gives "lblX", and any other label falls back to
                            // the favourite-place tag.
                            stringResource(id = R.string.shopfront_home_current_location_label) -> "${"lbl"}${itemData.label.trim()}"
                            stringResource(id = R.string.shortcut_go_to_home_short_label) -> "${"lbl"}${itemData.label.trim()}"
                            stringResource(id = R.string.shortcut_go_to_work_short_label) -> "${"lbl"}${itemData.label.trim()}"
                            else -> stringResource(id = R.string.test_id_lbl_favourite_place)
                        }
                    ),
                    style = AppTypography.labelStyle,
                    color = Color(0xFF080C4E)
                )
            }
            // The address is also skipped when blank.
            if (itemData.address.isNotBlank()) {
                Text(
                    text = itemData.address,
                    modifier = Modifier.testIdTag(
                        when (itemData.label) {
                            // The address tag is chosen by the label, not the address; the
                            // current-location label gives a fixed "lblAddress", while the two
                            // shortcut labels give "lbl" + label + "Address".
                            stringResource(id = R.string.shopfront_home_current_location_label) -> "lblAddress"
                            stringResource(id = R.string.shortcut_go_to_home_short_label) -> "${"lbl"}${itemData.label.trim()}Address"
                            stringResource(id = R.string.shortcut_go_to_work_short_label) -> "${"lbl"}${itemData.label.trim()}Address"
                            else -> stringResource(id = R.string.test_id_lbl_favourite_address)
                        }
                    ),
                    style = AppTypography.addressStyle,
                    color = AppColors.textSecondary
                )
            }
            // buildingName is nullable, so both null and blank skip the line.
            if (!itemData.buildingName.isNullOrBlank()) {
                Text(
                    text = itemData.buildingName,
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_building_name)),
                    style = AppTypography.buildingNameStyle,
                    color = Color(0xFF080C4E)
                )
            }
        }
        // The heart sits 2dp below the top of the top-aligned row and has no content description,
        // so accessibility services treat it as decorative.
        if (itemData.isFavourite) {
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_heart_filled_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .testIdTag(stringResource(R.string.test_id_icon_favourite)),
                tint = AppColors.favourite
            )
        }
    }
}
