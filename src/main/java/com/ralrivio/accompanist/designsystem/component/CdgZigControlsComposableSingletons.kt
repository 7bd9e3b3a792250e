/*
 * Keeps two ready-made composable lambdas as single shared instances in an object. The first draws
 * a full-width spacer filled with color17 in backgroundShape and carrying the datePicker
 * drop-shadow preset. The second shows the fixed text "Label" in color10.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.circleDropShadow
import unnamed.ShadowStyles
import unnamed.backgroundShape

internal object CdgZigControlsComposableSingletons {
    /**
     * Modifiers apply in chain order, so the full width and the shaped background are set before
     * circleDropShadow is added.
     */
    val lambda1: @Composable () -> Unit =
        {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .background(CdgZigColor.color17, backgroundShape)
                    .circleDropShadow(ShadowStyles.presets.datePicker)
            )
        }

    /**
     * The text is a literal string, so it is not localized.
     */
    val lambda2: @Composable () -> Unit =
        {
            Text(
                text = "Label",
                color = CdgZigColor.color10
            )
        }
}
