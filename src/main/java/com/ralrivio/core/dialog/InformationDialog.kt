/*
 * Draws a one-button information dialog in Compose: a title, a message and a full-width button
 * stacked in a column inside the design-system dialog. Text is black on whatever background that
 * dialog supplies. Spacing values come from the LocalSpacing composition local, so the gaps follow
 * the theme and not fixed numbers.
 */
package com.ralrivio.core.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.LocalSpacing

@Composable
fun InformationDialog(
    title: String,
    message: String,
    buttonText: String,
    cancelable: Boolean = false,
    onDismissRequest: () -> Unit
) {
    val spacing = LocalSpacing.current
    // Keyed on cancelable, so a new DialogProperties is built only when that flag changes. The one
    // flag drives both back-press and outside-tap dismissal, so with false neither is enabled.
    val properties = remember(cancelable) {
        DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = cancelable
        )
    }
    // The same onDismissRequest is used for the dialog's own dismiss requests and for the button.
    // A caller therefore cannot tell a button tap from a back press or an outside tap.
    CdgZigDialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                color = Color.Black,
                style = CdgZigTextStyle.headlineSmall
            )
            Text(
                modifier = Modifier
                    .padding(top = spacing.eightDp)
                    .fillMaxWidth(),
                text = message,
                color = Color.Black,
                style = CdgZigTextStyle.bodyLargeSemiBold,
            )
            // Clicking the button calls onDismissRequest directly, so the button has no separate
            // action and only closes the dialog.
            filledButtonByType(
                onClick = onDismissRequest,
                modifier = Modifier
                    .padding(top = spacing.fourZeroDp)
                    .fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = buttonText,
                        style = CdgZigTextStyle.subtitleLarge
                    )
                }
            )
        }
    }
}
