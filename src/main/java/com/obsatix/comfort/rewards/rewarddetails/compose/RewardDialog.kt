/*
 * Shows a modal dialog with a centred title, a description and one full-width button, styled with
 * the design-system spacing, colour and typography tokens. The caller opens it by composing it and
 * closes it by no longer composing it, because the dialog's own dismiss request does nothing.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Text as Material3Text

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as ButtonElement
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing as LocalSpacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography
@Composable
fun GenericDialogSingleButton(
    title: String = "",
    description: String = "",
    buttonText: String = stringResource(R.string.dialog_button_ok),
    onClick: () -> Unit = {}
) {
    // Spacing comes from the composition local, so it follows whatever spacing the surrounding
    // theme provides.
    val spacing = LocalSpacing.current
    // The empty callback means a back press or an outside tap leaves the dialog open. It closes
    // only when the caller stops composing it.
    Dialog(onDismissRequest = { }) {
        // Clip is applied before background, so the fill is drawn inside the rounded corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(spacing.cornerRadius))
                .background(color = ZigColors.dialogBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty title still renders with its side and top padding, so that space remains.
            Text(
                text = title,
                textAlign = TextAlign.Center,
                color = ZigColors.titleText,
                style = ZigTypography.title,
                modifier = Modifier.padding(
                    start = spacing.contentPadding,
                    end = spacing.contentPadding,
                    top = spacing.contentPadding,
                ),
            )

            // Only 2.dp of top padding keeps the description close under the title.
            Text(
                text = description,
                textAlign = TextAlign.Center,
                color = ZigColors.bodyText,
                style = ZigTypography.body,
                modifier = Modifier.padding(
                    start = spacing.contentPadding,
                    top = 2.dp,
                    end = spacing.contentPadding,
                ),
            )

            // Padding comes before fillMaxWidth, so the button takes the full width and is then
            // inset by buttonPadding on each side. With the default onClick, pressing it does
            // nothing.
            ButtonElement(
                onClick = onClick,
                modifier = Modifier
                    .padding(spacing.buttonPadding)
                    .fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Material3Text(
                        buttonText,
                        style = ZigTypography.button,
                    )
                }
            )
        }
    }
}
