/*
 * Shows one vehicle option as an optional highlighted banner followed by a row with the vehicle
 * image and name. The selected flag, which defaults to true, alone decides whether the banner is
 * composed. The icon parameter is a drawable resource id handed straight to painterResource, so it
 * must name an existing drawable or loading fails at runtime.
 */
package com.ralrivio.airport_transfer_ui.screen.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.airport_transfer_ui.R.drawable as Drawables
import com.ralrivio.airport_transfer_ui.R.string as Strings

@Composable
fun VehicleInfo(
    modifier: Modifier = Modifier,
    name: String,
    icon: Int,
    selected: Boolean = true
) {
    Column(
        modifier = modifier
    ) {
        // When selected is false the banner is left out of composition entirely, so no space is
        // reserved and the column shrinks to the vehicle row.
        if (selected){
            // The clip comes before the background so the fill takes the rounded corners, and the
            // padding comes last so it sets the inner spacing around the icon and label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(CdgTheme.corners.small))
                    .background(color = Color(0xFFE3F6FD))
                    .padding(CdgTheme.spacing.extraLarge),
                verticalAlignment = Alignment.CenterVertically
            ){
                Icon(
                    painter = painterResource(Drawables.icInfo),
                    contentDescription = null,
                    modifier = Modifier.padding(end = CdgTheme.corners.small),
                    tint = Color(0xFF007DB8),
                )
                Text(
                    text = stringResource(Strings.selectedVehicleLabel),
                    color = AppColors.primary,
                    textAlign = TextAlign.Start,
                    style = AppTypography.caption
                )
            }
        }
        // This row has no fillMaxWidth, so it only takes as much width as the image and name need.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = CdgTheme.spacing.small)
            )
            // The vertical padding sits on the name rather than the row, so it sets the row height
            // whenever the image is shorter than the padded text.
            Text(
                text = name,
                modifier = Modifier.padding(vertical = CdgTheme.spacing.medium),
                color = AppColors.primary,
                textAlign = TextAlign.Start,
                style = AppTypography.headline
            )
        }
    }
}
