/*
 * Shows a modal alert with a title, a description and one full-width button, and both a dismiss
 * request and a button tap call the same onDismiss callback. The dialog stays on screen for as
 * long as it is composed, so the caller owns its visibility: onDismiss has to change the state
 * that composes it, and the empty default leaves it open. Spacing, shape and colours come from the
 * design-system theme tokens.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as FilledButton
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.deals_ui.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme

/**
 * Title, description and button text are shown as given; only buttonText has a default, read from
 * string resources during composition.
 */
@Composable
fun GenericDialog(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    buttonText: String = stringResource(R.string.common_ok),
    onDismiss: () -> Unit = {}
) {
    // The dialog's rounded corners use the theme's extraLarge corner size and are applied through
    // the shape argument below.
    val shape = RoundedCornerShape(CdgTheme.corners.extraLarge)
    // The dialog can only be closed through its button or the back key
    val properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    // Both texts go in the title slot, so their spacing is set here by the Column rather than by
    // the dialog's default layout.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = { onDismiss() },
        title = {
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                // A fixed 24 dp gap sits above the title, while the gap below it follows the theme
                // spacing.
                Spacer(modifier = Modifier.size(24.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = title,
                    style = AppTypography.h5,
                    color = AppColors.Black,
                    textAlign = TextAlign.Start
                )
                // The theme's medium spacing separates the heading from the body text.
                Spacer(modifier = Modifier.size(CdgTheme.spacing.medium))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = description,
                    style = AppTypography.body1,
                    color = AppColors.Paragraph,
                    textAlign = TextAlign.Start
                )
            }
        },
        shape = shape,
        buttons = {
            Row(
                horizontalArrangement = Arrangement.Center
            ) {
                // fillMaxWidth comes before padding, so the button takes the full slot width and
                // is then inset by 24 dp on every side; in a 320 dp wide slot it would be 272 dp
                // wide.
                FilledButton(modifier = Modifier.fillMaxWidth().padding(24.dp),
                    onClick = { onDismiss() },
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = {
                                  Text(text = buttonText)
                    })
            }

        },
        properties = properties
    )
}
