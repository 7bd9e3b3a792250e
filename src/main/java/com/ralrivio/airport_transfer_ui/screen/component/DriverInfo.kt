/*
 * Draws one horizontal row of driver details: an avatar from a drawable resource, the driver's
 * name above the vehicle name, and a round outlined call button. It keeps no state. Everything
 * shown comes from the parameters, and a tap on the button only calls the onCall lambda it was
 * given.
 */
package com.ralrivio.airport_transfer_ui.screen.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * The caller's modifier is applied only to the outer row, and each child starts from a fresh
 * Modifier, so outside padding or sizing does not reach them. imageRes goes straight to
 * painterResource and must name a drawable. The call button clips and borders with the same
 * RoundedCornerShape, using the large spacing as its radius, so its background and its 1dp primary
 * outline share one rounded outline.
 */
@Composable
fun DriverInfo(
    modifier: Modifier = Modifier,
    name: String,
    vehicleName: String,
    imageRes: Int,
    onCall: () -> Unit
) {
    // The text column is weighted 1f, so the row measures the avatar and the button first. The
    // column then takes all the width left over, which pushes the button to the end edge and keeps
    // long names from squeezing it.
    Row(
        modifier = modifier
    ) {
        //Avatar
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.small)
        )
        //Info text
        Column(
            modifier = Modifier.weight(weight = 1f)
        ) {
            // The name is start-aligned in the title style and main text colour, which makes it
            // the primary line.
            Text(
                text = name,
                textAlign = TextAlign.Start,
                style = AppTypography.title,
                color = AppColors.text
            )
            // The vehicle name sits below the name in the body style, with the secondary text
            // colour to mark it as supporting detail.
            Text(
                text = vehicleName,
                textAlign = TextAlign.Start,
                style = AppTypography.body,
                color = AppColors.textSecondary
            )
        }
        //Call button
        IconButton(
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.spacing.large))
                .border(1.dp, AppColors.primary, RoundedCornerShape(MaterialTheme.spacing.large))
                .background(AppColors.surface),
            onClick = { onCall() },
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_call),
                    contentDescription = null,
                    tint = AppColors.primary
                )
            }
        )
    }
}
