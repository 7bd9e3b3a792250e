/*
 * Draws a tinted, fixed-size icon from a drawable resource inside a Box and lays caller-supplied
 * badge content over it. The icon has no content description, so only the badge can convey
 * meaning.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun CdgBadgedBox(
    @DrawableRes resId: Int,
    badgeContent: @Composable BoxScope.(Modifier) -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 22.dp,
    color: Color = CdgZigColor.color15
) {
    Box(modifier) {
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = color,
        )
        // Runs after the icon so the badge draws on top of it. The modifier passed in pins the
        // badge to the box's top-end corner, and the badge must apply it for that placement to
        // take effect.
        badgeContent(Modifier.align(Alignment.TopEnd))
    }
}
