/*
 * Draws an information banner: a row with an optional leading icon, the message text and optional
 * trailing content supplied by the caller, on a rounded coloured background. Every visual detail
 * is a parameter with a design-system default, so a call with only a message gives the standard
 * banner. One padding value sets both the inner padding and the gap between children. The preview
 * shows the default banner and a full-width banner with a trailing button.
 */
package com.ralrivio.core.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corners as corner
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing
import com.ralrivio.core.R

/**
 * Passing null as icon removes the icon slot entirely. Because maxLines defaults to Int.MAX_VALUE,
 * the text wraps freely, and the ellipsis only appears when the caller passes a smaller limit.
 */
@Composable
fun InformationView(
    modifier: Modifier = Modifier,
    message: String,
    @DrawableRes icon: Int? = R.drawable.cdg_ic_adv_bk_info,
    iconTint: Color = Color.Unspecified,
    iconSize: Dp = 20.dp,
    cornerRadius: Dp = MaterialTheme.corner.defaultRadius,
    backgroundColor: Color = CdgZigColor.color03,
    style: TextStyle = CdgZigTextStyle.labelLarge,
    textColor: Color = CdgZigColor.color16,
    maxLines: Int = Int.MAX_VALUE,
    values: PaddingValues = PaddingValues(MaterialTheme.spacing.defaultPadding),
    trailing: (@Composable RowScope.() -> Unit)? = null, // Allow custom UI to be passed as trailing content
) {
    // The caller's modifier comes first, so something like fillMaxWidth sizes the whole banner.
    // Clip comes before background so the fill keeps the rounded corners, and padding comes last
    // so the padded area is also coloured. The gap between children is the top padding. With the
    // default equal padding the gap matches the padding, but PaddingValues(horizontal = 16.dp,
    // vertical = 4.dp) would give a 4.dp gap.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .padding(values),
        horizontalArrangement = Arrangement.spacedBy(values.calculateTopPadding()), // Space between icon, text, and trailing content
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is omitted when null, so the spacedBy gap is applied only between the children
        // that are present.
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = iconTint
            )
        }
        // The text gets weight(1f) only when trailing content exists. It then takes the leftover
        // width, so the trailing content stays at the end and a long message wraps or ellipsizes
        // instead of pushing it out. Without trailing content the text just wraps to its own size.
        Text(
            modifier = if (trailing != null) Modifier.weight(1f) else Modifier,
            text = message,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style,
        )
        // If the trailing content is passed, render it
        trailing?.invoke(this)
    }
}

@Composable
@Preview(name = "InformationView")
private fun TipViewPreview() {
    // The two variants are stacked 16.dp apart. The second uses fillMaxWidth so the weighted text
    // has spare width to fill.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Default view
        InformationView(
            message = "This is my message tip view",
        )

        // View with trailing UI element
        InformationView(
            modifier = Modifier.fillMaxWidth(), message = "This is my message tip view",
            trailing = {
                CdgZigButton(
                    type = ButtonTypes.SECONDARY_BLUE,
                    text = "Click",
                    contentPadding = PaddingValues(0.dp),
                    onClick = { }
                )
            }
        )
    }
}
