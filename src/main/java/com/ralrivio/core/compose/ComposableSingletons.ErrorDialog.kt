/*
 * Supplies the OK button label for an error dialog as one stored composable: centered material3
 * text in the design-system subtitleLarge style, read from the dialog_button_ok string resource
 * when composed.
 */
package com.ralrivio.core.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.R

object ComposableSingletonsErrorDialog {

    internal val lambda1: @Composable (() -> Unit) = @Composable {
        Text(
            text = stringResource(id = R.string.dialog_button_ok),
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.subtitleLarge
        )
    }
}
