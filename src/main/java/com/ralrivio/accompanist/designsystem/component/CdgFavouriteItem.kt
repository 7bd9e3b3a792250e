/*
 * Renders two stateless rows built from CdgZigColor, CdgZigTextStyle and MaterialTheme.spacing
 * defaults. The first is a tappable full-width entry with an optional leading icon, a title and
 * subtitle stack, and an optional trailing icon. The second is a rounded, tinted banner with an
 * icon beside a message. Every input arrives as a parameter, and the only output is the onClick
 * callback.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect

/**
 * The caller's modifier goes on the inner Row, not the outer Box. Padding passed in therefore sits
 * inside the background colour, and the tap area still spans the full width.
 */
@Composable
fun AddNewFavouriteItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    iconSize: Dp = 32.dp,
    iconTint: Color? = null,
    @DrawableRes endIcon: Int? = null,
    endIconSize: Dp = 16.dp,
    endIconTint: Color? = null,
    title: String = "",
    titleStyle: TextStyle = CdgZigTextStyle.titleSmall,
    titleColor: Color = CdgZigColor.color08,
    subtitle: String = "",
    subtitleStyle: TextStyle = CdgZigTextStyle.labelMedium,
    subtitleColor: Color = CdgZigColor.color15,
    onClick: () -> Unit = {},
) {
    // This chain starts from a fresh Modifier, so click handling, full width and background apply
    // whatever the caller passes. The lambda given to clickableNoEffect only forwards to onClick.
    Box(modifier = Modifier
        .clickableNoEffect { onClick() }
        .fillMaxWidth()
        .background(CdgZigColor.color17)
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon leaves the slot out, so spacedBy reserves no gap for it. A null tint
            // becomes Color.Unspecified, which draws the drawable in its own colours.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = iconTint ?: Color.Unspecified
                )
            }
            // Weight 1f gives the text column all the width left over by the icons. This pushes
            // the end icon to the right edge and bounds the texts so ellipsis can take effect.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Empty strings, the defaults, skip their Text. With both empty, the column adds
                // no height and the icons set the row height.
                if (title.isNotEmpty())
                    Text(
                        text = title,
                        color = titleColor,
                        style = titleStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                if (subtitle.isNotEmpty())
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        style = subtitleStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
            }
            // This follows the same null rules as the leading icon.
            if (endIcon != null) {
                Icon(
                    painter = painterResource(id = endIcon),
                    contentDescription = null,
                    modifier = Modifier.size(endIconSize),
                    tint = endIconTint ?: Color.Unspecified
                )
            }
        }
    }
}

/**
 * Here the caller's modifier goes on the outer Box, so any padding it adds falls outside the
 * coloured shape.
 */
@Composable
fun JourneyMaxCountBanner(
    modifier: Modifier = Modifier,
    message: String,
    textStyle: TextStyle = CdgZigTextStyle.labelMedium,
    textColor: Color = CdgZigColor.color09,
    backgroundColor: Color = CdgZigColor.color37,
    iconRes: Int = R.drawable.ic_info,
    iconTint: Color = CdgZigColor.color18,
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .fillMaxWidth()
    ) {
        // Background comes before padding, so the rounded colour covers the padded area. The
        // corner radius reuses the small spacing value.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.spacing.small),
                )
                .padding(MaterialTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The vectorResource call means iconRes must name a vector drawable. The icon's
            // content description repeats the message.
            Icon(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = message,
                modifier = Modifier.size(MaterialTheme.spacing.medium),
                tint = iconTint
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
            // There is no maxLines here, unlike the favourite item, so a long message wraps onto
            // more lines.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = textStyle,
                color = textColor
            )
        }
    }
}
