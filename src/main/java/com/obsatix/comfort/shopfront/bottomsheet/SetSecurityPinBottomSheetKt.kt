/*
 * Draws the bottom-sheet body that invites the user to set a security PIN: an illustration, a
 * title, a description and two equal-width buttons. It holds no state of its own. The two click
 * lambdas go straight to the buttons, so the caller decides what "not now" and "set up" do,
 * including whether the sheet closes.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.core.compose.CdgZigSpacer

/**
 * The caller's modifier is applied before the background and padding, so any size or offset it
 * sets wraps the rounded surface rather than sitting inside it.
 */
@Composable
fun SetSecurityPinBottomSheetContent(
    onClickNotNow: () -> Unit,
    onClickSetUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the top two corners are rounded, both with the theme's large corner, so the surface
    // looks attached to the bottom edge of the screen.
    Column(
       modifier = modifier
           .background(
               color = CdgZigColor.color17,
               shape = RoundedCornerShape(
                   topStart = MaterialTheme.getCorner().large,
                   topEnd = MaterialTheme.getCorner().large
               )
           )
           .padding(
               top = 28.dp,
               start = MaterialTheme.getSpacing().medium,
               end = MaterialTheme.getSpacing().medium,
               bottom = localSpacing.current.medium
           ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column aligns children to the start, so the illustration centres itself with its own
        // align. It is a 200dp square, and ContentScale.Fit keeps the drawable's aspect ratio
        // inside it.
        Image(
            painter = painterResource(R.drawable.ic_man_changing_card_pin),
            contentDescription = "Setup PIN",
            modifier = Modifier
                .size(200.dp)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit
        )

        // Title and description are separated by the same smallMedium gap as image and title; the
        // gap before the buttons is the larger medium spacing.
        CdgZigSpacer(height = MaterialTheme.getSpacing().smallMedium)
        Text(
            text = stringResource(R.string.title_account_safety_set_security_pin),
            style = CdgZigTextStyle.headlineSmall,
            color = CdgZigColor.color10
        )
        CdgZigSpacer(height = MaterialTheme.getSpacing().smallMedium)
        Text(
            text = stringResource(R.string.desc_set_security_pin),
            style = CdgZigTextStyle.bodyMedium,
            color = CdgZigColor.color10
        )
        CdgZigSpacer(height = MaterialTheme.getSpacing().medium)

        // Both buttons carry weight(1f), so after the medium gap from spacedBy they split the row
        // width equally, whatever their label lengths.
        Row (
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSpacing().medium)
        ) {
            // The outline is always drawn in its enabled style with color08, because enabled is
            // passed as the constant true.
            CdgZigOutlinedButton(
                onClick = onClickNotNow,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(MaterialTheme.getCorner().medium),
                border = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color08,
                ),
                text = { Text("Not now") }
            )

            CdgZigFilledButton(
                onClick = onClickSetUp,
                modifier = Modifier.weight(1f),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = { Text("Set up PIN") }
            )
        }
    }
}
