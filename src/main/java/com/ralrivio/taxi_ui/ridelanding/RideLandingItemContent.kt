/*
 * Draws a full-width tappable row holding an icon and a label stacked in one Box. Tapping anywhere
 * on the row asks the fragment to dismiss or go back. Each element gets a description string from
 * the string resources through scd.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.scd
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@Composable
fun RideLandingItemContent(fragment: RideLandingFragment) {
    // Clipping before clickable keeps the touch feedback inside the 8dp rounded corners.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(CornerShapes.ofSize(8.dp))
            .clickable { fragment.dismissOrGoBack() }) {
            // The icon takes 16dp of start padding plus 16dp of width, so it ends 32dp from the
            // start edge.
            Icon(
                painter = painterResource(id = AppDrawableIds.ride_landing_item_icon),
                contentDescription = null,
                modifier = Modifier
                    .scd(stringResource(AppStringIds.ride_landing_item_icon_description))
                    .padding(start = 16.dp, top = 14.dp, end = 0.dp, bottom = 14.dp)
                    .size(16.dp),
                tint = ColorPalette.iconTint
            )

            // The label overlaps the icon in the same Box; a 40dp start padding places it 8dp past
            // the icon's 32dp end, and 12dp vertical padding against the icon's 14dp keeps the two
            // roughly aligned.
            Text(
                text = stringResource(AppStringIds.ride_landing_item_label),
                style = TypographyTokens.labelStyle,
                color = ColorPalette.textColor,
                modifier = Modifier
                    .scd(stringResource(AppStringIds.ride_landing_item_text_description))
                    .padding(
                        start = 40.dp, top = 12.dp, end = 0.dp, bottom = 12.dp
                    )
            )
        }
}
